/*
 * Declares view and presenter pairs for the flower screen and its record list. The main presenter
 * loads a top summary and a market and exchanges a gift, and its view takes each result. The
 * record presenter loads pages into the record view.
 */
package com.evvalia.media.contract;

import com.evvalia.media.data.entity.FlowerMarketBean;
import com.evvalia.media.data.entity.FlowerRecordBean;
import com.evvalia.media.data.entity.FlowerTopBean;

import com.evvalia.media.presenter.BasePresenter;
import com.evvalia.media.presenter.BaseView;

/**
 * 花粉
 */
public interface FlowerContract {
    public interface FlowerView extends BaseView<FlowerPresenter> {

        void updateFlowerTop(FlowerTopBean.DataBean data);

        void show();

        void updateExchange(String msg);

        void updateFlowerMarket(FlowerMarketBean.DataBeanX data);
    }

    public interface FlowerPresenter extends BasePresenter {

        void loadFlowerTop();

        /**
         * On the view, updateExchange, which takes a message string, is the only callback named
         * for an exchange.
         */
        void exchangeFlowerGift(String marketId, String phone);

        void loadFlowerMarket();

    }

    public interface FlowerExchangePresenter extends BasePresenter {

        void loadFlowerRecord(int page, int pageSize);
    }
    public interface FlowerRecordView extends BaseView<FlowerExchangePresenter> {

        void showFlowerRecord(FlowerRecordBean flowerRecordBean);
    }
}
