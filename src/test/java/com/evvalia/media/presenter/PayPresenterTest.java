package com.evvalia.media.presenter;

import com.evvalia.media.ServerCase;
import com.evvalia.media.contract.FlowerContract;
import com.evvalia.media.contract.RechargeContract;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.AliSign;
import com.evvalia.media.data.entity.FlowerMarketBean;
import com.evvalia.media.data.entity.FlowerRecordBean;
import com.evvalia.media.data.entity.FlowerTopBean;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.entity.OderSn;
import com.evvalia.media.data.entity.Recharge;
import com.evvalia.media.data.entity.RechargeList;
import com.evvalia.media.data.entity.UserRefund;
import com.evvalia.media.data.entity.WxPayBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class PayPresenterTest extends ServerCase {

    @Test
    public void orderIsMadeWithItsPayArgumentsAndStaysUnpaid() throws Exception {
        PaymentPresenter presenter = new PaymentPresenter(view(RechargeContract.RechargeView.class), RepositoryFactory.getLoginUserRepository());
        presenter.cancelRecharge();
        int levelId = ((Recharge) await("showRechargeVip")).getLevel().get(0).getId();
        presenter.submitRechargeOrder(levelId, 2, 1, 1, 0, "");
        String sn = ((OderSn) await("rechargeSubSuccess")).getOrder_sn();
        presenter.checkOrder(sn);
        assertNotNull(((AliSign) await("showAliPay")).getAlipay_sign());
        presenter.submitRechargeOrder(levelId, 2, 2, 1, 0, "");
        presenter.refreshUser(((OderSn) await("rechargeSubSuccess")).getOrder_sn());
        assertNotNull(((WxPayBean) await("showWxPay")).getPrepayid());
        presenter.checkOrder("no-such-order");
        await("getAliError");

        presenter.loadVip();
        assertEquals(0, ((LoginUser) await("showRefreshLoginUser")).getDays());
        RechargeListPresenterImpl list = new RechargeListPresenterImpl(view(RechargeContract.RechargeListView.class), RepositoryFactory.getLoginUserRepository());
        list.loadRechargeDetail(1);
        assertEquals(2, ((RechargeList) await("showRechargeList")).getData().size());
    }

    @Test
    public void refundRequestShowsInTheRefundList() throws Exception {
        new RefundPresenter(view(SettingsContract.RefundView.class), RepositoryFactory.getLoginUserRepository())
                .submitRefund("30", "张三", "13800000002", "pay@example.com", "不想要了");
        await("showRefundSuccess");
        new RefundListPresenter(view(SettingsContract.RefundListView.class), RepositoryFactory.getLoginUserRepository()).loadRefundList(1);
        UserRefund refunds = (UserRefund) await("showRefundList");
        assertEquals("30.00", refunds.getData().get(0).getPrice());
        assertEquals("不想要了", refunds.getData().get(0).getDes());
    }

    @Test
    public void flowerMarketExchangeRankingAndRecords() throws Exception {
        signIn("13800000001");
        FlowerPresenter flowers = new FlowerPresenter(view(FlowerContract.FlowerView.class), RepositoryFactory.getFlowerTopRepository());
        flowers.loadFlowerMarket();
        String goods = ((FlowerMarketBean.DataBeanX) await("updateFlowerMarket")).getList().get(0).getId();
        flowers.exchangeFlowerGift(goods, "13800000001");
        assertTrue(String.valueOf(await("updateExchange")).contains("200"));
        flowers.loadFlowerTop();
        assertTrue(((FlowerTopBean.DataBean) await("updateFlowerTop")).getList().size() > 0);
        new FlowerRecordPresenter(view(FlowerContract.FlowerRecordView.class), RepositoryFactory.getFlowerTopRepository()).exchangeFlower(1, 10);
        FlowerRecordBean.DataBeanX records = ((FlowerRecordBean) await("showFlowerRecord")).getData();
        assertTrue(records.getData().get(0).getFlower_text().startsWith("-"));
    }
}
