/*
 * Shows the user's achievements: a header with nickname, achievement note, round avatar and level
 * badge, and a list of title achievements followed by basic achievements. initParam builds the
 * list and sends two requests through ApiRequest, code 1 for user info and code 4 for the
 * achievement list; the replies reach the Handler, which fills the header and the adapter. Tapping
 * a claimable title achievement sends a claim request with code 8 and saves that item's popup
 * texts, type and position. The code 8 reply marks that item claimed, redraws the list and opens
 * AchievementDialog, whose confirm sends code 9 to wear the title. Tapping a basic achievement
 * only shows a toast. initParam uses the bound views, so the ButterKnife binding in onCreateView
 * must run first.
 */
package com.evvalia.media.ui.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.evvalia.media.R;
import com.evvalia.media.api.ApiRequest;
import com.evvalia.media.api.MessageCodes;
import com.evvalia.media.data.entity.AchievementDTO;
import com.evvalia.media.data.entity.AchievementHead;
import com.evvalia.media.data.entity.BaseResultDTO;
import com.evvalia.media.data.entity.MyAchievement;
import com.evvalia.media.data.entity.UserInfoDTO;
import com.evvalia.media.ui.main.adapter.AchievementAdapter;
import com.evvalia.media.ui.main.dialog.AchievementDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.BaseFragment;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;

