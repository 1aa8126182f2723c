package com.belbezo.proxy.user;

import androidx.lifecycle.MutableLiveData;

import com.belbezo.proxy.base.mvvm.BaseViewModel;
import com.belbezo.proxy.bean.LoginBean;
import com.belbezo.proxy.bean.UserBean;


public class UserViewModelProxy extends BaseViewModel<UserViewModel> {
    public MutableLiveData<LoginBean> passwordLoginResult;
    public MutableLiveData<LoginBean> codeLoginResult;
    public MutableLiveData<LoginBean> autoLoginResult;
    public MutableLiveData<Void> sendVerifyCodeResult;
    public MutableLiveData<Void> registerResult;
    public MutableLiveData<Void> changePasswordResult;
    public MutableLiveData<UserBean> userInfoResult;
    public MutableLiveData<Void> bindPhoneResult;
    public MutableLiveData<Void> deleteAccountResult;


    public UserViewModelProxy() {
        passwordLoginResult = model.passwordLoginResult;
        codeLoginResult = model.codeLoginResult;
        autoLoginResult = model.autoLoginResult;
        sendVerifyCodeResult = model.sendVerifyCodeResult;
        registerResult = model.registerResult;
        changePasswordResult = model.changePasswordResult;
        userInfoResult = model.userInfoResult;
        bindPhoneResult = model.bindPhoneResult;
        deleteAccountResult = model.deleteAccountResult;
    }


    public void changePassword(String code, String password, String email) {
        model.changePassword(code, password, email);
    }

    @Override
    protected UserViewModel createModel() {
        return new UserViewModel();
    }


    public void fetchUserInfo() {
        model.fetchUserInfo();
    }


    public void sendVerifyCode(String email, String type) {
        model.sendVerifyCode(email, type);
    }

    public void autoLogin() {
        model.autoLogin();
    }

    public void bindPhone(String phone, String password, String code) {
        model.bindPhone(phone, password, code);
    }

    public void passwordLogin(String phone, String password) {
        model.passwordLogin(phone, password);
    }

    public void register(String email, String code) {
        model.register(email, code);
    }

    public void deleteAccount(String string1, String string2) {
        model.deleteAccount(string1, string2);
    }

    public void codeLogin() {
        model.codeLogin();
    }
}
