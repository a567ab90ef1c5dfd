/*
 * Declares view and presenter pairs for the square, its search, saved search keys, the work detail
 * with comments, complaints and search by time. Each presenter method starts a load or submission,
 * and the paired view receives the result or an error string. Several views share callback names
 * and signatures, such as showSquareSearch in SquareView and SquareSearchView. CommentView and
 * UserComplainView likewise share the complaint, flower and submit callbacks. A class implementing
 * both views of such a pair therefore supplies a single method for each.
 */
package com.evvalia.media.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvalia.media.data.entity.ArticleComment;
import com.evvalia.media.data.entity.SearchIndex;
import com.evvalia.media.data.entity.SearchKey;
import com.evvalia.media.data.entity.SearchTime;
import com.evvalia.media.data.entity.SendFlowerBean;
import com.evvalia.media.data.entity.SquareHome;
import com.evvalia.media.data.entity.UserComplain;
import com.evvalia.media.data.entity.UserWordCenter;
import com.evvalia.media.data.entity.WordDetail;

import com.evvalia.media.presenter.BasePresenter;
import com.evvalia.media.presenter.BaseView;

import java.util.List;

/**
 * 这个类定义关联界面与业务逻辑的契约。
 * 类中提供MVP模式中所需的基contract
 */
public interface SearchContract {

    interface SquareView extends BaseView<SquareArticlePresenter> {

        void showSquareArticle(SquareHome squareHome);

        void getSquareArticleError(String squareArticleError);

        void showSquareSearch(SearchIndex squareSearch);

        void getSquareSearchError(String error);
    }

    interface SquareArticlePresenter extends BasePresenter {
        void loadSquareArticle(int page,String word);

        void loadSquareSearch();
    }

    interface SquareSearchView extends BaseView<SquareSearchPresenter> {

        void showSquareSearch(SearchIndex squareSearch);

        void getSquareSearchError(String squareSearchError);

        void showSearchKeys(List<SearchKey> keys);

        void showSearchTag(String tag);

        void clearSearchKeys();

        void showSearchKeyError(String keyError);
    }

    interface SquareSearchPresenter extends BasePresenter {

        void loadSquareSearch();

        void loadSearchKeys();

        void deleteSearchKeys();
    }

    interface SearchKeyView extends BaseView<SearchKeyPresenter> {

        void insertSuccess();
        void insertError(String errorInfo);
    }

    interface SearchKeyPresenter extends BasePresenter {

        void saveSearchKey(@Nullable SearchKey key);
    }

    interface CommentView extends BaseView<CommentPresenter> {

        void showComments(ArticleComment articleComment);

        void getCommentError(String commentError );

        void showWordDetail(WordDetail wordDetail);

        void getWordDetailError(String error);

        void sendSuccess(String data);

        void sendFailed(String error);

        void userWorkLookSuccess();

        void userWorkLookError(String error);

        void subCommentSuccess();

        void subCommentError(String error);

        void showSendFlowerDialog(SendFlowerBean bean);

        void submitSuccess();

        void submitError(String error);

        void showUserComplain(UserComplain userComplain);

        void getUserComplainError(String commentError);
    }

    /**
     * Most methods take work and user ids as Strings, and each action has its callback pair on
     * CommentView, such as subComment with subCommentSuccess and subCommentError.
     */
    interface CommentPresenter extends BasePresenter {

        void getSendFlowerInfo();

        /**
         * Takes the same three values, in the same order, as rewardFlower in ApiService.
         */
        void sendFlower(@NonNull String worksUid,@NonNull String worksId,@NonNull int num);

        void userWorkLook(@NonNull String worksId);

        void subComment(@NonNull String worksId,@NonNull String configId);

        void getWordDetail(String worksId);

        void getComments(@NonNull  String worksId);

        /**
         * Same order as submitComplain in ApiService: work user id, then work id, then content.
         */
        void submitComplain(@NonNull String worksUid,@NonNull String worksId,@NonNull String content);

        void getUserComplain(@NonNull String worksUid);

    }

    interface UserComplainView extends BaseView<UserComplainPresenter> {

        void showUserComplain(UserComplain userComplain);
        void getUserComplainError(String commentError);
        void submitSuccess();
        void submitError(String error);
        void showUserWordCenter(UserWordCenter center);
        void getUserWordCenterError(String error);

        void showSendFlowerDialog(SendFlowerBean bean);

        void sendSuccess(String data);

        void sendFailed(String msg);
    }

    interface UserComplainPresenter extends BasePresenter {
        void loadComplain(@NonNull String worksId);
        void loadComplainList();
        /**
         * Takes id before worksUid, the reverse of submitComplain here and in ApiService. All
         * three are Strings, so a swap compiles unnoticed.
         */
        void submitComplainDetail(@NonNull String id, @NonNull String worksUid, @NonNull String content);

        /**
         * Unlike submitComplainDetail, this method and the next take an int type instead of free
         * text.
         */
        void submitComplainType(@NonNull String worksId, @NonNull int type);

        void submitComplainWithType(@NonNull String id, @NonNull String worksUid, @NonNull int type);
    }

    interface SearchTimeView extends BaseView<SearchTimePresenter> {

        void showSearchTimes(List<SearchTime> times);

        void showSearchTimeError(String timeError);
    }

    interface SearchTimePresenter extends BasePresenter {
        /**
         * Takes only the search word, with no page.
         */
        void searchByTime(String word);
    }

}
