/*
 * Checks three paged record lists (flower records, pay records and refunds) against the test
 * server. Each page starts empty for a guest. After sign-in, rows are added through the repository
 * until more than one page of 10 exists. Then a refresh, a load-more that fails while a fault is
 * on, and a successful load-more are driven in that order. The helper `refreshAndLoadMore` holds
 * that order and takes the fault as a `Fault`, so each test picks how the request fails: one
 * endpoint refused, or the whole client offline.
 */
package com.evvalia.media.ui.main.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvalia.media.R;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.login.LoginUserRepository;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Flower records, pay records and refunds: empty for a new guest, then 11 rows of account 10001
 * shown 10 a page.
 */
public class RecordFragmentsTest extends PageCase {

    /**
     * One repository instance is shared by every test here and is used only to create server-side
     * rows; the pages under test load their data on their own.
     */
    private final LoginUserRepository repository = RepositoryFactory.getLoginUserRepository();

    /**
     * Turns the chosen failure on or off. `refuse` on one path and `offline` both fit this shape,
     * so the helper does not depend on how the failure is made.
     */
    interface Fault {
        void set(boolean on) throws Exception;
    }

    /** Refreshes to the first 10 rows; a load-more that fails while the fault is on ends, and the next brings the 11th row. */
    private void refreshAndLoadMore(SmartRefreshLayout refresh, RecyclerView list, Fault fault) throws Exception {
        refresh.autoRefresh();
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // Turned on only after the first page has arrived, so the refresh succeeds and only the
        // load-more fails.
        fault.set(true);
        assertTrue(refresh.autoLoadMore());
        // The layout going back to idle shows that the failed load-more has ended. The row count
        // still being 10 is what the next steps build on.
        idleUntil(() -> refresh.getState() == RefreshState.None);
        fault.set(false);
        // This must still return true. A failed load-more must not leave the layout in a
        // no-more-data state, or the 11th row could never be reached.
        assertTrue(refresh.autoLoadMore());
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void flowerRecords() throws Exception {
        FlowersRecordFragment page = open(FlowersRecordFragment.newInstance());
        // Before sign-in the guest has no records, so row 0 is the adapter's empty view rather
        // than a data row.
        idleUntil(() -> page.recyclerView.getAdapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
        signIn("13800000001");
        // Nine sends add records for the signed-in account. With what it already holds, the
        // helper's 10-then-11 counts require the total to be exactly 11.
        repeat(9, cb -> repository.postSendFlower("10002", "3", 1, cb));
        // The fault refuses only the flower-record endpoint, so sign-in and other traffic keep
        // working while load-more fails.
        refreshAndLoadMore(page.mSmartRefresh, page.recyclerView, on -> refuse("/user/flower-record", on));
        // Row 0 is expected to show the newest record with the flower cell reading -1.
        assertEquals("-1", cell(page.recyclerView, 0, R.id.tv_item_flower));
    }

    @Test
    public void payRecords() throws Exception {
        PayRecordFragment page = open(PayRecordFragment.newInstance());
        // For a guest the page shows its own "none" layout instead of an adapter empty view.
        idleUntil(() -> page.payRecordLlNone.getVisibility() == View.VISIBLE);
        signIn("13800000001");
        // Ten recharge orders are created so the account has 11 pay records, one more than a page.
        repeat(10, cb -> repository.userRechargeSub(1, 0, 1, 1, 0, "", cb));
        // Here the fault is the whole client going offline, passed as a method reference that
        // matches `Fault.set`.
        refreshAndLoadMore(page.payRecordSrl, page.payRecordRv, this::offline);
        // Once rows exist, the "none" layout must be hidden again.
        assertEquals(View.GONE, page.payRecordLlNone.getVisibility());
        // Row 0 is expected to show an unpaid order's status text.
        assertEquals("待支付", cell(page.payRecordRv, 0, R.id.item_pay_record_tv_status));
    }

    @Test
    public void refundsAndARefundRequest() throws Exception {
        RefundFragment page = open(RefundFragment.newInstance());
        // The view is looked up once and reused by the lambdas below, because it stays the same
        // view for the fragment's whole life.
        View none = page.getView().findViewById(R.id.refund_ll_none);
        idleUntil(() -> none.getVisibility() == View.VISIBLE);
        signIn("13800000001");
        // Ten refunds are created directly. Together with the one submitted through the form, the
        // account has 11, one more than a page.
        repeat(10, cb -> repository.userRefund("1", "张三", "13800000001", "zs@example.test", "重复购买", cb));
        // `form` and `ids` are parallel arrays: `form[i]` is typed into the field `ids[i]`, so
        // both must keep the same order and length.
        String[] form = {"29.9", "李四", "13800000001", "ls@example.test", "误购"};
        int[] ids = {R.id.refund_et_amount, R.id.refund_et_name, R.id.refund_et_mobile, R.id.refund_et_account, R.id.refund_et_reason};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) page.getView().findViewById(ids[i])).setText(form[i]);
        }
        // Submitting the form both shows the toast and reloads the list, which is why no explicit
        // refresh follows.
        tap(R.id.refund_tv_submit);
        RecyclerView list = page.getView().findViewById(R.id.refund_rv);
        // Both conditions are awaited together, so the list is known to be reloaded after the
        // submit and not merely showing an earlier state.
        idleUntil(() -> list.getAdapter().getItemCount() == 10 && ShadowToast.showedToast("提交成功"));
        assertEquals(View.GONE, none.getVisibility());
        // The typed amount 29.9 is expected back with two decimals, as 29.90.
        assertEquals("29.90", cell(list, 0, R.id.item_pay_refund_tv_money));
        // Row 0 is the refund just submitted, since its reason is the one typed into the form.
        assertEquals("误购", cell(list, 0, R.id.item_pay_refund_tv_reason));
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refund_srl);
        // The load-more steps of `refreshAndLoadMore` are repeated here without its first refresh,
        // because the submit already loaded the first page.
        offline(true);
        assertTrue(refresh.autoLoadMore());
        idleUntil(() -> refresh.getState() == RefreshState.None);
        offline(false);
        assertTrue(refresh.autoLoadMore());
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
    }
}
