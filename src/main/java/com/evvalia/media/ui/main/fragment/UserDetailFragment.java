/*
 * Shows one author's profile header and a two-column grid of their works, paged ten at a time
 * through the presenter's getUserWordCenter. The first load, pull-to-refresh and load-more all
 * share one page counter. The presenter answers through showUserWordCenter or
 * getUserWordCenterError, which read that counter to decide whether to replace or append and which
 * animation to end. Tapping a work opens the image preview or the video list according to its
 * type.
 */
package com.evvalia.media.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvalia.media.R;
import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.contract.SearchContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.ImageInfo;
import com.evvalia.media.data.entity.SendFlowerBean;
import com.evvalia.media.data.entity.UserComplain;
import com.evvalia.media.data.entity.UserWordCenter;
import com.evvalia.media.presenter.UserComplainPresenter;
import com.evvalia.media.ui.main.activity.ImagePreviewActivity;
import com.evvalia.media.ui.main.video.VideoInfoListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.BaseFragment;

/**
 * 作者主页：作者信息与作品列表
 */
public class UserDetailFragment extends BaseFragment implements SearchContract.UserComplainView {

    private static final int PAGE_SIZE = 10;
    /**
     * Indexed by user level: levels 1 to 3 get a badge, and index 0 holds 0, so any other level
     * clears the image.
     */
    private static final int[] BADGES = {0, R.mipmap.ico_lv, R.mipmap.ico_huang, R.mipmap.ico_zi};

    private ImageView ivPic;
    private ImageView ivVip;
    private TextView tvName;
    private TextView tvWorks;
    private TextView tvNone;
    private SmartRefreshLayout srl;
    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps the
     * same list object.
     */
    private List<UserWordCenter.DataBean> works = new ArrayList<>();
    private BaseQuickAdapter<UserWordCenter.DataBean, BaseViewHolder> adapter;
    private UserComplainPresenter presenter;
    private String uid;
    /**
     * The page last asked for, starting at 1.
     */
    private int page = 1;

    public static UserDetailFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        UserDetailFragment fragment = new UserDetailFragment();
        // The presenter is set before the fragment is shown; initParam builds one only for a
        // fragment made without this method.
        fragment.setPresenter(new UserComplainPresenter(fragment, RepositoryFactory.getLoginUserRepository()));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_user_detail;
    }

    @Override
    public void initParam() {
        if (presenter == null) {
            setPresenter(new UserComplainPresenter(this, RepositoryFactory.getLoginUserRepository()));
        }
        View view = getView();
        // Precondition: the fragment was made through newInstance, since the uid comes only from
        // its arguments.
        uid = getArguments().getString("uid");
        ivPic = view.findViewById(R.id.user_detail_iv_pic);
        ivVip = view.findViewById(R.id.user_detail_iv_vip);
        tvName = view.findViewById(R.id.user_detail_tv_name);
        tvWorks = view.findViewById(R.id.user_detail_tv_works);
        tvNone = view.findViewById(R.id.user_detail_tv_none);
        srl = view.findViewById(R.id.user_detail_srl);
        view.findViewById(R.id.user_detail_iv_back).setOnClickListener(v -> mActivity.onBackPressed());
        adapter = new BaseQuickAdapter<UserWordCenter.DataBean, BaseViewHolder>(R.layout.item_user_work, works) {
            @Override
            protected void convert(BaseViewHolder holder, UserWordCenter.DataBean item) {
                holder.setText(R.id.user_work_tv_title, item.getTitle());
                ImageLoader.load(item.getCover_img(), holder.getView(R.id.user_work_iv_cover));
            }
        };
        // position indexes works directly, which matches the adapter because both share the same
        // list.
        adapter.setOnItemClickListener((a, v, position) -> openWork(works.get(position)));
        RecyclerView rv = view.findViewById(R.id.user_detail_rv);
        rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rv.setAdapter(adapter);
        srl.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before asking; a failed load steps it back in
                // getUserWordCenterError.
                page++;
                presenter.getUserWordCenter(uid, page, PAGE_SIZE);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which makes the reply replace the list
                // rather than append to it.
                page = 1;
                presenter.getUserWordCenter(uid, page, PAGE_SIZE);
            }
        });
        presenter.getUserWordCenter(uid, page, PAGE_SIZE);
    }

    private void openWork(UserWordCenter.DataBean work) {
        // Type 1 opens the picture preview at item 0 with a single ImageInfo that carries only the
        // work id. Type 2 opens the video list by wid. Any other type does nothing.
        if (work.getType() == 1) {
            ArrayList<ImageInfo> images = new ArrayList<>();
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setWordId(work.getId());
            images.add(imageInfo);
            startActivity(new Intent(mActivity, ImagePreviewActivity.class).putExtra("IMAGE_INFO", images).putExtra("CURRENT_ITEM", 0));
        } else if (work.getType() == 2) {
            startActivity(new Intent(mActivity, VideoInfoListActivity.class).putExtra("wid", work.getId()));
        }
    }

    @Override
    public void showUserWordCenter(UserWordCenter center) {
        // A reply that comes after the page was closed has nothing to show.
        if (!isAdded()) {
            return;
        }
        UserWordCenter.User user = center.getUser();
        ImageLoader.loadAvatar(user.getHead_img(), ivPic);
        tvName.setText(user.getNick_name());
        // For example, level 2 shows BADGES[2]. Level 0 or 4 falls outside 1 to 3 and sets
        // resource 0, which leaves no badge.
        ivVip.setImageResource(user.getLevel() > 0 && user.getLevel() < BADGES.length ? BADGES[user.getLevel()] : 0);
        tvWorks.setText(getString(R.string.udf_works_num, user.getWorks_num()));
        // Page 1 replaces the list and ends the refresh animation; later pages append and end
        // load-more.
        if (page == 1) {
            works.clear();
            srl.finishRefresh();
        } else {
            srl.finishLoadMore();
        }
        works.addAll(center.getData());
        adapter.notifyDataSetChanged();
        // A short page means the end: with 10 per page, a reply of 7 works stops further
        // load-more.
        if (center.getData().size() < PAGE_SIZE) {
            srl.finishLoadMoreWithNoMoreData();
        }
        // The empty note shows only when no works are held at all, not when a later page comes
        // back empty.
        tvNone.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getUserWordCenterError(String error) {
        if (!isAdded()) {
            return;
        }
        ToastUtils.show(error);
        if (page == 1) {
            srl.finishRefresh(false);
        } else {
            // Undoing the increment makes the next load-more ask for the same page again. For
            // example, a failed page 3 leaves page at 2, and the retry asks for 3.
            page--;
            srl.finishLoadMore(false);
        }
    }

    @Override
    public void setPresenter(@NonNull SearchContract.UserComplainPresenter presenter) {
        // Any other implementation of the interface fails this cast.
        this.presenter = (UserComplainPresenter) presenter;
    }

    /**
     * The complaint, submit and flower callbacks of the shared view contract do nothing on this
     * page.
     */
    @Override
    public void showUserComplain(UserComplain userComplain) {
    }

    @Override
    public void getUserComplainError(String commentError) {
    }

    @Override
    public void submitSuccess() {
    }

    @Override
    public void submitError(String error) {
    }

    @Override
    public void showSendFlowerDialog(SendFlowerBean bean) {
    }

    @Override
    public void sendSuccess(String data) {
    }

    @Override
    public void sendFailed(String msg) {
    }
}
