/*
 * Declares the Retrofit endpoints for the recruitment feature. These cover resume reading and
 * editing, applications and interview records, job subscriptions, saved jobs, company pages, job
 * search and an image-upload policy. Retrofit builds the implementation from the annotations,
 * turning each argument into a path segment, a query parameter, a form field or a serialized body.
 * Every call returns an RxJava Observable of the shared Response envelope, and paged lists wrap a
 * PageResult inside it. The interface holds no state and enforces no order between calls.
 */
package com.galvinia.mobile.comm.http.service.recruitment;

import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.request.RecruitmentAchievementParams;
import com.galvinia.mobile.entity.common.UploadImagePolicy;
import com.galvinia.mobile.entity.mine.BookingJobsResponse;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.entity.news.NewsFavoriteEntity;
import com.galvinia.mobile.entity.recruitment.CompanyCoursesEntity;
import com.galvinia.mobile.entity.recruitment.CompanyDepartment;
import com.galvinia.mobile.entity.recruitment.JobManagerEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentBaseInfo;
import com.galvinia.mobile.entity.recruitment.RecruitmentCompanyDetailResponseEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentFilterKeyResponseEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentInterview;
import com.galvinia.mobile.entity.recruitment.RecruitmentJobDetailResponseEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentJobSubscriberSetting;
import com.galvinia.mobile.entity.recruitment.RecruitmentMineResponse;
import com.galvinia.mobile.entity.recruitment.RecruitmentResponseEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentSearchKeyResponseEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentTag;
import com.galvinia.mobile.entity.recruitment.RecruitmentWeedout;
import com.galvinia.mobile.entity.recruitment.RecruitmentWork;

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
import java.util.List;

/**
 * No endpoint path starts with a slash, so Retrofit resolves each one under the base URL's path,
 * and Retrofit requires that base URL to end with a slash.
 */
public interface RecruitmentApiService {

    //################################## 简历相关 ##################################
    @GET("zhaopin/appapi/resume/detail")
    io.reactivex.Observable<Response<RecruitmentMineResponse>> resumeMineDetail();

    /**
     * The type segment must be non-null because Retrofit rejects a null path value. isApply is a
     * boxed Boolean, so null drops it from the query, while the primitive index and size are
     * always sent.
     */
    @GET("zhaopin/appapi/applyjob/{type}")
    io.reactivex.Observable<Response<PageResult<JobInfoEntity>>> resumeMineRecord(@Path("type") String type, @Query("index") int index, @Query("size") int size, @Query("isApply") Boolean isApply);

    /**
     * The ratio arrives as a raw String inside the envelope, so any conversion to a number is the
     * caller's job.
     */
    @GET("zhaopin/appapi/resume/ratio")
    io.reactivex.Observable<Response<String>> resumeRatio();

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("zhaopin/appapi/resume/intension")
    io.reactivex.Observable<Response<String>> resumeMineSetIntention(@Field("industry") String industry,
                                                    @Field("city") String city,
                                                    @Field("nowStatus") String nowStatus,
                                                    @Field("position") String position,
                                                    @Field("positionTitle") String positionTitle,
                                                    @Field("salaryMax") String salaryMax,
                                                    @Field("salaryMin") String salaryMin,
                                                    @Field("salaryNegotiable") String salaryNegotiable);

    /**
     * All fourteen values travel as text, including height and birthday, so any formatting happens
     * before this call.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("zhaopin/appapi/resume/baseInfo")
    io.reactivex.Observable<Response<String>> resumeSaveDetail(@Field("id") String id,
                                    @Field("height") String height,
                                    @Field("sex") String sex,
                                    @Field("email") String email,
                                    @Field("birthday") String birthday,
                                    @Field("nowCity") String nowCity,
                                    @Field("name") String name,
                                    @Field("workDate") String workDate,
                                    @Field("degree") String degree,
                                    @Field("marriage") String marriage,
                                    @Field("headimg") String headimg,
                                    @Field("selfInfo") String selfInfo,
                                    @Field("qq") String qq,
                                    @Field("birthCity") String birthCity);

    /**
     * Sends only headimg, which resumeSaveDetail also carries, so either call can set that value.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("zhaopin/appapi/resume/headimg")
    io.reactivex.Observable<Response<String>> resumeMineSetSelfHeader(@Field("headimg") String headimg);

    /**
     * The argument goes out under the form key selfDescribe, while the request path is
     * self/assessment.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("zhaopin/appapi/resume/self/assessment")
    io.reactivex.Observable<Response<String>> resumeMineSetSelfInfo(@Field("selfDescribe") String selfDescribe);

    /**
     * Uses the shape that the education, project and skill saves below repeat: an id field plus
     * the entry's fields. Each save is paired with a POST to the same path with /{id} appended.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("zhaopin/appapi/resume/work")
    io.reactivex.Observable<Response<String>> resumeSaveWork(@Field("id") String id,
                                             @Field("startDate") String  startDate,
                                             @Field("endDate") String  endDate,
                                             @Field("companyName") String  companyName,
                                             @Field("companyIndustry") String  companyIndustry,
                                             @Field("jobTitle") String  jobTitle,
                                             @Field("jobDescribe") String  jobDescribe,
                                             @Field("companySize") String companySize);

    /**
     * Although named for deletion, this is a POST that carries the id as the last path segment. A
     * null id makes Retrofit throw before any request is made.
     */
    @POST("zhaopin/appapi/resume/work/{id}")
    io.reactivex.Observable<Response<String>> resumeDelWork(@Path("id") String  id);

