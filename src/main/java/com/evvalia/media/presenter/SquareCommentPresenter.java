/*
 * Serves a work's detail and comment screen: view counting, comments, complaints and flower gifts.
 * Most requests go through the injected LoginUserRepository. subComment and getComments instead
 * fetch a SquareUserRepository from RepositoryFactory on every call, so those two bypass the
 * constructor argument. Each request maps success and failure onto CommentView methods and reports
 * every failure to ErrorReporter first. getSendFlowerInfo is the only method that transforms data:
 * it parses the raw response with the shared Gson before showing the dialog.
 */
package com.evvalia.media.presenter;

import androidx.annotation.NonNull;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.ArticleComment;
import com.evvalia.media.data.entity.SendFlowerBean;
import com.evvalia.media.data.entity.UserComplain;
import com.evvalia.media.data.entity.WordDetail;
import com.evvalia.media.data.login.LoginUserRepository;
import com.evvalia.media.contract.SearchContract.CommentPresenter;
import com.evvalia.media.contract.SearchContract.CommentView;
import com.google.gson.Gson;

import mlnx.com.fangutils.http.callback.RequestCallbacks.ResultCallback;

/**
* @Description 广场评论P
*/

public class SquareCommentPresenter implements CommentPresenter {
    private CommentView view;
    /**
     * Used by every request except subComment and getComments, so replacing it, for example in a
     * test, does not affect those two.
     */
    private LoginUserRepository repository;
    /**
     * One Gson instance per presenter, reused for every getSendFlowerInfo response.
     */
    private Gson gson;

    public SquareCommentPresenter(CommentView view,LoginUserRepository repository){
        this.view = view;
        this.repository = repository;
        // Created in the constructor, so the Gson exists before getSendFlowerData can call back.
        this.gson = new Gson();
    }

    @Override
    public void start() {

    }

    @Override
    public void userWorkLook(@NonNull String worksId) {
        // Sends worksId to userWorkLook. The response string is ignored, and the view only gets
        // userWorkLookSuccess with no argument.
        repository.userWorkLook(worksId, new ResultCallback<String>() {
            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.userWorkLookError(msg);
            }

            @Override
            public void onSuccess(String response) {
                view.userWorkLookSuccess();
            }
        });
    }

    @Override
    public void subComment(@NonNull String worksId, @NonNull String configId) {
        // The repository is looked up from RepositoryFactory on each call rather than stored. The
        // response string is dropped, and only success or the failure message is signalled.
        RepositoryFactory.getSquareUserRepository().subComment(worksId, configId, new ResultCallback<String>() {
            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.subCommentError(msg);
            }

            @Override
            public void onSuccess(String response) {
                view.subCommentSuccess();
            }
        });
    }

    @Override
    public void getWordDetail(String worksId) {
        // Fetches the WordDetail for worksId and passes it to showWordDetail.
        repository.userWordDetail(worksId, new ResultCallback<WordDetail>() {
            @Override
            public void onSuccess(WordDetail response) {
                view.showWordDetail(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.getWordDetailError(msg);
            }
        });
    }

    @Override
    public void getComments(@NonNull String worksId) {
        // Same factory lookup as subComment. The ArticleComment goes to showComments unchanged.
        RepositoryFactory.getSquareUserRepository().getComments(worksId, new ResultCallback<ArticleComment>() {
            @Override
            public void onSuccess(ArticleComment response) {
                view.showComments(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.getCommentError(msg);
            }
        });
    }

    @Override
    public void submitComplain(@NonNull String worksUid, @NonNull String worksId, @NonNull String content) {
        // worksId and content go to userComplain separately, with no check here.
        repository.userComplain(worksUid, worksId, content, new ResultCallback<String>() {
            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.submitError(msg);
            }

            @Override
            public void onSuccess(String response) {
                // The response string is discarded; submitSuccess takes no argument.
                view.submitSuccess();
            }
        });
    }

    @Override
    public void getUserComplain(@NonNull String worksUid) {
        // Loads the UserComplain for worksUid.
        repository.userComplainOp(worksUid, new ResultCallback<UserComplain>() {
            @Override
            public void onSuccess(UserComplain response) {
                view.showUserComplain(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.getUserComplainError(msg);
            }
        });
    }

    @Override
    public void sendFlower(@NonNull String worksUid, @NonNull String worksId, @NonNull int num) {
        // num is not range-checked. The response string goes to sendSuccess unchanged.
        repository.postSendFlower(worksUid, worksId,num, new ResultCallback<String>() {
            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.sendFailed(msg);
            }

            @Override
            public void onSuccess(String response) {
                // Unlike the other String responses in this class, this one is passed on to the
                // view.
                view.sendSuccess(response);
            }
        });
    }

    @Override
    public void getSendFlowerInfo() {
        repository.getSendFlowerData(new ResultCallback<String>() {
            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                // Failures share submitError with submitComplain, so the view cannot tell the
                // two apart.
                view.submitError(msg);
            }

            @Override
            public void onSuccess(String response) {
                // The response is parsed here rather than in the repository. Text that is not
                // valid JSON for SendFlowerBean makes fromJson throw before showSendFlowerDialog
                // is reached.
                SendFlowerBean sendFlower = gson.fromJson(response, SendFlowerBean.class);
                view.showSendFlowerDialog(sendFlower);
            }
        });
    }
}
