/*
 * Declares profile, statistics, favorites, feedback and image upload policy calls as a Retrofit
 * interface whose paths span several prefixes: jjrw/m, passportapi, zhaopin/appapi and
 * toutiao/appapi. Each method returns an RxJava Observable of the Response wrapper. Form methods
 * send @Field values, @Body methods hand a parameter object to the Retrofit converter, and GET and
 * DELETE methods put their arguments in the query string. The methods keep no shared state, so any
 * order between calls is left to the caller.
 */
package com.galvinia.mobile.comm.http.service.user;

import io.reactivex.Observable;

import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.request.BurstParams;
import com.galvinia.mobile.comm.http.request.FeedBackParams;
import com.galvinia.mobile.comm.http.request.UpdateIndustryParams;
import com.galvinia.mobile.comm.http.response.FavoriteResponse;
import com.galvinia.mobile.entity.common.UploadImagePolicy;
import com.galvinia.mobile.entity.mine.AppShareInfoEntity;
import com.galvinia.mobile.entity.mine.CompanyInfoEntity;
import com.galvinia.mobile.entity.mine.CompleteUserInfoEntity;
import com.galvinia.mobile.entity.mine.JobCountEntity;
import com.galvinia.mobile.entity.mine.UserIdentityEntity;
import com.galvinia.mobile.entity.mine.UserInfoEntity;
import com.galvinia.mobile.entity.news.NewsCategory;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.entity.news.NewsFavoriteEntity;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;

public interface MineApiService {

    //获取企业头部信息
    @GET("jjrw/m/company/head")
    Observable<Response<CompanyInfoEntity>> getCompanyHeadInfo();

    //企业基础信息
    @GET("passportapi/passport/account")
    Observable<Response<CompanyInfoEntity>> getCompanyInfo();

    //应聘职位数量
    @GET("jjrw/m/applyjob/count")
    Observable<Response<JobCountEntity>> jobCount();

    //公司发布的职位统计
    @GET("jjrw/m/company/statistic")
    Observable<Response<JobCountEntity>> companyStatistic();

    /**
     * Sends a single avatar form field; the reply body is typed as a plain String.
     */
    @FormUrlEncoded
    @POST("passportapi/passport/user/upload/avatar")
    Observable<Response<String>> updateUserAvatar(@Field("avatar") String avatar);

    @FormUrlEncoded
    @POST("passportapi/passport/user/companyname")
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    Observable<Response<String>> changeCompanyName(@Field("companyName") String companyName);

    /**
     * Same charset header as changeCompanyName, applied here to the name field.
     */
    @FormUrlEncoded
    @POST("passportapi/passport/user/name")
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    Observable<Response<String>> changeName(@Field("name") String name);

    /**
     * The Java parameter is called info, but its value is sent under the form key selfInfo.
     */
    @FormUrlEncoded
    @POST("passportapi/passport/user/selfInfo")
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    Observable<Response<String>> changeInfo(@Field("selfInfo") String info);

    /**
     * Sent under the key position, without the explicit charset header that the name calls carry.
     */
    @FormUrlEncoded
    @POST("passportapi/passport/user/position")
    Observable<Response<String>> updateUserPosition(@Field("position") String positionName);

    @POST("passportapi/passport/user/industry")
    Observable<Response<String>> updateUserIndustry(@Body UpdateIndustryParams params);

    //获取应用分享信息
    @GET("zhaopin/appapi/app/siteinfo")
    Observable<Response<AppShareInfoEntity>> getAppShareInfo();

    //反馈信息
    @POST("zhaopin/appapi/feedback/submit")
    Observable<Response<String>> feedBack(@Body FeedBackParams params);

    //爆料
    @POST("toutiao/appapi/clue/submit")
    Observable<Response<String>> contribute(@Body BurstParams params);

    //获取阿里oss上传策略
    @GET("passportapi/passport/user/image/policy")
    Observable<Response<UploadImagePolicy>> aliPolicyAvatar();
    /**
     * Returns the same UploadImagePolicy type as aliPolicyAvatar, but fetches it from a toutiao
     * path.
     */
    @GET("toutiao/appapi/clue/image/policy")
    Observable<Response<UploadImagePolicy>> aliPolicyBurst();
    /**
     * This is the third policy call, under zhaopin; the three calls differ only in their path.
     */
    @GET("zhaopin/appapi/feedback/image/policy")
    Observable<Response<UploadImagePolicy>> aliPolicyFeedback();


    //查询是否已经收藏,已收藏，返回数字
    @GET("toutiao/appapi/subject/favorite/joined")
    Observable<Response<FavoriteResponse>> isFavorite(@Query("subjectId") String subjectId);

    //收藏
    @FormUrlEncoded
    @POST("toutiao/appapi/subject/favorite")
    Observable<Response<NewsFavoriteEntity>> favorite(@Field("subjectId") String subjectId);
    //取消收藏
    @DELETE("toutiao/appapi/subject/favorite")
    Observable<Response<NewsFavoriteEntity>> cancelFavorite(@Query("subjectIds") String subjectIds);

    //我的收藏-头条、直播
    @GET("toutiao/appapi/user/subject/favorite")
    Observable<Response<PageResult<NewsEntity>>> favoriteList(@QueryMap HashMap<String,String> params);
    //我的收藏-视频
    @GET("toutiao/appapi/user/live/favorite")
    Observable<Response<PageResult<NewsEntity>>> favoriteLiveList(@QueryMap HashMap<String,String> params);
    //我的收藏-栏目
    @GET("toutiao/appapi/user/catalog/favorite")
    Observable<Response<NewsCategory>> catalogFavorite(@QueryMap HashMap<String,String> params);

    //完善用户信息
    @POST("passportapi/passport/user/baseInfo")
    Observable<Response<String>> completeUserInfo(@Body CompleteUserInfoEntity entity);

    //查看用户的标签列表
    @GET("passportapi/passport/identity/{type}")
    Observable<Response<UserIdentityEntity>> getUserIdentity(@Path("type")String type,@Query("id") String identityId,@Query("ids") String identityIds);

    //查看用户信息
    @GET("passportapi/passport/user/baseInfo")
    Observable<Response<UserInfoEntity>> getUserInfoEntity();

}
