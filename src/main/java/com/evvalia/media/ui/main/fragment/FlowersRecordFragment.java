package com.evvalia.media.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvalia.media.R;
import com.evvalia.media.contract.FlowerContract;
import com.evvalia.media.presenter.FlowerRecordPresenter;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.FlowerRecordBean;
import com.evvalia.media.ui.main.adapter.FlowerRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import mlnx.com.fangutils.base.BaseFragment;

/**
 * Lists flower consumption records a page at a time. Passing this to
 * mSmartRefresh.setOnRefreshLoadMoreListener lets the refresh layout call onRefresh and onLoadMore.
 */
public class FlowersRecordFragment extends BaseFragment implements FlowerContract.FlowerRecordView, OnRefreshLoadMoreListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;

    private FlowerContract.FlowerExchangePresenter presenter;

    private FlowerRecordAdapter adapter;

    /**
     * Page numbers start at 1. onRefresh resets the page to 1 and onLoadMore increases it by one.
     */
    private int page = 1;

    private void initViews() {
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(mActivity));
        mSmartRefresh.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FlowerRecordAdapter(null);
        recyclerView.setAdapter(adapter);
        // Each request asks for 10 items. onRefresh and onLoadMore use the same size, so all three calls
        // must change together.
        presenter.loadFlowerRecord(page, 10);
    }

    public static FlowersRecordFragment newInstance() {
        Bundle args = new Bundle();
        FlowersRecordFragment fragment = new FlowersRecordFragment();
        // initViews calls the presenter, so it must be set before initViews runs. Instances made
        // here get it at creation, others (as the system makes them again) in initParam.
        fragment.setPresenter(new FlowerRecordPresenter(fragment, RepositoryFactory.getFlowerTopRepository()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParam() {
        if (presenter == null) {
            setPresenter(new FlowerRecordPresenter(this, RepositoryFactory.getFlowerTopRepository()));
        }
        tvTitle.setText("鲜花消耗记录");
        initViews();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_flower_record;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.onBackPressed();
                break;
        }
    }

    @Override
    public void showFlowerRecord(FlowerRecordBean bean) {
        // Only ret 200 reaches the data path. Any other ret ends the refresh or load-more, gives back
        // the page a load-more asked for, and installs the empty layout whatever the page.
        if (bean.getRet() == 200) {
            mSmartRefresh.finishLoadMore();
            mSmartRefresh.finishRefresh();
            if (bean.getData().getData().size() > 0) {
                // Only page 1 passes null to setNewInstance before its items go to addData. Later
                // pages skip that step.
                if (page == 1) {
                    adapter.setNewInstance(null);
                }
                adapter.addData(bean.getData().getData());
            } else {
                // An empty first page clears the list and shows the empty layout. An empty later
                // page leaves the adapter untouched.
                if (page == 1) {
                    adapter.setNewInstance(null);
                    adapter.setEmptyView(R.layout.item_empty_flower_record);
                }
            }
        } else {
            mSmartRefresh.finishLoadMore(false);
            mSmartRefresh.finishRefresh(false);
            if (page > 1) {
                page--;
            }
            adapter.setEmptyView(R.layout.item_empty_flower_record);
        }


    }

    @Override
    public void setPresenter(@NonNull FlowerContract.FlowerExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadFlowerRecord(page, 10);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request. After page 1, the next call here asks for page 2;
        // a failed one is given back in showFlowerRecord.
        page++;
        presenter.loadFlowerRecord(page, 10);
    }
}
