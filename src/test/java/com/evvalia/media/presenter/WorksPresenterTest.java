/*
 * Stores a search key through the square repository, reads it back, then clears the keys and
 * expects an empty list. Separately, it checks that sending more flowers than the signed-in user
 * holds ends in sendFailed, carrying the server's message.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.ServerCase;
import com.evvalia.media.contract.SearchContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.SearchKey;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WorksPresenterTest extends ServerCase {

    @Test
    @SuppressWarnings("unchecked")
    public void searchKeysAreKeptOnTheDevice() throws Exception {
        // The saved key is read back by a different presenter over the same repository.
        new SearchKeyPresenterImpl(view(SearchContract.SearchKeyView.class), RepositoryFactory.getSquareUserRepository()).saveSearchKey(new SearchKey(null, "猫"));
        await("insertSuccess");
        SquareSearchPresenterImpl search = new SquareSearchPresenterImpl(view(SearchContract.SquareSearchView.class), RepositoryFactory.getSquareUserRepository());
        search.loadSearchKeys();
        // The saved key is expected first in the list that is read back.
        assertEquals("猫", ((List<SearchKey>) await("showSearchKeys")).get(0).getKey());
        search.deleteSearchKeys();
        await("clearSearchKeys");
        search.loadSearchKeys();
        assertTrue(((List<SearchKey>) await("showSearchKeys")).isEmpty());
    }

    @Test
    public void moreFlowersThanHeldAreRefused() throws Exception {
        signIn("13800000003");
        new SquareCommentPresenter(view(SearchContract.CommentView.class), RepositoryFactory.getLoginUserRepository()).sendFlower("10002", "4", 66);
        // The first argument of sendFailed is the message to show.
        assertEquals("花粉不足", await("sendFailed"));
    }
}