    /**
     * The degree key here belongs to the school entry, although resumeSaveDetail sends a field
     * with the same name.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("zhaopin/appapi/resume/education")
    io.reactivex.Observable<Response<String>> resumeSaveEducation(@Field("id") String id,
                                                  @Field("startDate") String startDate,
                                                  @Field("endDate") String endDate,
                                                  @Field("schoolName") String schoolName,
                                                  @Field("specialty") String specialty,
                                                  @Field("degree") String degree);

    /**
     * Uses the same POST-with-path-id shape as resumeDelWork, on the education path.
     */
    @POST("zhaopin/appapi/resume/education/{id}")
    io.reactivex.Observable<Response<String>> resumeDelEducation(@Path("id")  String id);

    /**
     * Carries the usual id and date fields plus three free-text project fields.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("zhaopin/appapi/resume/project")
    io.reactivex.Observable<Response<String>> resumeSaveProject(@Field("id") String id,
                                                @Field("startDate") String startDate,
                                                @Field("endDate") String endDate,
                                                @Field("projectName") String projectName,
                                                @Field("projectDuty") String projectDuty,
                                                @Field("projectDescribe") String projectDescribe);

    /**
     * POSTs to the project path with the entry id appended.
     */
    @POST("zhaopin/appapi/resume/project/{id}")
    io.reactivex.Observable<Response<String>> resumeDelProject(@Path("id") String  id);

    /**
     * The smallest entry form: an id, a skill name and a level string.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("zhaopin/appapi/resume/skill")
    io.reactivex.Observable<Response<String>> resumeSaveSkill(@Field("id") String id,
                                              @Field("skillName") String skillName,
                                              @Field("level") String level);

    /**
     * POSTs to the skill path with the entry id appended.
     */
    @POST("zhaopin/appapi/resume/skill/{id}")
    io.reactivex.Observable<Response<String>> resumeDelSkill(@Path("id") String  id);

    @POST("zhaopin/appapi/resume/composition")
    io.reactivex.Observable<Response<String>> resumeSaveAchievement(@Body RecruitmentAchievementParams params);

    @POST("zhaopin/appapi/resume/composition/{id}")
    io.reactivex.Observable<Response<String>> resumeDelAchievement(@Path("id") String id);

    /**
     * Takes no arguments and posts an empty request.
     */
    @POST("zhaopin/appapi/resume/refresh")
    io.reactivex.Observable<Response<String>> resumeMineUpdate();

    /**
     * Sends the whole list as one serialized body. The GET on the same path below is typed as a
     * single RecruitmentTag, not a list.
     */
    @POST("zhaopin/appapi/resume/tags")
    io.reactivex.Observable<Response<String>> resumeSaveTag(@Body List<RecruitmentTag> tags);

    /**
     * Uses the same path as resumeSaveTag; only the HTTP method differs.
     */
    @GET("zhaopin/appapi/resume/tags")
    io.reactivex.Observable<Response<RecruitmentTag>> resumeTags();

    /**
     * The company name goes into the URL as an encoded query parameter of a POST, not into a body.
     */
    @POST("zhaopin/appapi/setting/excludeCompany")
    io.reactivex.Observable<Response<String>> resumeAddMinePrivateMask(@Query("companyName") String companyName);

    /**
     * Reads from the same path the add call posts to, with the result typed as RecruitmentWork.
     */
    @GET("zhaopin/appapi/setting/excludeCompany")
    io.reactivex.Observable<Response<RecruitmentWork>> resumeMinePrivateMask();

    /**
     * A null keyword or type is omitted from the URL instead of being sent empty.
     */
    @GET("zhaopin/appapi/zhaopin/suggest")
    io.reactivex.Observable<Response<String>> resumeMinePrivateMaskCompanyHint(@Query("keyword") String keyword, @Query("type") String type);

