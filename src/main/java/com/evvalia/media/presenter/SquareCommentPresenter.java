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
    private LoginUserRepository repository;
    /**
     * One Gson instance per presenter, reused for every getSendFlowerInfo response.
     */
    private Gson gson;

    public SquareCommentPresenter(CommentView view,LoginUserRepository repository){
        this.view = view;
        this.repository = repository;
        this.gson = new Gson();
    }

    @Override
    public void start() {

    }

    @Override
    public void userWorkLook(@NonNull String id) {
        // Goes through userWorkLook. The response string is dropped.
        repository.userWorkLook(id, new ResultCallback<String>() {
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
    public void subComment(@NonNull String id, @NonNull String reason) {
        // Uses RepositoryFactory's square repository rather than the injected one, so changing the
        // constructor's repository does not affect this call.
        RepositoryFactory.getSquareUserRepository().subComment(id, reason, new ResultCallback<String>() {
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
    public void getWordDetail(String id) {
        // Fetches the WordDetail for id and passes it to showWordDetail.
        repository.userWordDetail(id, new ResultCallback<WordDetail>() {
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
    public void getComments(@NonNull String id) {
        // This call also goes through RepositoryFactory, not the injected repository.
        RepositoryFactory.getSquareUserRepository().getComments(id, new ResultCallback<ArticleComment>() {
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
    public void submitComplain(@NonNull String id, @NonNull String reasonType, @NonNull String reasonText) {
        // reasonType and reasonText go to userComplain separately, with no check here.
        repository.userComplain(id, reasonType, reasonText, new ResultCallback<String>() {
            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.submitError(msg);
            }

            @Override
            public void onSuccess(String response) {
                view.submitSuccess();
            }
        });
    }

    @Override
    public void getUserComplain(@NonNull String id) {
        // Loads the UserComplain for id.
        repository.userComplainOp(id, new ResultCallback<UserComplain>() {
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
    public void sendFlower(@NonNull String id, @NonNull String flowerId, @NonNull int flowerNum) {
        // flowerNum is not range-checked. The response string goes to sendSuccess unchanged.
        repository.postSendFlower(id, flowerId,flowerNum, new ResultCallback<String>() {
            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.sendFailed(msg);
            }

            @Override
            public void onSuccess(String response) {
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
                // Gson returns null for an empty body, so showSendFlowerDialog may receive null.
                // Malformed JSON throws JsonSyntaxException out of onSuccess, and that never
                // reaches onError or the view.
                SendFlowerBean sendFlower = gson.fromJson(response, SendFlowerBean.class);
                view.showSendFlowerDialog(sendFlower);
            }
        });
    }
}
