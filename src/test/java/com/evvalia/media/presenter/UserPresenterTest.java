package com.evvalia.media.presenter;

import com.evvalia.media.ServerCase;
import com.evvalia.media.config.AuthPrefs;
import com.evvalia.media.contract.AppUserContract;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.AppInfo;
import com.evvalia.media.data.entity.AppSetting;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.entity.UploadFile;
import com.evvalia.media.data.entity.UserIndex;
import com.evvalia.media.data.login.LoginUserRepository;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserPresenterTest extends ServerCase {

    private final LoginUserRepository repository = RepositoryFactory.getLoginUserRepository();

    @Test
    public void settingsPageData() throws Exception {
        UserInfoPresenter presenter = new UserInfoPresenter(view(SettingsContract.SettingsView.class), repository);
        presenter.checkUpdate();
        UserIndex index = (UserIndex) await("showUserIndex");
        assertTrue(index.getLevel_info().size() > 0);
        assertEquals("jump_recharge", index.getAd().getApp_identification());
        presenter.loadAppSetting();
        assertTrue(((AppSetting) await("showAppSetting")).getEmail().contains("@"));
        presenter.saveSetting("privacy_agreement");
        assertTrue(((AppInfo) await("showAppInfo")).getContent().startsWith(server.url()));
        presenter.saveSetting("no_such_page");
        await("getAppInfoError");
    }

    @Test
    public void nicknameAvatarAndLogout() throws Exception {
        UserInfoPresenter2 presenter = new UserInfoPresenter2(view(SettingsContract.UserView.class), repository);
        presenter.changeMobile("新名字");
        await("changeSuccess");
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        presenter.uploadFiles(Collections.singletonList(MultipartBody.Part.createFormData("file", "a.png", png)));
        @SuppressWarnings("unchecked")
        String file = ((List<UploadFile>) await("uploadSuccess")).get(0).getFile();
        presenter.updateHeadImage(file);
        await("updatePicSuccess");
        presenter.loadUserInfo();
        LoginUser user = (LoginUser) await("showLoginUser");
        assertEquals("新名字", user.getNick_name());
        assertEquals(file, user.getHead_img());

        AuthPrefs.setToken("t");
        presenter.logoutUser();
        await("logoutSuccess");
        assertEquals("", AuthPrefs.getToken());
    }

    @Test
    public void firstStartAndAppInfo() throws Exception {
        HomePresenter presenter = new HomePresenter(view(AppUserContract.LoginUserView.class), repository);
        presenter.refreshLoginUser();
        await("showLoginUserFinished");
        presenter.loadAppInfo("disclaimer");
        assertTrue(((AppInfo) await("showAppInfo")).getContent().contains("disclaimer"));
    }
}
