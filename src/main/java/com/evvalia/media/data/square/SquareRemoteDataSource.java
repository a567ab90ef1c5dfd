/*
 * Builds each search or comment call on SearchApi and hands it, with the caller's callback, to the
 * matching RemoteDataSource helper: one with the class of a single object, list with the element
 * class, text for plain replies.
 */
package com.evvalia.media.data.square;

import com.evvalia.media.api.SearchApi;
import com.evvalia.media.data.RemoteDataSource;
import com.evvalia.media.data.entity.ArticleComment;
import com.evvalia.media.data.entity.SearchIndex;
import com.evvalia.media.data.entity.SearchTime;
import com.evvalia.media.data.entity.SquareHome;

import java.util.List;

import mlnx.com.fangutils.http.callback.HttpCallback.ResultCallback;

/**
 * Search and comment requests to the server, through SearchApi.
 */
public class SquareRemoteDataSource extends RemoteDataSource {

    private SearchApi api() {
        return service(SearchApi.class);
    }

    /**
     * Type and label 0: works of every type and label.
     */
    public void getSquareArticle(int page, int pageSize, String word, ResultCallback<SquareHome> callback) {
        // word goes through unchanged; the repository does not mark it NonNull.
        one(api().getWorksIndexFiltered(page, pageSize, word, 0, 0), SquareHome.class, callback);
    }

    public void getSearchKey(ResultCallback<SearchIndex> callback) {
        one(api().getSearchWords(), SearchIndex.class, callback);
    }

    public void getSearchTime(String word, ResultCallback<List<SearchTime>> callback) {
        // The reply is read as a list of SearchTime for word.
        list(api().searchTitle(word), SearchTime.class, callback);
    }

    public void getComments(String worksId, ResultCallback<ArticleComment> callback) {
        one(api().getCommentsChat(worksId), ArticleComment.class, callback);
    }

    public void subComment(String worksId, String configId, ResultCallback<String> callback) {
        // configId is passed as given beside worksId; the reply is read only as text.
        text(api().setUserWorksComments(worksId, configId), callback);
    }
}