public class AchievementFragment extends BaseFragment implements OnFragmentInteractionListener, MessageCodes,
        OnItemChildClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mine_user_iv_pic)
    ImageView mineUserIvPic;
    @BindView(R.id.mine_user_iv_vip)
    ImageView mineUserIvVip;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_num)
    TextView mTvUserNum;
    @BindView(R.id.tv_my_title)
    TextView mTvMyTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private AchievementAdapter adapter;
    /**
     * Flat rows for the adapter: a header row, then the title items, then a second header row,
     * then the basic items.
     */
    private List<MyAchievement> achievements = new ArrayList<>();

    private ApiRequest apiRequester;
    private Gson gson;
    /**
     * popupTitle, popupNote, achievementType and position are written when a title item is tapped
     * and read when the code 8 reply arrives, so a second tap before that reply replaces the first
     * item's values.
     */
    private String popupTitle;
    private String popupNote;
    private int achievementType;
    private int position;

    @Override
    public int getLayout() {
        return R.layout.fragment_achievement;
    }

    @Override
    public void initParam() {
        gson = new Gson();
        apiRequester = new ApiRequest(handler, getActivity());
        tvTitle.setText("我的成就");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setNestedScrollingEnabled(false);
        // Starts with no data; rows arrive with the code 4 reply.
        adapter = new AchievementAdapter(null);
        mRecyclerview.setAdapter(adapter);

        // Only taps on these two child views reach onItemChildClick.
        adapter.addChildClickViewIds(new int[]{R.id.tv_item_type, R.id.tv_item_title_type});
        adapter.setOnItemChildClickListener(this);

        // The two replies are handled independently, in whatever order they arrive.
        apiRequester.requestUserInfo(1);
        apiRequester.requestAchievement(4);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // A message with arg1 of -1 is dropped; otherwise message.obj is taken as JSON text,
            // and a ret other than 200 does nothing.
            if (message.arg1 == -1) {
                return;
            }
            switch (message.what) {
                case 1:
                    UserInfoDTO userInfo = gson.fromJson(message.obj.toString(), UserInfoDTO.class);
                    if (userInfo.getRet() == 200) {
                        mTvUserName.setText(userInfo.getData().getNick_name());
                        mTvUserNum.setText(userInfo.getData().getMy_achievement_note());

                        // The avatar gets corners of 28 dp, converted to pixels for the device.
                        Glide.with(activity)
                                .load(userInfo.getData().getHead_img())
                                .transform(new RoundedCorners(SizeUtils.dp2px(28)))
                                .into(mineUserIvPic);

                        // Level 0 clears the badge with resource 0; a level above 3 leaves
                        // whatever badge is already showing.
                        if (userInfo.getData().getLevel() == 0) {
                            mineUserIvVip.setImageResource(0);
                        } else if (userInfo.getData().getLevel() == 1) {
                            mineUserIvVip.setImageResource(R.mipmap.ico_lv);
                        } else if (userInfo.getData().getLevel() == 2) {
                            mineUserIvVip.setImageResource(R.mipmap.ico_huang);
                        } else if (userInfo.getData().getLevel() == 3) {
                            mineUserIvVip.setImageResource(R.mipmap.ico_zi);
                        }
                    }
                    break;
                case 4:
                    AchievementDTO achievement = gson.fromJson(message.obj.toString(), AchievementDTO.class);
                    if (achievement.getRet() == 200) {
                        AchievementHead titleHead = new AchievementHead(achievement.getData().getList().getTitle().getTitle(), achievement.getData().getList().getTitle().getNote());
                        AchievementHead baseHead = new AchievementHead(achievement.getData().getList().getBase().getTitle(), achievement.getData().getList().getBase().getNote());

                        // 条目类型：111 为称号成就，112 为基础成就
                        achievements.add(new MyAchievement(true, 0, titleHead));
                        for (int i = 0; i < achievement.getData().getList().getTitle().getList().size(); i++) {
                            achievements.add(new MyAchievement(false, 111, achievement.getData().getList().getTitle().getList().get(i)));
                        }
                        // Header rows carry type 0 and an AchievementHead; item rows carry the
                        // achievement bean itself, which onItemChildClick later casts back.
                        achievements.add(new MyAchievement(true, 0, baseHead));
                        for (int i = 0; i < achievement.getData().getList().getBase().getList().size(); i++) {
                            achievements.add(new MyAchievement(false, 112, achievement.getData().getList().getBase().getList().get(i)));
                        }

                        // Clearing the adapter before adding keeps it from holding rows from an
                        // earlier list alongside this one.
                        adapter.setNewInstance(null);
                        adapter.addData(achievements);
                    }
                    break;
                case 8:
                    BaseResultDTO base = gson.fromJson(message.obj.toString(), BaseResultDTO.class);
                    if (base.getRet() == 200) {
                        // position is the row saved at tap time; its bean is cast back to a title
                        // item, set to claimed, and the whole list is redrawn.
                        ToastUtils.show("领取成功");
                        ((AchievementDTO.DataBean.ListBeanXX.TitleBean.ListBean) adapter.getData().get(position).getObject()).setIs_get(1);
                        adapter.notifyDataSetChanged();

                        AchievementDialog.show(activity, popupTitle, popupNote, new OnFragmentInteractionListener() {
                            @Override
                            public void onFragmentInteraction(Bundle bundle) {
                                switch (bundle.getString("type")) {
                                    case "confirm":

                                        // The confirm choice sends the wear request with the saved
                                        // achievementType; its reply is code 9.
                                        apiRequester.requestUseAchievement(9, achievementType);
                                        break;
                                }
                            }
                        });
                    }
                    break;
                case 9:
                    BaseResultDTO wear = gson.fromJson(message.obj.toString(), BaseResultDTO.class);
                    if (wear.getRet() == 200) {
                        ToastUtils.show("佩戴成功");
                    }
                    break;

            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.iv_back, R.id.tv_my_title, R.id.mine_user_iv_pic, R.id.mine_user_iv_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.onBackPressed();
                break;
            case R.id.tv_my_title:
                // Opens MyTitleFragment through the hosting activity's add method.
                activity.add(new MyTitleFragment(), null);
                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The row's object is cast to the bean type matching the tapped view: a basic item for
        // tv_item_type, a title item for tv_item_title_type.
        MyAchievement item = (MyAchievement) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_item_type:
                AchievementDTO.DataBean.ListBeanXX.BaseBean.ListBeanX baseItem = (AchievementDTO.DataBean.ListBeanXX.BaseBean.ListBeanX) item.getObject();
                // A basic item with is_up 1 and is_get 0 only shows a toast with its type; no
                // request is sent.
                if (baseItem.getIs_up() == 1) {
                    if (baseItem.getIs_get() == 0) {
                        ToastUtils.show("领取" + baseItem.getType());
                    }
                }
                break;
            case R.id.tv_item_title_type:
                AchievementDTO.DataBean.ListBeanXX.TitleBean.ListBean titleItem = (AchievementDTO.DataBean.ListBeanXX.TitleBean.ListBean) item.getObject();
                if (titleItem.getIs_up() == 1) {// 可领取
                    if (titleItem.getIs_get() == 0) {
                        // The claim request goes out before the popup texts, type and position are
                        // stored; the code 8 reply reads them.
                        apiRequester.requestMyAchievement(8, titleItem.getType());
                        popupTitle = titleItem.getPopup_title_01();
                        popupNote = titleItem.getPopup_title_02();
                        achievementType = titleItem.getType();
                        this.position = position;
                    }
                }
                break;
        }
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {
        switch (bundle.getString("type")) {
            case "confirm":
                ToastUtils.show("佩戴成功");
                break;
        }
    }
}
