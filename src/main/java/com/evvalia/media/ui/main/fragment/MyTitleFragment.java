/*
 * Shows the user's list of titles and lets them wear one. initParam builds the adapter and an
 * ApiRequest around the shared Handler, then sends the list request with code 5. Its reply reaches
 * handleMessage under msg.what 5 and fills the adapter. Tapping the status view of an unused row
 * saves its position and sends a request with code 9. That reply clears every is_used flag and
 * marks the saved row. The views must be bound in onCreateView before initParam touches them.
 */
package com.evvalia.media.ui.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvalia.media.R;
import com.evvalia.media.api.ApiRequest;
import com.evvalia.media.api.MessageCodes;
import com.evvalia.media.data.entity.BaseResultDTO;
import com.evvalia.media.data.entity.MyTitleDTO;
import com.evvalia.media.ui.main.adapter.MyTitleAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.BaseFragment;

/**
 * 我的称号
 */
public class MyTitleFragment extends BaseFragment implements OnItemChildClickListener, MessageCodes {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_bottom_tip)
    TextView tvBottomTip;
    /**
     * Created in initParam; both reply branches parse msg.obj with it, so no reply can be handled
     * before initParam has run.
     */
    private Gson gson;
    private List<MyTitleDTO> titles = new ArrayList<>();
    private MyTitleAdapter adapter;
    /**
     * Last list reply that parsed. The code 9 branch walks its list to reset flags, so it stays
     * null until a code 5 reply has arrived.
     */
    private MyTitleDTO titleData;
    /**
     * Set by onItemChildClick just before the code 9 request, and read when that reply arrives to
     * pick the row to mark.
     */
    private int selectedPosition;
    private ApiRequest requester;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message whose arg1 is -1 is dropped before either branch, so neither the list
            // nor the empty view changes.
            if (msg.arg1 == -1) return;
            switch (msg.what) {
                case 5:
                    titleData = gson.fromJson(msg.obj.toString(), MyTitleDTO.class);
                    if (200 == titleData.getRet()) {
                        // Clears the rows before adding them, so a repeated list reply replaces
                        // the list instead of appending duplicates.
                        adapter.setNewInstance(null);
                        adapter.addData(titleData.getData().getList());
                        // With zero titles, the bottom tip is hidden and the empty layout is set;
                        // with one or more, the tip is shown.
                        if (0 == titleData.getData().getList().size()) {
                            tvBottomTip.setVisibility(View.GONE);
                            adapter.setEmptyView(R.layout.item_empty_my_title);
                        } else {
                            tvBottomTip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A ret other than 200 only sets the empty layout and does not clear rows
                        // already in the adapter.
                        adapter.setEmptyView(R.layout.item_empty_my_title);
                    }
                    break;
                case 9:
                    BaseResultDTO baseResultDTO = gson.fromJson(msg.obj.toString(), BaseResultDTO.class);
                    if (200 == baseResultDTO.getRet()) {
                        ToastUtils.show("佩戴成功");
                        // The row is taken from the adapter at the position saved at click time,
                        // so it must still be the same row when the reply arrives.
                        MyTitleDTO.DataBean.ListBean listBean = adapter.getData().get(selectedPosition);
                        // Resets is_used to 0 on every entry of the last list reply before the
                        // chosen row is set to 1.
                        for (int i = 0; i < titleData.getData().getList().size(); i++) {
                            titleData.getData().getList().get(i).setIs_used(0);
                        }
                        listBean.setIs_used(1);
                        ToastUtils.show("佩戴"+listBean.getTitle()+"成功");
                        // Redraws every row, because flags on rows other than the tapped one may
                        // have changed.
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.fragment_my_title;
    }

    @Override
    public void initParam() {
        gson = new Gson();
        // The requester posts its replies to the handler above; gson and the adapter are both
        // ready before the first request goes out at the end of this method.
        requester = new ApiRequest(handler, getActivity());
        tvTitle.setText("我的称号");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyTitleAdapter(null);
        recyclerView.setAdapter(adapter);
        // Only taps on tv_item_status reach onItemChildClick; taps on the rest of a row are not
        // registered.
        adapter.addChildClickViewIds(R.id.tv_item_status);
        adapter.setOnItemChildClickListener(this);

        requester.requestMyTitle(5);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the annotated view fields; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        MyTitleDTO.DataBean.ListBean titleBean = (MyTitleDTO.DataBean.ListBean) adapter.getData().get(position);
        switch (view.getId()){
            case R.id.tv_item_status:
                // Only a title whose is_used is 0 sends the request; tapping the title already
                // worn does nothing.
                if (0 == titleBean.getIs_used()) {
                    selectedPosition = position;
                    requester.requestUseAchievement(9,titleBean.getType());
                }
                break;
        }
    }

    @OnClick({R.id.tv_title, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.onBackPressed();
                break;
            // The title view is bound to this handler, but a click on it does nothing.
            case R.id.tv_title:
                break;
        }
    }
}
