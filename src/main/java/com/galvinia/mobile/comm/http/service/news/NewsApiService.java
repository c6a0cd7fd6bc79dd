/*
 * Declares the Retrofit endpoints behind the news home and catalog screens: the dynamic feed and
 * search, extra home blocks and job recommendations keyed by name, catalog and media-account pages
 * with their subscriptions, browsing history, video play authorization, and news details with
 * related items. Each method returns a cold RxJava Observable over the Response wrapper and issues
 * its HTTP request only when subscribed. Most list calls page by a lastCursor query value, while
 * loadBrowse pages by numeric index and size. The methods keep no shared state.
 */
package com.galvinia.mobile.comm.http.service.news;

import com.google.gson.JsonArray;

import io.reactivex.Observable;

import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.response.NewsResponse;
import com.galvinia.mobile.entity.news.CategoryNewsEntity;
import com.galvinia.mobile.entity.news.JobRmdEntity;
import com.galvinia.mobile.entity.news.MediaAuthEntity;
import com.galvinia.mobile.entity.news.NewsCategory;
import com.galvinia.mobile.entity.news.NewsDetailsEntity;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.entity.news.NewsHotKeywords;
import com.galvinia.mobile.entity.news.NewsSubscriber;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.HashMap;
import java.util.List;

public interface NewsApiService {
    /**
     * pullDown is written as the text true or false, and a null String argument is left out of the
     * query; for example, lastCursor null with pullDown true sends only dynamicKey, dynamicValue
     * and pullDown=true.
     */
    @GET("toutiao/appapi/index/news/dynamic")
    Observable<Response<NewsResponse>> news(@Query("lastCursor") String lastCursor, @Query("dynamicKey") String dynamicKey, @Query("dynamicValue") String dynamicValue, @Query("pullDown") boolean pullDown);

    /**
     * Each key of the returned map holds an undecoded JsonArray, so the caller parses the items
     * for each key itself.
     */
    @GET("toutiao/appapi/index/block/dynamic")
    Observable<Response<HashMap<String, JsonArray>>> loadOtherNews(@Query("location") String location);

    @GET("toutiao/appapi/index/news/search")
    Observable<Response<NewsResponse>> searchNews(@Query("keyword") String word, @Query("category") String category, @Query("lastCursor") String lastCursor);

    /**
     * Here the converter decodes each map value straight into a list of JobRmdEntity.
     */
    @GET("toutiao/appapi/index/zhaopin/dynamic")
    Observable<Response<HashMap<String, List<JobRmdEntity>>>> jobRmd(@Query("dynamicKey") String dynamicKey, @Query("dynamicValue") String dynamicValue);

    @GET("toutiao/appapi/index/catalog/dynamic")
    Observable<Response<CategoryNewsEntity>> getCategoryNews(@Query("dynamicKey") String dynamicKey, @Query("dynamicValue") String dynamicValue);

    @GET("toutiao/appapi/user/catalog/subject")
    Observable<Response<NewsResponse>> getBookingNews(@Query("lastCursor") String lastCursor);

    /**
     * Both ints are primitives and are always sent; index 0 and size 20 give ?index=0&size=20.
     */
    @GET("toutiao/appapi/user/subject/visit")
    Observable<Response<PageResult<NewsEntity>>> loadBrowse(@Query("index") int index, @Query("size") int size);

    /**
     * Subscribe and unsubscribe share this path and differ by HTTP method; the delete passes id in
     * the query, and the post below passes it as a form field.
     */
    @DELETE("toutiao/appapi/catalog/subscribe")
    Observable<Response<String>> cancelSubscribeCategory(@Query("id") String id);

    @FormUrlEncoded
    @POST("toutiao/appapi/catalog/subscribe")
    Observable<Response<String>> subscribeCategory(@Field("id") String id);

    /**
     * The live service has a method of the same name, but this one uses a different path and the
     * videoId key.
     */
    @GET("toutiao/appapi/vod/video/play/auth")
    Observable<Response<MediaAuthEntity>> getMediaAuth(@Query("videoId") String id);

    @GET("toutiao/appapi/news/{id}")
    Observable<Response<NewsDetailsEntity>> getNewsDetails(@Path("id") String id);

    @GET("toutiao/appapi/news/relevance")
    Observable<Response<NewsEntity>> getAudioRelevanceNewsList(@Query("subjectId") String id);

    @GET("toutiao/appapi/news/like")
    Observable<Response<NewsEntity>> getNewsLike(@Query("subjectId") String id);

    @GET("toutiao/appapi/catalog/{id}")
    Observable<Response<NewsCategory>> getCategoryDetail(@Path("id") String id);

    /**
     * The boxed Long lets callers pass null, which omits lastCursor entirely; getCategoryNewsList
     * takes the same parameters but calls the feeds path.
     */
    @GET("toutiao/appapi/catalog/content/newest")
    Observable<Response<NewsEntity>> getNewsCategoryList(@Query("catalogId") String catalogId, @Query("lastCursor") Long lastCursor);

    @GET("toutiao/appapi/catalog/subscriber")
    Observable<Response<NewsSubscriber>> getAllSubscriber(@Query("catalogId") String catalogId);

    @GET("toutiao/appapi/catalog/content/feeds")
    Observable<Response<NewsEntity>> getCategoryNewsList(@Query("catalogId") String catalogId, @Query("lastCursor") Long lastCursor);

    @GET("toutiao/appapi/mp/home")
    Observable<Response<NewsCategory>> getNewCategory(@Query("id") String id);

    @GET("toutiao/appapi/mp/home/aboutus")
    Observable<Response<NewsCategory>> getNewCategoryInfo(@Query("id") String id);

    /**
     * lastCursor is a primitive long here, so it is always sent; for example, 0 gives
     * lastCursor=0.
     */
    @GET("toutiao/appapi/mp/subjects")
    Observable<Response<NewsEntity>> getNewCategoryAllNews(@Query("mpId") String id, @Query("lastCursor") long lastCursor);

    @GET("toutiao/appapi/category/hots")
    Observable<Response<NewsHotKeywords>> loadHotKeywords();

    @DELETE("toutiao/appapi/mp/subscribe")
    Observable<Response<String>> cancelSubscribeCategoryMp(@Query("id") String id);

    /**
     * Unlike subscribeCategory, this POST is not form-encoded: id goes in the query string and the
     * body is empty.
     */
    @POST("toutiao/appapi/mp/subscribe")
    Observable<Response<String>> subscribeCategoryMp(@Query("id") String id);
}
