/*
 * Lists the user's refund records page by page in a SmartRefreshLayout and sends new refund
 * requests from five text fields. Two presenters run side by side: one loads list pages into
 * records, and the other submits a request and answers through a RefundView built in newInstance.
 * page holds the last page requested, and the list callbacks read it to choose between replacing
 * and appending, and to roll it back when a later page fails.
 */
package com.evvalia.media.ui.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.media.R;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.RebundBean;
import com.evvalia.media.data.entity.UserRefund;
import com.evvalia.media.presenter.RefundListPresenter;
import com.evvalia.media.presenter.RefundPresenter;
import com.evvalia.media.ui.main.adapter.RefundAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.BaseFragment;

/**
 * My refunds, 10 a page, and a refund request (amount, name, mobile, Alipay account, reason);
 * a request sent reloads the list from its first page.
 */
public class RefundFragment extends BaseFragment implements SettingsContract.RefundListView, OnRefreshLoadMoreListener, View.OnClickListener {

    private SettingsContract.RefundListPresenter presenter;
    private SettingsContract.RefundPresenter refundPresenter;
    private final List<RebundBean> records = new ArrayList<>();
    private RefundAdapter adapter;
    private SmartRefreshLayout refundSrl;
    private View refundLlNone;
    private EditText[] fields;
    /**
     * Counts from 1. Pull-to-refresh sets it back to 1, and each load-more raises it by one before
     * the request.
     */
    private int page = 1;

    public static RefundFragment newInstance() {
        final RefundFragment fragment = new RefundFragment();
        fragment.setPresenter(new RefundListPresenter(fragment, RepositoryFactory.getLoginUserRepository()));
        // The request presenter gets its own view object that forwards success to the fragment and
        // shows errors as a toast. Its setPresenter does nothing, because the fragment already
        // holds refundPresenter.
        fragment.refundPresenter = new RefundPresenter(new SettingsContract.RefundView() {
            @Override
            public void showRefundSuccess() {
                fragment.showRefundSuccess();
            }

            @Override
            public void showRefundError(String error) {
                ToastUtils.show(error);
            }

            @Override
            public void setPresenter(@NonNull SettingsContract.RefundPresenter presenter) {
            }
        }, RepositoryFactory.getLoginUserRepository());
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_refund;
    }

    @Override
    public void initParam() {
        View view = getView();
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.mine_refund);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.refund_tv_submit).setOnClickListener(this);
        // This order is relied on in onClick, which passes the fields as amount, name, mobile,
        // account and reason.
        fields = new EditText[]{view.findViewById(R.id.refund_et_amount), view.findViewById(R.id.refund_et_name),
                view.findViewById(R.id.refund_et_mobile), view.findViewById(R.id.refund_et_account), view.findViewById(R.id.refund_et_reason)};
        adapter = new RefundAdapter(mActivity, R.layout.item_pay_refund, records);
        RecyclerView refundRv = view.findViewById(R.id.refund_rv);
        refundRv.setLayoutManager(new LinearLayoutManager(mActivity));
        refundRv.setAdapter(adapter);
        refundSrl = view.findViewById(R.id.refund_srl);
        refundSrl.setOnRefreshLoadMoreListener(this);
        refundLlNone = view.findViewById(R.id.refund_ll_none);
        // The first load uses page 1; later loads start from the refresh layout's callbacks.
        presenter.loadRefundList(page);
    }

    @Override
    public void onClick(View view) {
        // Only the back and submit views use this listener, so any other id means submit.
        if (view.getId() == R.id.iv_back) {
            mActivity.onBackPressed();
            return;
        }
        // Each value is trimmed and passed on as it is, empty ones included.
        String[] values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = fields[i].getText().toString().trim();
        }
        refundPresenter.submitRefund(values[0], values[1], values[2], values[3], values[4]);
    }

    private void showRefundSuccess() {
        ToastUtils.show(getString(R.string.mine_refund_sent));
        for (EditText field : fields) {
            field.setText("");
        }
        // autoRefresh plays the refresh animation and calls onRefresh, which resets page to 1 so
        // the new request appears.
        refundSrl.autoRefresh();
    }

    @Override
    public void showRefundList(UserRefund refund) {
        // Page 1 replaces the records; any later page is appended after them.
        if (page == 1) {
            records.clear();
            refundSrl.finishRefresh();
        } else {
            refundSrl.finishLoadMore();
        }
        records.addAll(refund.getData());
        adapter.notifyDataSetChanged();
        // A page with fewer than 10 rows is taken as the last: 7 rows stops load-more, while
        // exactly 10 allows one more request.
        if (refund.getData().size() < 10) {
            refundSrl.finishLoadMoreWithNoMoreData();
        }
        refundLlNone.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getRefundListError(String error) {
        ToastUtils.show(error);
        // A failed first page leaves page at 1 and the old records in place.
        if (page == 1) {
            refundSrl.finishRefresh(false);
        } else {
            refundSrl.finishLoadMore(false);
            // Rolls back the increment from onLoadMore, so the next load-more asks again for the
            // same page: a failure on page 3 returns page to 2.
            page--;
        }
    }

    @Override
    public void setPresenter(@NonNull SettingsContract.RefundListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadRefundList(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        presenter.loadRefundList(page);
    }
}
