/*
 * Starts image uploads from a file path, a list of Files or a list of byte arrays, together with
 * an UploadType. Each public entry point funnels into doUpload. doUpload picks the API service
 * that issues an upload policy for that type and requests the policy on the IO scheduler. It then
 * hands the data, an empty result list and the callback to UploadPolicyObserver, which performs
 * the uploads and reports through UploadCallback on the main thread.
 */
package com.galvinia.mobile.comm.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.http.service.news.QuestionnaireApiService;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.http.service.user.MineApiService;
import com.galvinia.mobile.entity.common.UploadImagePolicy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageUploader {


    /**
     * Wraps the single path in a one-element list; the path is not checked for existence here.
     */
    public static void uploadFile(String filePath, UploadType type, UploadCallback callback){
        List<File> files = new ArrayList<>();
        files.add(new File(filePath));
        uploadFiles(files, type, callback);
    }

    /**
     * The raw list holds either File or byte[] items. The images list is shared with the
     * observers, which fill it with one response per successful upload.
     */
    private static void doUpload(List data,UploadType type,UploadCallback callback){
        List<UploadImgResponse> images = new ArrayList<>();
        Observable<Response<UploadImagePolicy>> uploadPolicyStream;

        // Each handled type maps to its own policy endpoint. LIVE has no case, so it reaches the
        // default branch and fails at once without a network call.
        switch (type){
            case FEEDBACK:
                uploadPolicyStream = RetrofitManager.getInstance().create(MineApiService.class).aliPolicyFeedback();	    	break;
            case RESUME:
                uploadPolicyStream = RetrofitManager.getInstance().create(RecruitmentApiService.class).aliPolicyHeader();
                break;
            case AVATAR:
                uploadPolicyStream = RetrofitManager.getInstance().create(MineApiService.class).aliPolicyAvatar();	    	break;
            case BURST:
                uploadPolicyStream = RetrofitManager.getInstance().create(MineApiService.class).aliPolicyBurst();
                break;
            case EXHIBITION_NOTE:
                uploadPolicyStream = RetrofitManager.getInstance().create(ExhibitionApiService.class).aliPolicyNote();
                break;
            case QUESTIONNAIRE:
                uploadPolicyStream = RetrofitManager.getInstance().create(QuestionnaireApiService.class).aliPolicyNote();
                break;
            default:
                callback.onFailure("上传类型错误");
                return;
        }

        // The policy is fetched off the main thread, and the observer, the later uploads and the
        // callback are driven from the main thread.
        uploadPolicyStream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadPolicyObserver(data,images,callback));
    }

    public static void uploadBytes(List<byte[]> datas,UploadType type,UploadCallback callback){
        doUpload(datas,type,callback);
    }


    public static void uploadFiles(List<File> files,UploadType type,UploadCallback callback){
        doUpload(files,type,callback);
    }

    /**
     * Upload targets a caller can choose; doUpload has a policy endpoint for every constant except
     * LIVE.
     */
    public enum UploadType{
        AVATAR("avatar"),RESUME("resume"), BURST("baoliao"),FEEDBACK("feedback"), EXHIBITION_NOTE("exhibition_note"), QUESTIONNAIRE("Questionnaire"), LIVE("Live");
        UploadType(String dirName){
        }
    }

    /**
     * onSuccess receives the shared list once every upload has completed. onFailure receives the
     * message from a failed policy request, a failed upload or an unsupported type.
     */
    public interface UploadCallback{
        void onSuccess(List<UploadImgResponse> images);
        void onFailure(String errorMsg);
    }
}
