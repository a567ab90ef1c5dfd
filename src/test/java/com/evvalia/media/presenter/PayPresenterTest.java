/*
 * Drives PaymentPresenter and FlowerPresenter through AppServer. Orders are made at the first
 * recharge level, pay arguments are fetched for each order, and an unknown order sn ends in an
 * error. The user's days stay at 0 because no payment is ever completed. The flower test signs in
 * first, exchanges the first market item and then reads the ranking.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.ServerCase;
import com.evvalia.media.contract.FlowerContract;
import com.evvalia.media.contract.RechargeContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.AliSign;
import com.evvalia.media.data.entity.FlowerMarketBean;
import com.evvalia.media.data.entity.FlowerTopBean;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.entity.OderSn;
import com.evvalia.media.data.entity.Recharge;
import com.evvalia.media.data.entity.WxPayBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class PayPresenterTest extends ServerCase {

    @Test
    public void orderIsMadeWithItsPayArgumentsAndStaysUnpaid() throws Exception {
        PaymentPresenter presenter = new PaymentPresenter(view(RechargeContract.RechargeView.class), RepositoryFactory.getLoginUserRepository());
        presenter.loadRecharge();
        // The level id comes from the server's recharge list rather than a fixed value.
        int levelId = ((Recharge) await("showRechargeVip")).getLevel().get(0).getId();
        presenter.submitRechargeOrder(levelId, 2, 1, 1, 0, "");
        String sn = ((OderSn) await("rechargeSubSuccess")).getOrder_sn();
        presenter.payByAli(sn);
        assertNotNull(((AliSign) await("showAliPay")).getAlipay_sign());
        // Only the third argument differs from the order made above.
        presenter.submitRechargeOrder(levelId, 2, 2, 1, 0, "");
        presenter.payByWx(((OderSn) await("rechargeSubSuccess")).getOrder_sn());
        assertNotNull(((WxPayBean) await("showWxPay")).getPrepayid());
        // An sn the server never issued.
        presenter.payByAli("no-such-order");
        await("getAliError");

        presenter.refreshLoginUser();
        assertEquals(0, ((LoginUser) await("showRefreshLoginUser")).getDays());
    }

    @Test
    public void flowerMarketExchangeAndRanking() throws Exception {
        // Exchanging needs a signed-in user.
        signIn("13800000001");
        FlowerPresenter flowers = new FlowerPresenter(view(FlowerContract.FlowerView.class), RepositoryFactory.getFlowerTopRepository());
        flowers.loadFlowerMarket();
        String goods = ((FlowerMarketBean.DataBeanX) await("updateFlowerMarket")).getList().get(0).getId();
        flowers.exchangeFlowerGift(goods, "13800000001");
        // The exchange reply is checked only for containing 200 somewhere in its text.
        assertTrue(String.valueOf(await("updateExchange")).contains("200"));
        flowers.loadFlowerTop();
        assertTrue(((FlowerTopBean.DataBean) await("updateFlowerTop")).getList().size() > 0);
    }
}
