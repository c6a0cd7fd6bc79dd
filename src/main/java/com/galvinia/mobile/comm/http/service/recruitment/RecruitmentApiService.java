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

import h.p.a_2;
import h.p.b_2;
import h.p.c_2;
import h.p.e_2;
import h.p.f_2;
import h.p.j;
import h.p.n;
import h.p.r;
import h.p.s;
import h.p.t;

import java.util.HashMap;
import java.util.List;

/**
 * Every path is relative and starts with "zhaopin/appapi/". The quoted strings in the annotations,
 * not the Java names, are what the server matches. Renaming a method or parameter leaves the
 * request unchanged, but editing a quoted string changes it.
 */
public interface RecruitmentApiService {

    //################################## 简历相关 ##################################
    @f_2("zhaopin/appapi/resume/detail")
    c.a.f_2<Response<RecruitmentMineResponse>> resumeMineDetail();

    /**
     * The {type} placeholder is filled from the type argument, so type must be usable as a path
     * segment. isApply is a boxed Boolean, so callers may pass null as well as true or false.
     */
    @f_2("zhaopin/appapi/applyjob/{type}")
    c.a.f_2<Response<PageResult<JobInfoEntity>>> resumeMineRecord(@r("type") String type, @s("index") int index, @s("size") int size, @s("isApply") Boolean isApply);

    @f_2("zhaopin/appapi/resume/ratio")
    c.a.f_2<Response<String>> resumeRatio();

