/*
 * Runs account requests: password, device-code and automatic login, registration, verification
 * codes, password reset and change, email binding and user info. Each method builds an RxJava
 * chain on LoginApi or UserApi that subscribes on the IO scheduler, observes on the main thread,
 * passes through ResultTransformer and ends in a BaseObserver whose onSuccess writes one LiveData
 * field. The three login methods first record the login type, session token, user id and email in
 * AppSettings and UserCache, then publish, so observers reacting to the result find the session
 * already stored. Failures are left to BaseObserver and never update the LiveData.
 */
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
    /**
     * The Void streams carry no data: a Void value can only be null, so observers treat any
     * emission as the success signal.
     */
    public MutableLiveData<Void> registerEmailResult = new MutableLiveData<>();
    public MutableLiveData<Void> sendVerifyCodeResult = new MutableLiveData<>();
    public MutableLiveData<Void> changePasswordResult = new MutableLiveData<>();
    public MutableLiveData<Void> bindEmailResult = new MutableLiveData<>();
    public MutableLiveData<Void> modifyPasswordResult = new MutableLiveData<>();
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
            // Delegates to BaseObserver's handling unchanged, so a rejected login reaches the same
            // error path as every other request.
            @Override
            public void handleApiError(ApiException exception) {
                super.handleApiError(exception);
            }

            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                // Credentials are written only after the server accepts them; setLoginType(false)
                // marks a password login, whereas codeLogin and autoLogin pass true.
                AppSettings.getInstance().setEmail(email);
                AppSettings.getInstance().setPassword(password);
                AppSettings.getInstance().setLoginType(false);
                AppSettings.getInstance().setSession(loginBean.getToken());
                // The numeric id becomes text by string concatenation, so an id of 42 is stored as
                // "42"; setValue comes last so observers see the stored session.
                UserCache.getInstance().saveUserId(loginBean.getUser().getId() + "");
                passwordLoginResult.setValue(loginBean);
            }
        });
    }

    /**
     * 一键登录
     */
    public void codeLogin() {
        // regDeviceCode takes no input from the caller, so the email saved on success comes from
        // the returned user rather than from any parameter.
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
                // No password is written on this path; only the returned email, login type, token
                // and user id are stored.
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
        // forgetPwd takes code, email, password in that order, unlike this method's code,
        // password, email, so swapping the arguments here would send the password as the email.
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
     * @param code
     * @param email
     * @param password
     */
    public void bindEmail(String code, String email, String password) {
        // code, email and password are forwarded in the order received, and success writes nothing
        // to AppSettings or UserCache.
        UserApi.Factory.create().bindEmail(code, email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer()).subscribe(new BaseObserver<Void>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onSuccess(Void aVoid) {
                bindEmailResult.setValue(aVoid);
            }
        });
    }


    /**
     * 注册邮箱
     *
     * @param email
     * @param password
     */
    public void registerEmail(String email, String password) {
        // Registration only signals success through registerEmailResult; it writes nothing to
        // AppSettings or UserCache.
        LoginApi.Factory.create().regEmail(email, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer()).subscribe(new BaseObserver<Void>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onSuccess(Void aVoid) {
                registerEmailResult.setValue(aVoid);
            }
        });
    }


    /**
     * 自动登录
     */
    public void autoLogin() {
        // autoLogin takes no arguments and, like codeLogin, stores the returned email, login type
        // true, token and user id before publishing to autoLoginResult.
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
     * 获取验证码
     *
     * @param type
     * @param account
     */
    public void sendVerifyCode(String type, String account) {
        // type and account reach getCode unchanged; this class checks neither value.
        LoginApi.Factory.create()
                .getCode(type, account).subscribeOn(Schedulers.io())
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


    public void fetchUserInfo() {
        // The UserBean is cached in UserCache before userInfoResult is set, so observers reading
        // the cache in their callback see the fresh copy.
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
     * 修改密码
     *
     * @param oldPassword
     * @param newPassword
     */
    public void modifyPassword(String oldPassword, String newPassword) {
        // Success emits null on modifyPasswordResult and leaves the password held in AppSettings
        // unchanged.
        UserApi.Factory.create().resetPwd(newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer()).subscribe(new BaseObserver<Void>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onSuccess(Void aVoid) {
                modifyPasswordResult.setValue(aVoid);
            }
        });
    }

}
