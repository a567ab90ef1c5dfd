/*
 * Stores and reads search words in the SearchKey table through greenDAO, getting the DAO from the
 * application session on each call.
 */
package com.evvalia.media.data.square;

import com.evvalia.media.app.AiShareApplication;
import com.evvalia.media.data.entity.SearchKey;
import com.evvalia.media.database.greenDao.db.SearchKeyDao;

import java.util.List;

/**
 * The words searched on this device, in the SearchKey table, newest first.
 */
public class SquareLocalDataSource {

    private SearchKeyDao searchKeys() {
        return AiShareApplication.getInstance().getDaoSession().getSearchKeyDao();
    }

    public List<SearchKey> getSearchKeys() {
        // Sorted by Id descending; every call queries again.
        return searchKeys().queryBuilder().orderDesc(SearchKeyDao.Properties.Id).list();
    }

    public void insertSearchKey(SearchKey searchKey) {
        // Plain insert: nothing checks for an earlier row with the same word.
        searchKeys().insert(searchKey);
    }

    public void deleteAllSearchKeys() {
        searchKeys().deleteAll();
    }
}
