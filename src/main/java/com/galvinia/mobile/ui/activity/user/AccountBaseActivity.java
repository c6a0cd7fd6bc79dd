/*
 * Base activity for account screens that drives image-captcha and SMS-code requests through
 * AccountApiService. loadData() creates apiService, so the request methods only work after it has
 * run. requestImageCode() asks the server whether an image code is needed. If one is needed, it
 * passes the response to onImageCodeRequired(); if not and sendSmsIfNotRequired is set, it calls
 * sendSmsCode() without an image code. Overriding classes supply the type values and react through
 * the empty hook methods.
 */
package com.galvinia.mobile.ui.activity.user;

import io.reactivex.Observable;

import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.request.ImageCodeRequestParams;
import com.galvinia.mobile.comm.http.request.SendMsgParams;
import com.galvinia.mobile.comm.http.response.ImageCodeResponse;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.utils.ReflectFieldMapper;
import com.galvinia.mobile.ui.activity.BaseActivity;

public class AccountBaseActivity extends BaseActivity {
  protected AccountApiService apiService;

  /**
   * Sent as the image-code request type; returns -1 unless overridden.
   */
  protected int getImageCodeType() {
    return -1;
  }

  /**
   * Sent as smsType in sendSmsCode(); returns -1 unless overridden.
   */
  protected int getSmsType() {
    return -1;
  }

  protected void onSmsCodeSent() {

  }

  protected void sendSmsCode(final String account, String imageCode, String codeKey) {
    SendMsgParams params = new SendMsgParams();
    params.code = imageCode;
    params.codeKey = codeKey;
    params.smsType = getSmsType();
    params.mobile = account;
    // The request runs through bindRequest with the LOADING type, and onSmsCodeSent() runs only
    // from onData, that is, only after a successful response.
    swipeBackHelper
            .bindRequest(
                    apiService.sendMsgCode(ReflectFieldMapper.toFieldMap(params)),
                    LoadingTransformer.LoadingType.LOADING)
            .subscribe(new ResponseObserver<String>() {
              @Override
              protected void onData(String res) {
                super.onData(res);
                onSmsCodeSent();
              }
            });
  }

  protected void onImageCodeRequired(ImageCodeResponse model) {

  }

  protected void requestImageCode(final String account, final boolean sendSmsIfNotRequired) {
    ImageCodeRequestParams params = new ImageCodeRequestParams();
    params.type = getImageCodeType();
    params.account = account;
    Observable<Response<ImageCodeResponse>> res = apiService.getImageCode(ReflectFieldMapper.toFieldMap
            (params));
    swipeBackHelper
            .bindRequest(res, LoadingTransformer.LoadingType.NORMAL)
            .subscribe(new ResponseObserver<ImageCodeResponse>() {
              @Override
              protected void onData(ImageCodeResponse model) {
                super.onData(model);
                // Before the hook sees the response, model.codeKey is overwritten with
                // params.codeKey from this request.
                if (model.need) {
                  model.codeKey = params.codeKey;
                  AccountBaseActivity.this.onImageCodeRequired(model);
                } else {
                  if (sendSmsIfNotRequired) {
                    // When no captcha is needed, the SMS is requested with a null image code and a
                    // null key.
                    AccountBaseActivity.this.sendSmsCode(account, null, null);
                  }
                }
              }
            });
  }

  protected void requestImageCodeAnonymous(boolean sendSmsIfNotRequired) {
    // Passes a null account through to the image-code request.
    requestImageCode(null, sendSmsIfNotRequired);
  }

  @Override
  public int getContentLayoutId() {
    return -1;
  }

  @Override
  public int getTitleResId() {
    return -1;
  }

  @Override
  public void loadData() {
    apiService = RetrofitManager.getInstance().create(AccountApiService.class);
  }
}
