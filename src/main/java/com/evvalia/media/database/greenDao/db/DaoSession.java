/*
 * A greenDAO session that owns one DAO each for the ChannelInfoLocal, DownloadFile and SearchKey
 * entities. The constructor copies each DAO's configuration out of the shared map and gives the
 * copy an identity scope of the requested type. It then builds the DAO on that copy and registers
 * it under its entity class. The getters hand out those same instances, and clear() empties every
 * identity scope they cache.
 */
package com.evvalia.media.database.greenDao.db;

import com.evvalia.media.data.entity.ChannelInfoLocal;
import com.evvalia.media.data.entity.DownloadFile;
import com.evvalia.media.data.entity.SearchKey;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig channelInfoLocalDaoConfig;
    private final DaoConfig downloadFileDaoConfig;
    private final DaoConfig searchKeyDaoConfig;

    private final ChannelInfoLocalDao channelInfoLocalDao;
    private final DownloadFileDao downloadFileDao;
    private final SearchKeyDao searchKeyDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning puts the identity scope set up on the next line on this session's own copy, not
        // on the config shared through the map. The map must hold an entry for each of the three
        // DAO classes, or get returns null and clone throws.
        channelInfoLocalDaoConfig = daoConfigMap.get(ChannelInfoLocalDao.class).clone();
        channelInfoLocalDaoConfig.initIdentityScope(type);

        downloadFileDaoConfig = daoConfigMap.get(DownloadFileDao.class).clone();
        downloadFileDaoConfig.initIdentityScope(type);

        searchKeyDaoConfig = daoConfigMap.get(SearchKeyDao.class).clone();
        searchKeyDaoConfig.initIdentityScope(type);

        channelInfoLocalDao = new ChannelInfoLocalDao(channelInfoLocalDaoConfig, this);
        downloadFileDao = new DownloadFileDao(downloadFileDaoConfig, this);
        searchKeyDao = new SearchKeyDao(searchKeyDaoConfig, this);

        // Registering by entity class lets the base session's generic calls find the matching DAO
        // for a given entity object.
        registerDao(ChannelInfoLocal.class, channelInfoLocalDao);
        registerDao(DownloadFile.class, downloadFileDao);
        registerDao(SearchKey.class, searchKeyDao);
    }

    public void clear() {
        channelInfoLocalDaoConfig.clearIdentityScope();
        downloadFileDaoConfig.clearIdentityScope();
        searchKeyDaoConfig.clearIdentityScope();
    }

    public ChannelInfoLocalDao getChannelInfoLocalDao() {
        return channelInfoLocalDao;
    }

    public DownloadFileDao getDownloadFileDao() {
        return downloadFileDao;
    }

    public SearchKeyDao getSearchKeyDao() {
        return searchKeyDao;
    }

}
