/*
 * Declares two view and presenter pairs for circle screens. One loads the list of circle labels,
 * and the other loads a page of articles for a label; each view receives either the result or an
 * error string.
 */
package com.evvalia.media.contract;

import com.evvalia.media.data.entity.CircleLabel;
import com.evvalia.media.data.entity.SquareHome;

import com.evvalia.media.presenter.BasePresenter;
import com.evvalia.media.presenter.BaseView;

import java.util.List;

/**
 * 这个类定义关联界面与业务逻辑的契约。
 * 类中提供MVP模式中所需的基contract
 */
public interface CircleContract {

    interface CircleLabelPresenter extends BasePresenter {
        void loadLabels();
    }

    interface CircleLabelView extends BaseView<CircleLabelPresenter> {
        void showCircleLabels(List<CircleLabel> circleLabelList);

        void showCircleLabelError(String circleLabelError);
    }

    interface CircleArticlePresenter extends BasePresenter {
        /**
         * The label chooses whose articles load and page chooses which page.
         */
        void loadArticle(String labelId,int page);
    }

    interface CircleArticleView extends BaseView<CircleArticlePresenter> {
        /**
         * Receives a SquareHome, the same type the square view in SearchContract receives.
         */
        void showCircleArticle(SquareHome articleHome);

        void getCircleArticleError(String circleShowError);
    }

}
