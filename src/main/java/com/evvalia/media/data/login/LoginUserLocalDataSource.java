/*
 * Reads and writes the DownloadFile table through greenDAO, fetching the DAO from the
 * application's session on every call instead of holding it.
 */
package com.evvalia.media.data.login;

import com.evvalia.media.app.AiShareApplication;
import com.evvalia.media.data.entity.DownloadFile;
import com.evvalia.media.database.greenDao.db.DownloadFileDao;

import java.util.List;

/**
 * The works downloaded on this device, in the DownloadFile table.
 */
public class LoginUserLocalDataSource {

    private DownloadFileDao downloads() {
        return AiShareApplication.getInstance().getDaoSession().getDownloadFileDao();
    }

    public List<DownloadFile> getDownloadFiles() {
        // Highest Id first; each call runs the query again and returns a new list.
        return downloads().queryBuilder().orderDesc(DownloadFileDao.Properties.Id).list();
    }

    public void insertDownloadFile(DownloadFile file) {
        // Overwrites a row with the same key instead of failing; update, below, only changes an
        // existing row.
        downloads().insertOrReplace(file);
    }

    public void updateDownloadFile(DownloadFile file) {
        downloads().update(file);
    }

    public void deleteDownloadFiles(List<DownloadFile> files) {
        // One transaction covers the whole list.
        downloads().deleteInTx(files);
    }
}
