/*
 * Checks app-info pages. An unknown title reaches getAppInfoError through UserInfoPresenter, and
 * HomePresenter finishes its first login-user refresh before loading the disclaimer page.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.ServerCase;
import com.evvalia.media.contract.AppUserContract;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.AppInfo;
import com.evvalia.media.data.login.LoginUserRepository;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class UserPresenterTest extends ServerCase {

    private final LoginUserRepository repository = RepositoryFactory.getLoginUserRepository();

    @Test
    public void appInfoByAnUnknownTitleIsAnError() throws Exception {
        new UserInfoPresenter(view(SettingsContract.SettingsView.class), repository).loadAppInfo("no_such_page");
        await("getAppInfoError");
    }

    @Test
    public void firstStartAndAppInfo() throws Exception {
        HomePresenter presenter = new HomePresenter(view(AppUserContract.LoginUserView.class), repository);
        presenter.refreshLoginUser();
        // The refresh must be awaited first, because await checks calls strictly in order.
        await("showLoginUserFinished");
        presenter.loadAppInfo("disclaimer");
        // The page is checked only for containing the title that was asked for.
        assertTrue(((AppInfo) await("showAppInfo")).getContent().contains("disclaimer"));
    }
}
