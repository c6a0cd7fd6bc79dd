/*
 * Declares the passport account endpoints as a Retrofit interface, with one HTTP call per method,
 * each built from its annotations. @FormUrlEncoded methods send their @Field and @FieldMap values
 * as a form body, and GET methods put @Query and @QueryMap values in the URL. Every method returns
 * an RxJava Observable of the project's Response wrapper. The methods share no state; only values
 * the caller carries between them link the calls, such as the mobile number, smsCode, accountId or
 * openId.
 */
package com.galvinia.mobile.comm.http.service.user;

import io.reactivex.Observable;

import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.response.ImageCodeResponse;
import com.galvinia.mobile.entity.account.BindAccountEntity;
import com.galvinia.mobile.entity.account.LinkAccountEntity;
import com.galvinia.mobile.entity.mine.LoginEntity;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;

/**
 * Paths have no leading slash, so Retrofit resolves each against the base URL of the Retrofit
 * instance that creates this interface. smsValid and verityResetPwdMsg post to the same path and
 * differ only in passing type as a String or an int; both become the same text form field.
 * loginByThird pairs a {type} path segment with a fixed source=4 query written into the path.
 */
public interface AccountApiService {

    //获取验证码
    @GET("passportapi/passport/captcha")
    Observable<Response<ImageCodeResponse>> getImageCode(@QueryMap HashMap<String, String> params);

    //发送短信验证码接口
    @FormUrlEncoded
    @POST("passportapi/passport/mobile/sms/send")
    Observable<Response<String>> sendMsgCode(@FieldMap HashMap<String, String> params);

    //校验短信验证码
    @FormUrlEncoded
    @POST("passportapi/passport/mobile/sms/valid")
    Observable<Response<LinkAccountEntity>> smsValid(@Field("mobile") String mobile, @Field("smsCode") String smsCode, @Field("type") String type);

    //重置密码是校验短信验证码
    @FormUrlEncoded
    @POST("passportapi/passport/mobile/sms/valid")
    Observable<Response<LinkAccountEntity>> verityResetPwdMsg(@Field("mobile") String mobile, @Field("smsCode") String smsCode, @Field("type") int type);

    //获取手机号联合的的账号列表
    @GET("passportapi/passport/mobile/accounts")
    Observable<Response<LinkAccountEntity>> getLinkAccounts(@Query("mobile") String mobile);

    //重置密码
    @FormUrlEncoded
    @POST("passportapi/passport/reset/pwd/sms")
    Observable<Response<String>> resetPwd(@Field("mobile") String mobile, @Field("accountId") String accountId, @Field("pwd") String pwd);

    //设置密码
    @FormUrlEncoded
    @POST("passportapi/passport/user/password/set")
    Observable<Response<String>> setPwd(@Field("pwd") String pwd);

    //修改密码
    @FormUrlEncoded
    @POST("passportapi/passport/user/password")
    Observable<Response<String>> updatePwd(@Field("oldPwd") String oldPwd, @Field("pwd") String pwd);

    //发送绑定邮箱账户
    @FormUrlEncoded
    @POST("passportapi/passport/user/email/validCode/send")
    Observable<Response<String>> bindEmail(@Field("email") String email, @Field("sync") boolean sync);

    //发送重置密码邮件
    @FormUrlEncoded
    @POST("passportapi/passport/send/reset/pwd/email")
    Observable<Response<String>> sendEmail(@Field("email") String email);

    //登录
    @FormUrlEncoded
    @POST("passportapi/passport/login/user/account/app")
    Observable<Response<LoginEntity>> login(@FieldMap HashMap<String, String> params);

    //第三方登录
    @FormUrlEncoded
    @POST("passportapi/passport/user/app/login/{type}?source=4")
    Observable<Response<LoginEntity>> loginByThird(@Path("type") String type, @Field("openid") String openId, @Field("accessToken") String accessToken, @Field("state") String state);

    //退出
    @GET("passportapi/passport/logout")
    Observable<Response<String>> loginOut();

    /**
     * Sends the company account and password together with a codeKey and code pair as four form
     * fields, and returns the same LoginEntity type as the other login calls.
     */
    @FormUrlEncoded
    @POST("passportapi/passport/login/company/app")
    Observable<Response<LoginEntity>> loginByCompany(@Field("account") String account, @Field("password") String password, @Field("codeKey") String codeKey, @Field("code") String code);

    /**
     * Posts mobile, smsCode and accountId as form fields; bindAccount sends the same three keys
     * plus openId.
     */
    @FormUrlEncoded
    @POST("passportapi/passport/login/user/sms/app")
    Observable<Response<LoginEntity>> loginByPhone(@Field("mobile") String mobile, @Field("smsCode") String smsCode, @Field("accountId") String accountId);

    @FormUrlEncoded
    @POST("passportapi/passport/user/createAndBind/account/app")
    Observable<Response<LoginEntity>> createAccount(@Field("mobile") String mobile, @Field("openId") String openId, @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("passportapi/passport/user/bind/account/app")
    Observable<Response<LoginEntity>> bindAccount(@Field("openId") String openId, @Field("accountId") String accountId, @Field("mobile") String mobile, @Field("smsCode") String smsCode);

    //修改手机号
    @FormUrlEncoded
    @POST("passportapi/passport/user/mobile")
    Observable<Response<String>> updatePhone(@Field("mobile") String mobile, @Field("smsCode") String smsCode);

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("passportapi/passport/company/account/baseInfo")
    Observable<Response<String>> completeCompanyInfo(@FieldMap HashMap<String, String> params);

    /**
     * Same header as completeCompanyInfo; annotation order has no effect.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @FormUrlEncoded
    @POST("passportapi/passport/company/register/app")
    Observable<Response<LoginEntity>> registerByCompany(@FieldMap HashMap<String, String> params);

    /**
     * Unlike registerByCompany, this sends the map with the default form Content-Type and no
     * explicit charset.
     */
    @FormUrlEncoded
    @POST("passportapi/passport/user/register/app")
    Observable<Response<LoginEntity>> register(@FieldMap HashMap<String, String> params);

    //获取绑定账户列表
    @GET("passportapi/passport/user/bind")
    Observable<Response<BindAccountEntity>> bindAccountList();

    //解除绑定第三方账号
    @POST("passportapi/passport/user/unbind/{type}")
    Observable<Response<String>> unBindAccount(@Path("type") String type);

}
