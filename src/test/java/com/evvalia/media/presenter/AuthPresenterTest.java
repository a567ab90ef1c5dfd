/*
 * Signs in through LoginPresenter against AppServer. A wrong verification code must end in
 * showSignInError, and the code the server sent must end in showSignInSuccess with the account
 * stored in AuthPrefs. After that, UserInfoPresenter can load the signed-in user.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.ServerCase;
import com.evvalia.media.config.AuthPrefs;
import com.evvalia.media.contract.AppUserContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.login.LoginUserRepository;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class AuthPresenterTest extends ServerCase {

    private final LoginUserRepository repository = RepositoryFactory.getLoginUserRepository();

    @Test
    public void signInWithTheSentCodeSavesTheUserAndAWrongCodeIsRefused() throws Exception {
        LoginPresenter presenter = new LoginPresenter(view(AppUserContract.SignInView.class), repository);
        presenter.requestAuth("13800000002");
        await("showVerifySent");
        // Picks a code certain to differ from the one sent: "111111" if the server sent "000000",
        // otherwise "000000".
        presenter.submitSignIn("13800000002", "000000".equals(server.sentCode("13800000002")) ? "111111" : "000000");
        // String.valueOf turns a null message into "null", so this asserts only that some error
        // text arrived.
        assertNotEquals("", String.valueOf(await("showSignInError")));

        presenter.submitSignIn("13800000002", server.sentCode("13800000002"));
        await("showSignInSuccess");
        assertEquals("10002", AuthPrefs.getAccount());
        new UserInfoPresenter(view(com.evvalia.media.contract.SettingsContract.SettingsView.class), repository).refreshLoginUser();
        assertEquals("山水之间", ((LoginUser) await("showLoginUser")).getNick_name());
    }
}
