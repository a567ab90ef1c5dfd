/*
 * Holds an AuthBaseView and a LoginUserRepository, but requestAuth and start have empty bodies, so
 * neither calls the repository or the view.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.contract.AppUserContract;
import com.evvalia.media.data.login.LoginUserRepository;

public class PhoneVerifyPresenter implements AppUserContract.AuthBasePresenter {

    private AppUserContract.AuthBaseView view;

    private LoginUserRepository repository;

    public PhoneVerifyPresenter(AppUserContract.AuthBaseView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }


    @Override
    public void requestAuth(String phone) {

    }

    @Override
    public void start() {

    }
}
