package com.galvinia.mobile.comm.http.service.news;

import b.f.a.NewsBlock;

import c.a.ApiCall;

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

import h.p.Field;
import h.p.FormEncoded;
import h.p.HttpDelete;
import h.p.HttpGet;
import h.p.HttpPost;
import h.p.Path;
import h.p.Query;

import java.util.HashMap;
import java.util.List;

public interface NewsApiService {
    /**
     * lastCursor carries the cursor from the previous page. pullDown goes out as the text true or
     * false.
     */
    @HttpGet("toutiao/appapi/index/news/dynamic")
    ApiCall<Response<NewsResponse>> news(@Query("lastCursor") String lastCursor, @Query("dynamicKey") String dynamicKey, @Query("dynamicValue") String dynamicValue, @Query("pullDown") boolean pullDown);

    /**
     * The response maps string keys to blocks, and the key set comes from the server.
     */
    @HttpGet("toutiao/appapi/index/block/dynamic")
    ApiCall<Response<HashMap<String, NewsBlock>>> loadOtherNews(@Query("location") String location);

    @HttpGet("toutiao/appapi/index/news/search")
    ApiCall<Response<NewsResponse>> searchNews(@Query("keyword") String word, @Query("category") String category, @Query("lastCursor") String lastCursor);

    @HttpGet("toutiao/appapi/index/zhaopin/dynamic")
    ApiCall<Response<HashMap<String, List<JobRmdEntity>>>> jobRmd(@Query("dynamicKey") String dynamicKey, @Query("dynamicValue") String dynamicValue);

    @HttpGet("toutiao/appapi/index/catalog/dynamic")
    ApiCall<Response<CategoryNewsEntity>> getCategoryNews(@Query("dynamicKey") String dynamicKey, @Query("dynamicValue") String dynamicValue);

    @HttpGet("toutiao/appapi/user/catalog/subject")
    ApiCall<Response<NewsResponse>> getBookingNews(@Query("lastCursor") String lastCursor);

    /**
     * Offset paging: the query names index and size are what is sent, whatever the Java parameter
     * names say.
     */
    @HttpGet("toutiao/appapi/user/subject/visit")
    ApiCall<Response<PageResult<NewsEntity>>> loadBrowse(@Query("index") int tag, @Query("size") int bb);

    @HttpDelete("toutiao/appapi/catalog/subscribe")
    ApiCall<Response<String>> cancelSubscribeCategory(@Query("id") String id);

    @FormEncoded
    @HttpPost("toutiao/appapi/catalog/subscribe")
    ApiCall<Response<String>> subscribeCategory(@Field("id") String id);

    /**
     * Takes videoId under the vod path, while LiveApiService.getMediaAuth sends id for a live
     * stream.
     */
    @HttpGet("toutiao/appapi/vod/video/play/auth")
    ApiCall<Response<MediaAuthEntity>> getMediaAuth(@Query("videoId") String id);

    @HttpGet("toutiao/appapi/news/{id}")
    ApiCall<Response<NewsDetailsEntity>> getNewsDetails(@Path("id") String id);

    @HttpGet("toutiao/appapi/news/relevance")
    ApiCall<Response<NewsEntity>> getAudioRelevanceNewsList(@Query("subjectId") String id);

    @HttpGet("toutiao/appapi/news/like")
    ApiCall<Response<NewsEntity>> getNewsLike(@Query("subjectId") String id);

    @HttpGet("toutiao/appapi/catalog/{id}")
    ApiCall<Response<NewsCategory>> getCategoryDetail(@Path("id") String id);

    /**
     * lastCursor is a boxed Long here and in getCategoryNewsList, so callers can pass null.
     * getNewCategoryAllNews takes a primitive long and always sends a number.
     */
    @HttpGet("toutiao/appapi/catalog/content/newest")
    ApiCall<Response<NewsEntity>> getNewsCategoryList(@Query("catalogId") String catalogId, @Query("lastCursor") Long lastCursor);

    @HttpGet("toutiao/appapi/catalog/subscriber")
    ApiCall<Response<NewsSubscriber>> getAllSubscriber(@Query("catalogId") String catalogId);

    @HttpGet("toutiao/appapi/catalog/content/feeds")
    ApiCall<Response<NewsEntity>> getCategoryNewsList(@Query("catalogId") String catalogId, @Query("lastCursor") Long lastCursor);

    @HttpGet("toutiao/appapi/mp/home")
    ApiCall<Response<NewsCategory>> getNewCategory(@Query("id") String id);

    @HttpGet("toutiao/appapi/mp/home/aboutus")
    ApiCall<Response<NewsCategory>> getNewCategoryInfo(@Query("id") String id);

    @HttpGet("toutiao/appapi/mp/subjects")
    ApiCall<Response<NewsEntity>> getNewCategoryAllNews(@Query("mpId") String id, @Query("lastCursor") long lastCursor);

    @HttpGet("toutiao/appapi/category/hots")
    ApiCall<Response<NewsHotKeywords>> loadHotKeywords();

    @HttpDelete("toutiao/appapi/mp/subscribe")
    ApiCall<Response<String>> cancelSubscribeCategoryMp(@Query("id") String id);

    /**
     * Unlike subscribeCategory, the id goes in the query string, not in a form field. Subscribe
     * and cancel share the path and differ only by verb.
     */
    @HttpPost("toutiao/appapi/mp/subscribe")
    ApiCall<Response<String>> subscribeCategoryMp(@Query("id") String id);
}
