/*
 * Gives screens access to UserViewModel: the constructor copies the model's LiveData references
 * into public fields, and each method forwards its arguments unchanged to the model method of the
 * same name. Because the fields are the very objects the model writes to, observing them here sees
 * every result the model publishes; no request logic or state lives in this class.
 */
package com.belbezo.proxy.user;

import androidx.lifecycle.MutableLiveData;

import com.belbezo.proxy.base.mvvm.BaseViewModel;
import com.belbezo.proxy.bean.LoginBean;
import com.belbezo.proxy.bean.UserBean;


public class UserViewModelProxy extends BaseViewModel<UserViewModel> {
    public MutableLiveData<LoginBean> passwordLoginResult;
    public MutableLiveData<LoginBean> codeLoginResult;
    public MutableLiveData<LoginBean> autoLoginResult;
    public MutableLiveData<Void> registerEmailResult;
    public MutableLiveData<Void> sendVerifyCodeResult;
    public MutableLiveData<Void> changePasswordResult;
    public MutableLiveData<UserBean> userInfoResult;
    public MutableLiveData<Void> bindEmailResult;
    public MutableLiveData<Void> modifyPasswordResult;


    /**
     * Runs after the superclass constructor, which must already have set model, otherwise these
     * reads fail with a NullPointerException.
     */
    public UserViewModelProxy() {
        passwordLoginResult = model.passwordLoginResult;
        codeLoginResult = model.codeLoginResult;
        autoLoginResult = model.autoLoginResult;
        registerEmailResult = model.registerEmailResult;
        sendVerifyCodeResult = model.sendVerifyCodeResult;
        changePasswordResult = model.changePasswordResult;
        userInfoResult = model.userInfoResult;
        bindEmailResult = model.bindEmailResult;
        modifyPasswordResult = model.modifyPasswordResult;
    }


    public void changePassword(String code, String password, String email) {
        model.changePassword(code, password, email);
    }

    /**
     * Each proxy builds its own UserViewModel, so two proxies never share LiveData or pending
     * requests.
     */
    @Override
    protected UserViewModel createModel() {
        return new UserViewModel();
    }


    public void fetchUserInfo() {
        model.fetchUserInfo();
    }


    public void registerEmail(String email, String password) {
        model.registerEmail(email, password);
    }

    public void autoLogin() {
        model.autoLogin();
    }

    public void bindEmail(String code, String email, String password) {
        model.bindEmail(code, email, password);
    }

    public void passwordLogin(String email, String password) {
        model.passwordLogin(email, password);
    }

    public void sendVerifyCode(String type, String account) {
        model.sendVerifyCode(type, account);
    }

    /**
     * Both passwords are passed through as given; the model decides what reaches the server.
     */
    public void modifyPassword(String oldPassword, String newPassword) {
        model.modifyPassword(oldPassword, newPassword);
    }

    public void codeLogin() {
        model.codeLogin();
    }
}
