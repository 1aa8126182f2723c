package com.belbezo.proxy.user;

import androidx.lifecycle.MutableLiveData;

import com.belbezo.proxy.base.mvvm.BaseModel;
import com.belbezo.proxy.bean.LoginBean;
import com.belbezo.proxy.bean.UserBean;
import com.belbezo.proxy.bean.VipTimeBean;
import com.belbezo.proxy.network.ApiException;
import com.belbezo.proxy.network.ResultTransformer;
import com.belbezo.proxy.api.user.LoginApi;
import com.belbezo.proxy.api.user.UserApi;
import com.belbezo.proxy.network.ui.BaseObserver;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.storage.UserCache;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class UserViewModel extends BaseModel {
    public MutableLiveData<LoginBean> passwordLoginResult = new MutableLiveData<>();
    public MutableLiveData<LoginBean> codeLoginResult = new MutableLiveData<>();
    public MutableLiveData<LoginBean> autoLoginResult = new MutableLiveData<>();
    public MutableLiveData<Void> sendVerifyCodeResult = new MutableLiveData<>();
    public MutableLiveData<Void> registerResult = new MutableLiveData<>();
    public MutableLiveData<Void> changePasswordResult = new MutableLiveData<>();
    public MutableLiveData<Void> bindPhoneResult = new MutableLiveData<>();
    public MutableLiveData<Void> deleteAccountResult = new MutableLiveData<>();
    public MutableLiveData<UserBean> userInfoResult = new MutableLiveData<>();
    public MutableLiveData<VipTimeBean> vipTimeResult = new MutableLiveData<>();
    public MutableLiveData<ApiException> sessionResult = new MutableLiveData<>();

    /**
     * 密码登录
     *
     * @param email
     * @param password
     */
    public void passwordLogin(String email, String password) {
        LoginApi.Factory.create()
                .emailLogin(email, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer()).subscribe(new BaseObserver<LoginBean>() {
            @Override
            public void handleApiError(ApiException exception) {
                super.handleApiError(exception);
            }

            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                AppSettings.getInstance().setEmail(email);
                AppSettings.getInstance().setPassword(password);
                AppSettings.getInstance().setLoginType(false);
                AppSettings.getInstance().setSession(loginBean.getToken());
                UserCache.getInstance().saveUserId(loginBean.getUser().getId() + "");
                passwordLoginResult.setValue(loginBean);
            }
        });
    }

    /**
     * 一键登录
     */
    public void codeLogin() {
        LoginApi.Factory.create()
                .regDeviceCode().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer()).subscribe(new BaseObserver<LoginBean>() {
            @Override
            public void handleApiError(ApiException exception) {
                super.handleApiError(exception);
            }

            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                AppSettings.getInstance().setEmail(loginBean.getUser().getEmail());
                AppSettings.getInstance().setLoginType(true);
                AppSettings.getInstance().setSession(loginBean.getToken());
                UserCache.getInstance().saveUserId(loginBean.getUser().getId() + "");
                codeLoginResult.setValue(loginBean);
            }
        });
    }

    /**
     * 重置密码
     *
     * @param code
     * @param password
     * @param email
     */
    public void changePassword(String code, String password, String email) {
        UserApi.Factory.create().forgetPwd(code, email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer()).subscribe(new BaseObserver<Void>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onSuccess(Void aVoid) {
                changePasswordResult.setValue(aVoid);
            }
        });
    }

    /**
     * 绑定邮箱
     *
     * @param email
     * @param code
     * @param password
     */
    public void bindPhone(String email, String code, String password) {
        UserApi.Factory.create().bindEmail(email, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer()).subscribe(new BaseObserver<Void>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onSuccess(Void aVoid) {
                bindPhoneResult.setValue(aVoid);
            }
        });
    }


    /**
     * 获取验证码
     *
     * @param email
     * @param type
     */
    public void sendVerifyCode(String email, String type) {
        LoginApi.Factory.create().regEmail(email, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer()).subscribe(new BaseObserver<Void>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onSuccess(Void aVoid) {
                sendVerifyCodeResult.setValue(aVoid);
            }
        });
    }


    /**
     * 自动登录
     */
    public void autoLogin() {
        LoginApi.Factory.create()
                .autoLogin().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer()).subscribe(new BaseObserver<LoginBean>() {
            @Override
            public void handleApiError(ApiException exception) {
                super.handleApiError(exception);
            }

            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                AppSettings.getInstance().setEmail(loginBean.getUser().getEmail());
                AppSettings.getInstance().setLoginType(true);
                AppSettings.getInstance().setSession(loginBean.getToken());
                UserCache.getInstance().saveUserId(loginBean.getUser().getId() + "");
                autoLoginResult.setValue(loginBean);
            }
        });
    }


    /**
     * 注册
     *
     * @param email
     * @param code
     */
    public void register(String email, String code) {
        LoginApi.Factory.create()
                .getCode(email, code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer()).subscribe(new BaseObserver<Void>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onSuccess(Void aVoid) {
                registerResult.setValue(aVoid);
            }
        });
    }


    public void fetchUserInfo() {
        UserApi.Factory.create()
                .userInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer()).subscribe(new BaseObserver<UserBean>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onSuccess(UserBean userBean) {
                UserCache.getInstance().saveUser(userBean);
                userInfoResult.setValue(userBean);
            }
        });
    }

    /**
     * 注销账户
     *
     * @param code1
     * @param code2
     */
    public void deleteAccount(String code1, String code2) {
        UserApi.Factory.create().resetPwd(code2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer()).subscribe(new BaseObserver<Void>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onSuccess(Void aVoid) {
                deleteAccountResult.setValue(aVoid);
            }
        });
    }

}
