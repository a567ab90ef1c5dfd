package com.evvalia.media.presenter;

import com.evvalia.media.ServerCase;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.DownloadFile;
import com.evvalia.media.data.entity.UserUpload;
import com.evvalia.media.data.entity.WordDetail;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UploadDownloadPresenterTest extends ServerCase {

    @Test
    public void uploadsOfTheUserPagedAndDeleted() throws Exception {
        signIn("13800000002");
        UserUploadPresenter presenter = new UserUploadPresenter(view(SettingsContract.UploadView.class), RepositoryFactory.getLoginUserRepository());
        presenter.loadUploadPage(1);
        List<?> uploads = ((UserUpload) await("showFile")).getData();
        int id = ((com.evvalia.media.data.entity.UserUploadData) uploads.get(0)).getId();
        presenter.deleteUpload(String.valueOf(id));
        await("userDelSuccess");
        presenter.loadUploadPage(1);
        assertEquals(uploads.size() - 1, ((UserUpload) await("showFile")).getData().size());
        presenter.deleteUpload("99999");
        await("userDelError");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void downloadsAreKeptInTheDatabase() throws Exception {
        DownloadFilePresenter downloads = new DownloadFilePresenter(view(SettingsContract.DownloadView.class), RepositoryFactory.getLoginUserRepository());
        downloads.shareDownloadFile("3");
        WordDetail detail = (WordDetail) await("showWordDetail");
        File dir = new File(System.getProperty("java.io.tmpdir"), "work3");
        dir.mkdirs();
        DownloadFile file = new DownloadFile(null, detail.getWorks().getId(), 1, detail.getWorks().getTitle(), "", "1KB", dir.getPath(), "", detail.getWorks().getImgs());
        downloads.openDownloadFile(file);
        await("insertSuccess");

        DownloadManagePresenter manage = new DownloadManagePresenter(view(SettingsContract.LocalDownloadView.class), RepositoryFactory.getLoginUserRepository());
        manage.syncDownloads();
        List<DownloadFile> kept = (List<DownloadFile>) await("showDownloadFiles");
        assertEquals(detail.getWorks().getTitle(), kept.get(0).getfTitle());
        assertEquals(detail.getWorks().getImgs(), kept.get(0).getImgs());
        manage.deleteDownloads(Arrays.asList(kept.get(0)));
        await("delLocalMoreSuccess");
        assertFalse(dir.exists());
        manage.syncDownloads();
        assertTrue(((List<DownloadFile>) await("showDownloadFiles")).isEmpty());
    }
}
