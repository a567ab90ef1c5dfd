package com.evvalia.media.presenter;

import com.evvalia.media.ServerCase;
import com.evvalia.media.contract.CircleContract;
import com.evvalia.media.contract.SearchContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.ArticleComment;
import com.evvalia.media.data.entity.CircleLabel;
import com.evvalia.media.data.entity.SearchIndex;
import com.evvalia.media.data.entity.SearchKey;
import com.evvalia.media.data.entity.SearchTime;
import com.evvalia.media.data.entity.SendFlowerBean;
import com.evvalia.media.data.entity.SquareArticle;
import com.evvalia.media.data.entity.SquareHome;
import com.evvalia.media.data.entity.UserComplain;
import com.evvalia.media.data.entity.WordDetail;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WorksPresenterTest extends ServerCase {

    @Test
    @SuppressWarnings("unchecked")
    public void circleLabelsAndTheirWorksPaged() throws Exception {
        new CircleLabelPresenter(view(CircleContract.CircleLabelView.class), RepositoryFactory.getCircleRepository()).loadLabels();
        CircleLabel label = ((List<CircleLabel>) await("showCircleLabels")).get(0);
        CircleArticlePresenter articles = new CircleArticlePresenter(view(CircleContract.CircleArticleView.class), RepositoryFactory.getCircleRepository());
        articles.loadArticle(label.getId(), 1);
        int first = ((SquareHome) await("showCircleArticle")).getData().size();
        assertTrue(first > 0);
        articles.loadArticle("9999", 1);
        await("getCircleArticleError");
    }

    @Test
    public void searchByWordPagedAndByTitle() throws Exception {
        SquareHomePresenter square = new SquareHomePresenter(view(SearchContract.SquareView.class), RepositoryFactory.getSquareUserRepository());
        square.loadSquareArticle(1, "");
        assertEquals(10, ((SquareHome) await("showSquareArticle")).getData().size());
        square.loadSquareArticle(2, "");
        String word = ((SquareHome) await("showSquareArticle")).getData().get(0).getTitle().substring(0, 2);
        square.refreshSquareArticle();
        assertTrue(((SearchIndex) await("showSquareSearch")).getList().size() > 0);
        square.loadSquareArticle(1, word);
        for (SquareArticle article : ((SquareHome) await("showSquareArticle")).getData()) {
            assertTrue(article.getTitle().contains(word));
        }
        new SearchTimePresenterImpl(view(SearchContract.SearchTimeView.class), RepositoryFactory.getSquareUserRepository()).searchByTime(word);
        @SuppressWarnings("unchecked")
        List<SearchTime> times = (List<SearchTime>) await("showSearchTimes");
        assertTrue(times.get(0).getTitle().contains(word));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchKeysAreKeptOnTheDevice() throws Exception {
        new SearchKeyPresenterImpl(view(SearchContract.SearchKeyView.class), RepositoryFactory.getSquareUserRepository()).searchByKey(new SearchKey(null, "猫"));
        await("insertSuccess");
        SquareSearchPresenterImpl search = new SquareSearchPresenterImpl(view(SearchContract.SquareSearchView.class), RepositoryFactory.getSquareUserRepository());
        search.refreshSquareSearch();
        assertEquals("猫", ((List<SearchKey>) await("showSearchKeys")).get(0).getKey());
        search.clearSquareSearch();
        await("clearSearchKeys");
        search.refreshSquareSearch();
        assertTrue(((List<SearchKey>) await("showSearchKeys")).isEmpty());
    }

    @Test
    public void commentComplainAndFlowersOnAWork() throws Exception {
        SquareCommentPresenter presenter = new SquareCommentPresenter(view(SearchContract.CommentView.class), RepositoryFactory.getLoginUserRepository());
        presenter.getWordDetail("4");
        WordDetail detail = (WordDetail) await("showWordDetail");
        String uid = detail.getUser().getUid();
        presenter.getComments("4");
        int before = ((ArticleComment) await("showComments")).getList().size();
        presenter.subComment("4", "好看");
        await("subCommentSuccess");
        presenter.getComments("4");
        List<?> after = ((ArticleComment) await("showComments")).getList();
        assertEquals(before + 1, after.size());

        presenter.getUserComplain(uid);
        UserComplain complain = (UserComplain) await("showUserComplain");
        presenter.submitComplain(uid, "4", complain.getList().get(0).getTitle());
        await("submitSuccess");

        signIn(uid.equals("10001") ? "13800000002" : "13800000001");
        presenter.getSendFlowerInfo();
        SendFlowerBean flowers = (SendFlowerBean) await("showSendFlowerDialog");
        int num = flowers.getData().getList().get(0).getNum();
        presenter.sendFlower(uid, "4", num);
        await("sendSuccess");
        presenter.sendFlower(uid, "4", 100000);
        await("sendFailed");
    }
}