    /**
     * Takes an id in the path, whereas the add call takes a company name in the query.
     */
    @POST("zhaopin/appapi/setting/excludeCompany/{id}")
    io.reactivex.Observable<Response<String>> resumeDeleteMinePrivateMask(@Path("id") String  id);

    /**
     * open is boxed: true or false is sent as text, and null leaves the parameter out.
     */
    @POST("zhaopin/appapi/setting/seclusion")
    io.reactivex.Observable<Response<String>> resumeSetMinePrivateMask(@Query("open") Boolean open);

    /**
     * The type segment selects which system data set is returned, and every type is read as
     * RecruitmentBaseInfo.
     */
    @GET("zhaopin/appapi/sys/data/{type}")
    io.reactivex.Observable<Response<RecruitmentBaseInfo>> resumeBaseInfo(@Path("type") String type);

    /**
     * Keyed by id, while the next call is keyed by applyId on the msg sub-path, and both return
     * RecruitmentInterview.
     */
    @GET("zhaopin/appapi/applyjob/interview/{id}")
    io.reactivex.Observable<Response<RecruitmentInterview>> resumeInterviewPerson(@Path("id") String id);

    /**
     * Reads an interview record from the msg sub-path, with applyId as the final path segment.
     */
    @GET("zhaopin/appapi/applyjob/interview/msg/{applyId}")
    io.reactivex.Observable<Response<RecruitmentInterview>> resumeInterviewCompany(@Path("applyId") String applyId);

    /**
     * Reads a RecruitmentWeedout from the applyjob path family for one id.
     */
    @GET("zhaopin/appapi/applyjob/weedout/{id}")
    io.reactivex.Observable<Response<RecruitmentWeedout>> resumeWeedout(@Path("id") String id);

    /**
     * 工作订阅器
     */
    @GET("zhaopin/appapi/subscribe/job")
    io.reactivex.Observable<Response<RecruitmentJobSubscriberSetting>> getJobSubscriberSetting();

    /**
     * Both paging values are primitives, so every request carries index and size.
     */
    @GET("zhaopin/appapi/subscribe/job/result")
    io.reactivex.Observable<Response<BookingJobsResponse>> getBookingJobs(@Query("index") int index, @Query("size") int size);

    /**
     * 保存职位订阅设置
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("zhaopin/appapi/subscribe/job")
    io.reactivex.Observable<Response<String>> saveJobSubscriberSetting(@Field("id") String id,
                                                       @Field("email") String email,
                                                       @Field("pushCycle") String pushCycle,
                                                       @Field("positionType") String positionType,
                                                       @Field("city") String city,
                                                       @Field("companySize") String companySize,
                                                       @Field("industry") String industry,
                                                       @Field("publishTime") String publishTime,
                                                       @Field("salary") String salary,
                                                       @Field("workYear") String workYear,
                                                       @Field("degree") String degree,
                                                       @Field("keyWord") String keyWord,
                                                       @Field("status") String status);

    /**
     * Issues a DELETE with no id or body on the same path as the GET and form POST above.
     */
    @DELETE("zhaopin/appapi/subscribe/job")
    io.reactivex.Observable<Response<String>> cleanJobSubscriber();
    //收藏操作
    @GET("zhaopin/appapi/collect/all")
    io.reactivex.Observable<Response<PageResult<JobInfoEntity>>> favoriteAll(@QueryMap HashMap<String,String> params);

    /**
     * Retrofit turns each map entry into its own query parameter, so paging keys must be in the
     * map, and it rejects a null key or value.
     */
    @GET("zhaopin/appapi/collect/online")
    io.reactivex.Observable<Response<PageResult<JobInfoEntity>>> favoriteAllOnline(@QueryMap HashMap<String,String> params);

    /**
     * Posts to the same path as favoriteCancel, but sends no source and reads the reply as
     * NewsFavoriteEntity instead of String.
     */
    @POST("zhaopin/appapi/collect/job/cancel")
    io.reactivex.Observable<Response<NewsFavoriteEntity>> cancelFavorite(@Query("jobIds") String favoriteIds);
    /**
     * jobIds is a single String, so several ids must already be joined by the caller.
     */
    @POST("zhaopin/appapi/collect/job/cancel")
    io.reactivex.Observable<Response<String>> favoriteCancel(@Query("jobIds") String favoriteIds,
                                             @Query("source") String source);
    /**
     * Takes no parameters and reads its reply as NewsFavoriteEntity, like cancelFavorite.
     */
    @POST("zhaopin/appapi/collect/job/batchcancel")
    io.reactivex.Observable<Response<NewsFavoriteEntity>> cancelFavoriteAll();
    /**
     * Sends a singular jobId, unlike the plural jobIds key in the cancel calls.
     */
    @POST("zhaopin/appapi/collect/job")
    io.reactivex.Observable<Response<String>> favorite(@Query("jobId") String jobId,
                                       @Query("source") String source);