    /**
     * The header string declares a URL-encoded UTF-8 body, so values can hold non-ASCII text.
     * Every argument is a String, so a misordered call still compiles. salaryMax comes before
     * salaryMin: a range of 8000 to 12000 is passed as "12000", then "8000".
     */
    @e_2
    @j("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @n("zhaopin/appapi/resume/intension")
    c.a.f_2<Response<String>> resumeMineSetIntention(@c_2("industry") String industry,
                                                    @c_2("city") String city,
                                                    @c_2("nowStatus") String nowStatus,
                                                    @c_2("position") String position,
                                                    @c_2("positionTitle") String positionTitle,
                                                    @c_2("salaryMax") String salaryMax,
                                                    @c_2("salaryMin") String salaryMin,
                                                    @c_2("salaryNegotiable") String salaryNegotiable);

    /**
     * Fourteen String arguments in a fixed order. The compiler cannot catch two swapped values
     * such as email and qq, so callers must follow this order exactly.
     */
    @e_2
    @j("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @n("zhaopin/appapi/resume/baseInfo")
    c.a.f_2<Response<String>> resumeSaveDetail(@c_2("id") String id,
                                    @c_2("height") String height,
                                    @c_2("sex") String sex,
                                    @c_2("email") String email,
                                    @c_2("birthday") String birthday,
                                    @c_2("nowCity") String nowCity,
                                    @c_2("name") String name,
                                    @c_2("workDate") String workDate,
                                    @c_2("degree") String degree,
                                    @c_2("marriage") String marriage,
                                    @c_2("headimg") String headimg,
                                    @c_2("selfInfo") String selfInfo,
                                    @c_2("qq") String qq,
                                    @c_2("birthCity") String birthCity);

    @e_2
    @j("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @n("zhaopin/appapi/resume/headimg")
    c.a.f_2<Response<String>> resumeMineSetSelfHeader(@c_2("headimg") String headimg);

    @e_2
    @j("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @n("zhaopin/appapi/resume/self/assessment")
    c.a.f_2<Response<String>> resumeMineSetSelfInfo(@c_2("selfDescribe") String selfDescribe);

    @e_2
    @j("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @n("zhaopin/appapi/resume/work")
    c.a.f_2<Response<String>> resumeSaveWork(@c_2("id") String id,
                                             @c_2("startDate") String  startDate,
                                             @c_2("endDate") String  endDate,
                                             @c_2("companyName") String  companyName,
                                             @c_2("companyIndustry") String  companyIndustry,
                                             @c_2("jobTitle") String  jobTitle,
                                             @c_2("jobDescribe") String  jobDescribe,
                                             @c_2("companySize") String companySize);

    /**
     * Removal reuses the save path with the id appended as a path segment and sends nothing else.
     * Education, project, skill and achievement removals follow the same shape.
     */
    @n("zhaopin/appapi/resume/work/{id}")
    c.a.f_2<Response<String>> resumeDelWork(@r("id") String  id);

    @e_2
    @j("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @n("zhaopin/appapi/resume/education")
    c.a.f_2<Response<String>> resumeSaveEducation(@c_2("id") String id,
                                                  @c_2("startDate") String startDate,
                                                  @c_2("endDate") String endDate,
                                                  @c_2("schoolName") String schoolName,
                                                  @c_2("specialty") String specialty,
                                                  @c_2("degree") String degree);

    @n("zhaopin/appapi/resume/education/{id}")
    c.a.f_2<Response<String>> resumeDelEducation(@r("id")  String id);

    @e_2
    @j("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @n("zhaopin/appapi/resume/project")
    c.a.f_2<Response<String>> resumeSaveProject(@c_2("id") String id,
                                                @c_2("startDate") String startDate,
                                                @c_2("endDate") String endDate,
                                                @c_2("projectName") String projectName,
                                                @c_2("projectDuty") String projectDuty,
                                                @c_2("projectDescribe") String projectDescribe);

    @n("zhaopin/appapi/resume/project/{id}")
    c.a.f_2<Response<String>> resumeDelProject(@r("id") String  id);

    @e_2
    @j("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @n("zhaopin/appapi/resume/skill")
    c.a.f_2<Response<String>> resumeSaveSkill(@c_2("id") String id,
                                              @c_2("skillName") String skillName,
                                              @c_2("level") String level);

    @n("zhaopin/appapi/resume/skill/{id}")
    c.a.f_2<Response<String>> resumeDelSkill(@r("id") String  id);

    /**
     * Unlike the other resume sections, an achievement is sent as one RecruitmentAchievementParams
     * object rather than as separate named fields. No content-type header is declared here.
     */
    @n("zhaopin/appapi/resume/composition")
    c.a.f_2<Response<String>> resumeSaveAchievement(@a_2 RecruitmentAchievementParams params);

    @n("zhaopin/appapi/resume/composition/{id}")
    c.a.f_2<Response<String>> resumeDelAchievement(@r("id") String id);

    @n("zhaopin/appapi/resume/refresh")
    c.a.f_2<Response<String>> resumeMineUpdate();

    /**
     * Same path as resumeTags below; only the annotation tells the two apart. This one sends the
     * whole tag list in one call, while resumeTags returns a single RecruitmentTag.
     */
    @n("zhaopin/appapi/resume/tags")
    c.a.f_2<Response<String>> resumeSaveTag(@a_2 List<RecruitmentTag> tags);

    @f_2("zhaopin/appapi/resume/tags")
    c.a.f_2<Response<RecruitmentTag>> resumeTags();

    /**
     * Same path as resumeMinePrivateMask. A company is added by name but removed by id through
     * resumeDeleteMinePrivateMask.
     */
    @n("zhaopin/appapi/setting/excludeCompany")
    c.a.f_2<Response<String>> resumeAddMinePrivateMask(@s("companyName") String companyName);

    @f_2("zhaopin/appapi/setting/excludeCompany")
    c.a.f_2<Response<RecruitmentWork>> resumeMinePrivateMask();

    @f_2("zhaopin/appapi/zhaopin/suggest")
    c.a.f_2<Response<String>> resumeMinePrivateMaskCompanyHint(@s("keyword") String keyword, @s("type") String type);

    @n("zhaopin/appapi/setting/excludeCompany/{id}")
    c.a.f_2<Response<String>> resumeDeleteMinePrivateMask(@r("id") String  id);

    /**
     * open is a boxed Boolean, so null can be passed as well as true or false.
     */
    @n("zhaopin/appapi/setting/seclusion")
    c.a.f_2<Response<String>> resumeSetMinePrivateMask(@s("open") Boolean open);

    /**
     * type picks which data set is returned, always in the RecruitmentBaseInfo shape.
     */
    @f_2("zhaopin/appapi/sys/data/{type}")
    c.a.f_2<Response<RecruitmentBaseInfo>> resumeBaseInfo(@r("type") String type);

    @f_2("zhaopin/appapi/applyjob/interview/{id}")
    c.a.f_2<Response<RecruitmentInterview>> resumeInterviewPerson(@r("id") String id);

    /**
     * resumeInterviewPerson takes an id, while this takes an applyId. They fill different paths
     * and are not interchangeable.
     */
    @f_2("zhaopin/appapi/applyjob/interview/msg/{applyId}")
    c.a.f_2<Response<RecruitmentInterview>> resumeInterviewCompany(@r("applyId") String applyId);

    @f_2("zhaopin/appapi/applyjob/weedout/{id}")
    c.a.f_2<Response<RecruitmentWeedout>> resumeWeedout(@r("id") String id);

    /**
     * 工作订阅器
     */
    @f_2("zhaopin/appapi/subscribe/job")
    c.a.f_2<Response<RecruitmentJobSubscriberSetting>> getJobSubscriberSetting();

    @f_2("zhaopin/appapi/subscribe/job/result")
    c.a.f_2<Response<BookingJobsResponse>> getBookingJobs(@s("index") int index, @s("size") int size);

    /**
     * 保存职位订阅设置
     */
    @e_2
    @j("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @n("zhaopin/appapi/subscribe/job")
    c.a.f_2<Response<String>> saveJobSubscriberSetting(@c_2("id") String id,
                                                       @c_2("email") String email,
                                                       @c_2("pushCycle") String pushCycle,
                                                       @c_2("positionType") String positionType,
                                                       @c_2("city") String city,
                                                       @c_2("companySize") String companySize,
                                                       @c_2("industry") String industry,
                                                       @c_2("publishTime") String publishTime,
                                                       @c_2("salary") String salary,
                                                       @c_2("workYear") String workYear,
                                                       @c_2("degree") String degree,
                                                       @c_2("keyWord") String keyWord,
                                                       @c_2("status") String status);

    /**
     * This is the third call on "subscribe/job", next to the reader and the saver. It uses its own
     * annotation and sends no arguments.
     */
    @b_2("zhaopin/appapi/subscribe/job")
    c.a.f_2<Response<String>> cleanJobSubscriber();
    //收藏操作
    @f_2("zhaopin/appapi/collect/all")
    c.a.f_2<Response<PageResult<JobInfoEntity>>> favoriteAll(@t HashMap<String,String> params);

    /**
     * The map keys are sent as they stand, so the caller chooses the names. A key the server does
     * not expect is not checked here.
     */
    @f_2("zhaopin/appapi/collect/online")
    c.a.f_2<Response<PageResult<JobInfoEntity>>> favoriteAllOnline(@t HashMap<String,String> params);

    /**
     * cancelFavorite and favoriteCancel use the same path and the same key "jobIds". The parameter
     * is named favoriteIds, but the server sees jobIds. favoriteCancel also sends source, and
     * reads the reply as a plain String instead of NewsFavoriteEntity.
     */
    @n("zhaopin/appapi/collect/job/cancel")
    c.a.f_2<Response<NewsFavoriteEntity>> cancelFavorite(@s("jobIds") String favoriteIds);
    @n("zhaopin/appapi/collect/job/cancel")
    c.a.f_2<Response<String>> favoriteCancel(@s("jobIds") String favoriteIds,
                                             @s("source") String source);
    /**
     * Sends no ids at all, unlike cancelFavorite.
     */
    @n("zhaopin/appapi/collect/job/batchcancel")
    c.a.f_2<Response<NewsFavoriteEntity>> cancelFavoriteAll();
    @n("zhaopin/appapi/collect/job")
    c.a.f_2<Response<String>> favorite(@s("jobId") String jobId,
                                       @s("source") String source);

    /**
     * Only this job list can be narrowed by deptId. The hunter and baopo lists take the same
     * companyId, source and paging, but no department.
     */
    @f_2("zhaopin/appapi/company/{companyId}/online/jobs")
    c.a.f_2<Response<PageResult<JobInfoEntity>>> companyJobNormal(@r("companyId") String companyId,
                                                                  @s("source") String source,
                                                                  @s("deptId") String deptId,
                                                                  @s("index") int index,
                                                                  @s("size") int size);

    @f_2("zhaopin/appapi/company/{companyId}/online/hunter/jobs")
    c.a.f_2<Response<PageResult<JobInfoEntity>>> companyJobHunter(@r("companyId") String companyId,
                                                                  @s("source") String source,
                                                                  @s("index") int index,
                                                                  @s("size") int size);

    @f_2("zhaopin/appapi/company/{companyId}/online/baopo/jobs")
    c.a.f_2<Response<PageResult<JobInfoEntity>>> companyJobBaopo(@r("companyId") String companyId,
                                                                  @s("source") String source,
                                                                  @s("index") int index,
                                                                  @s("size") int size);

    @f_2("zhaopin/appapi/company/{companyId}/online/jobs/departments")
    c.a.f_2<Response<CompanyDepartment>> companyDepartment(@r("companyId") String companyId);

    @f_2("zhaopin/appapi/company/{companyId}/info")
    c.a.f_2<Response<RecruitmentCompanyDetailResponseEntity>> companyDetail(@r("companyId") String companyId,
                                                                            @s("source") String source);

    @f_2("zhaopin/appapi/company/{companyId}/courses")
    c.a.f_2<Response<CompanyCoursesEntity>> courses(@r("companyId") String companyId);

    @f_2("zhaopin/appapi/company/{companyId}/managers")
    c.a.f_2<Response<JobManagerEntity>> manager(@r("companyId") String companyId);


    /**
     * Takes index but no size, unlike the other paged calls.
     */
    @f_2("zhaopin/appapi/index")
    c.a.f_2<Response<RecruitmentResponseEntity>> getIndex(@s("index") int index, @s("type") String type);

    /**
     * Nine arguments: seven String filters, then index and size. Swapping two filters such as city
     * and industry still compiles but sends the wrong filter.
     */
    @f_2("zhaopin/appapi/zhaopin")
    c.a.f_2<Response<PageResult<JobInfoEntity>>> searchJobs(@s("kw") String kw,
                                                             @s("workYear") String workYear,
                                                             @s("degree") String degree,
                                                             @s("salaryRange") String salaryRange,
                                                             @s("industry") String industry,
                                                             @s("source") String source,
                                                             @s("city") String city,
                                                             @s("index") int index,
                                                             @s("size") int size);

    @f_2("zhaopin/appapi/job/{id}/info")
    c.a.f_2<Response<RecruitmentJobDetailResponseEntity>> getJobDetail(@r("id") String id, @s("source") String source);

    @f_2("zhaopin/appapi/zhaopin/search")
    c.a.f_2<Response<RecruitmentSearchKeyResponseEntity>> getSearchKey();

    @f_2("zhaopin/appapi/zhaopin/search/conditions")
    c.a.f_2<Response<RecruitmentFilterKeyResponseEntity>> getFilterKey();
    // 发送求职简历,
    @n("zhaopin/appapi/applyjob")
    c.a.f_2<Response<String>> sendJobRequest(@s("jobId") String jobId, @s("source") String source);

    // 阿里云的policy凭证
    @f_2("zhaopin/appapi/resume/image/policy")
    c.a.f_2<Response<UploadImagePolicy>> aliPolicyHeader();


}
