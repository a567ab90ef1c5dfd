/*
 * Shows the logged-in user's recharge records as a paged list with pull to refresh and load more.
 * The fragment is the view side of a RechargeListPresenter: it asks for a page with
 * loadRechargeDetail, and the presenter answers through showRechargeList or showRechargeError. The
 * page field is shared between request and reply, so each reply is read against the page last
 * requested. Page 1 replaces the records, and higher pages append to them.
 */
package com.evvalia.media.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvalia.media.R;
import com.evvalia.media.contract.RechargeContract;
import com.evvalia.media.presenter.RechargeListPresenterImpl;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.RechargeChild;
import com.evvalia.media.data.entity.RechargeList;
import com.evvalia.media.ui.main.adapter.RechargeRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.BaseFragment;

/**
 * 充值记录界面
 */
public class PayRecordFragment extends BaseFragment implements RechargeContract.RechargeListView{

    @BindView(R.id.pay_record_iv_back)
    ImageView payRecordIvBack;
    @BindView(R.id.pay_record_tv_title)
    TextView payRecordTvTitle;
    @BindView(R.id.pay_record_rv)
    RecyclerView payRecordRv;
    @BindView(R.id.pay_record_ll_none)
    LinearLayout payRecordLlNone;
    @BindView(R.id.pay_record_srl)
    SmartRefreshLayout payRecordSrl;
    /**
     * Backing list handed to the adapter; the adapter is updated by changing this list and
     * notifying it, never by replacing the list.
     */
    private List<RechargeChild> records = new ArrayList<>();
    private RechargeRecordAdapter adapter;
    /**
     * Page last requested, starting at 1. It is raised before a load more request and stepped back
     * by showRechargeError if that request fails.
     */
    private int page = 1;
    private RechargeContract.RechargeListPresenter presenter;

    /**
     * Builds the fragment with a presenter tied to the login user repository and an empty argument
     * bundle.
     */
    public static PayRecordFragment newInstance(){
        Bundle bundle = new Bundle();
        PayRecordFragment fragment = new PayRecordFragment();
        fragment.setPresenter(new RechargeListPresenterImpl(fragment, RepositoryFactory.getLoginUserRepository()));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initParam() {
        // Covers an instance created without newInstance, which would otherwise reach
        // loadRechargeDetail with no presenter.
        if (presenter == null) {
            setPresenter(new RechargeListPresenterImpl(this, RepositoryFactory.getLoginUserRepository()));
        }
        payRecordTvTitle.setText("充值记录");
        adapter = new RechargeRecordAdapter(mActivity,R.layout.item_pay_record,records);
        payRecordRv.setLayoutManager(new LinearLayoutManager(mActivity));
        payRecordRv.setAdapter(adapter);
        payRecordSrl.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Page is raised before the call, so the reply branch in showRechargeList sees a
                // value above 1 and appends.
                page++;
                presenter.loadRechargeDetail(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh always restarts at page 1, which makes the reply clear the old records.
                page = 1;
                presenter.loadRechargeDetail(page);
            }
        });
        presenter.loadRechargeDetail(page);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_pay_record;
    }

    @OnClick(R.id.pay_record_iv_back)
    public void onViewClicked() {
        mActivity.onBackPressed();
    }

    @Override
    public void showRechargeError(String error) {
        ToastUtils.show(error);
        // Closes whichever indicator the failed request opened: refresh for page 1, load more
        // otherwise. It then steps page back so the next load more asks for the same page again;
        // for example, a failure on page 3 leaves page at 2.
        if (page==1){
            payRecordSrl.finishRefresh(false);
        }else if (page>1){
            payRecordSrl.finishLoadMore(false);
            page--;
        }
    }

    @Override
    public void showRechargeList(RechargeList list) {
        // A null list or null data leaves both indicators running and the records unchanged.
        if (list!=null && list.getData() != null){
            if (page==1){
                records.clear();
                records.addAll(list.getData());
                payRecordSrl.finishRefresh();
            }else {
                records.addAll(list.getData());
                payRecordSrl.finishLoadMore();
            }
            adapter.notifyDataSetChanged();
            // Fewer than 10 entries is taken as the last page, and further load more is turned
            // off; for example, 7 entries on page 2 means page 3 is never requested.
            if (list.getData().size()< 10){
                payRecordSrl.finishLoadMoreWithNoMoreData();
            }
            // The empty placeholder depends on the whole accumulated list, not only on this page.
            if (records.size()>0){
                payRecordLlNone.setVisibility(View.GONE);
            }else {
                payRecordLlNone.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setPresenter(@NonNull RechargeContract.RechargeListPresenter presenter) {
        this.presenter = presenter;
    }
}