    /**
     * This is the only company job list that accepts deptId, and a null deptId is left out of the
     * query.
     */
    @GET("zhaopin/appapi/company/{companyId}/online/jobs")
    io.reactivex.Observable<Response<PageResult<JobInfoEntity>>> companyJobNormal(@Path("companyId") String companyId,
                                                                  @Query("source") String source,
                                                                  @Query("deptId") String deptId,
                                                                  @Query("index") int index,
                                                                  @Query("size") int size);

    /**
     * Takes the same source and paging parameters as companyJobNormal but no deptId.
     */
    @GET("zhaopin/appapi/company/{companyId}/online/hunter/jobs")
    io.reactivex.Observable<Response<PageResult<JobInfoEntity>>> companyJobHunter(@Path("companyId") String companyId,
                                                                  @Query("source") String source,
                                                                  @Query("index") int index,
                                                                  @Query("size") int size);

    /**
     * Its signature matches companyJobHunter, and only the baopo path segment differs.
     */
    @GET("zhaopin/appapi/company/{companyId}/online/baopo/jobs")
    io.reactivex.Observable<Response<PageResult<JobInfoEntity>>> companyJobBaopo(@Path("companyId") String companyId,
                                                                  @Query("source") String source,
                                                                  @Query("index") int index,
                                                                  @Query("size") int size);

    /**
     * Lists departments under the company's online jobs path, without paging or source.
     */
    @GET("zhaopin/appapi/company/{companyId}/online/jobs/departments")
    io.reactivex.Observable<Response<CompanyDepartment>> companyDepartment(@Path("companyId") String companyId);

    /**
     * companyId fills the path, and source is the only query value.
     */
    @GET("zhaopin/appapi/company/{companyId}/info")
    io.reactivex.Observable<Response<RecruitmentCompanyDetailResponseEntity>> companyDetail(@Path("companyId") String companyId,
                                                                            @Query("source") String source);

    /**
     * Takes only the company id in the path, with no paging or source.
     */
    @GET("zhaopin/appapi/company/{companyId}/courses")
    io.reactivex.Observable<Response<CompanyCoursesEntity>> courses(@Path("companyId") String companyId);

    /**
     * Uses the same shape as courses, on the managers sub-path.
     */
    @GET("zhaopin/appapi/company/{companyId}/managers")
    io.reactivex.Observable<Response<JobManagerEntity>> manager(@Path("companyId") String companyId);


    /**
     * index is a primitive and always sent, while a null type is omitted.
     */
    @GET("zhaopin/appapi/index")
    io.reactivex.Observable<Response<RecruitmentResponseEntity>> getIndex(@Query("index") int index, @Query("type") String type);

    /**
     * Retrofit appends query parameters in declaration order and skips null strings. For example,
     * searchJobs("java", null, null, null, null, null, "x", 1, 20) produces
     * kw=java&city=x&index=1&size=20.
     */
    @GET("zhaopin/appapi/zhaopin")
    io.reactivex.Observable<Response<PageResult<JobInfoEntity>>> searchJobs(@Query("kw") String kw,
                                                             @Query("workYear") String workYear,
                                                             @Query("degree") String degree,
                                                             @Query("salaryRange") String salaryRange,
                                                             @Query("industry") String industry,
                                                             @Query("source") String source,
                                                             @Query("city") String city,
                                                             @Query("index") int index,
                                                             @Query("size") int size);

    /**
     * Takes the job id in the path and source as a query parameter, matching companyDetail.
     */
    @GET("zhaopin/appapi/job/{id}/info")
    io.reactivex.Observable<Response<RecruitmentJobDetailResponseEntity>> getJobDetail(@Path("id") String id, @Query("source") String source);

    /**
     * Takes no parameters and shares the zhaopin/search prefix with getFilterKey.
     */
    @GET("zhaopin/appapi/zhaopin/search")
    io.reactivex.Observable<Response<RecruitmentSearchKeyResponseEntity>> getSearchKey();

    /**
     * Takes no parameters and returns the filter conditions as one entity.
     */
    @GET("zhaopin/appapi/zhaopin/search/conditions")
    io.reactivex.Observable<Response<RecruitmentFilterKeyResponseEntity>> getFilterKey();
    // 发送求职简历,
    @POST("zhaopin/appapi/applyjob")
    io.reactivex.Observable<Response<String>> sendJobRequest(@Query("jobId") String jobId, @Query("source") String source);

    // 阿里云的policy凭证
    @GET("zhaopin/appapi/resume/image/policy")
    io.reactivex.Observable<Response<UploadImagePolicy>> aliPolicyHeader();


}
