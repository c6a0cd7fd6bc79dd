/*
 * Base observer that unpacks the server's Response wrapper by its result code. On success it saves
 * the server time, then calls onData with the payload and onResponse with the whole response, both
 * for subclasses to override. An expired-token code shows a toast, opens a login screen and clears
 * the stored login. Any other code shows the server's message. Transport failures show a timeout
 * or generic network toast, and a timeout also drops the shared RetrofitManager instance so the
 * next getInstance builds a new client. Toasts appear only while showError is true, its default.
 */
package com.galvinia.mobile.comm.http;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.disposables.Disposable;

import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.utils.ActivityStack;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.LoginSession;
import com.galvinia.mobile.ui.activity.user.CompanyLoginActivity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;

import java.net.SocketTimeoutException;

public class ResponseObserver<T> implements io.reactivex.Observer<Response<T>> {

    private Disposable disposable;

    private boolean showError = true;

    public ResponseObserver() {
    }

    public ResponseObserver(boolean showError) {
        this.showError = showError;
    }

    /**
     * Chooses the company or phone login screen from the stored "isCompanyLogin" flag and starts
     * it from the top activity with request code 3. SINGLE_TOP keeps a second copy from being
     * stacked when that screen is already on top.
     */
    private void jumpToLogin() {
        Boolean isCompanyLogin = AppPreferences.getInstance(JJRWAApplication.getContext()).getValue("isCompanyLogin", Boolean.class);
        Intent intent = new Intent();
        intent.setClass(ActivityStack.getInstance().currentActivity(), isCompanyLogin ? CompanyLoginActivity.class : LoginByPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityStack.getInstance().currentActivity().startActivityForResult(intent, 3);
    }

    /**
     * Only valid after onSubscribe has stored the disposable.
     */
    public void dispose() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onNext(Response<T> response) {
        // Codes are compared as strings, e.g. "000000" for success and "10005" for an expired
        // token.
        if (response.code.equals(ResultCode.success.getCode())) {
            AppPreferences.getInstance(ActivityStack.getInstance().currentActivity()).saveServerTime(response.responseTime);
            onData(response.data);
            // onData runs before onResponse, so a subclass that overrides both sees the payload
            // first.
            onResponse(response);
        } else if (response.code.equals(ResultCode.token_out.getCode())) {
            showToast("登录信息已过期,请重新登录");
            // The login screen is started before the stored login info is cleared.
            jumpToLogin();
            LoginSession.clearLoginInfo();
        } else {
            showToast(response.message);
        }
    }

    /**
     * 数据保存,页面展示等
     */
    protected void onData(T t) {

    }

    protected void showToast(String message) {
        if (showError) {
            Activity activity = ActivityStack.getInstance().currentActivity();
            if (activity != null) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    protected void onResponse(Response<T> response) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            showToast("网络请求超时");
            RetrofitManager.getInstance().reset();
        } else {
            showToast("网络请求错误");
        }
        // Logged whether or not a toast was shown, so failures stay visible when showError is
        // false.
        Log.e("TAG", String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
