/*
 * Signs in, lists the first page of the user's uploads, deletes the first one and checks that the
 * page shrinks by one. It then checks that deleting an id the user does not have ends in
 * userDelError.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.ServerCase;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.UserUpload;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class UserUploadPresenterTest extends ServerCase {

    @Test
    public void uploadsOfTheUserPagedAndDeleted() throws Exception {
        signIn("13800000002");
        UserUploadPresenter presenter = new UserUploadPresenter(view(SettingsContract.UploadView.class), RepositoryFactory.getLoginUserRepository());
        presenter.loadUploadPage(1);
        List<?> uploads = ((UserUpload) await("showFile")).getData();
        // The id comes from the listed entries, so the test does not depend on fixed ids in the
        // server data.
        int id = ((com.evvalia.media.data.entity.UserUploadData) uploads.get(0)).getId();
        presenter.deleteUpload(String.valueOf(id));
        await("userDelSuccess");
        presenter.loadUploadPage(1);
        // The page holds one fewer entry only while all uploads fit on page 1.
        assertEquals(uploads.size() - 1, ((UserUpload) await("showFile")).getData().size());
        presenter.deleteUpload("99999");
        await("userDelError");
    }
}
