/*
 * Edits the basic-info section of a resume. launch packs a RecruitmentDetail into string extras,
 * loadData copies them into the views, and each click handler opens a picker or child screen whose
 * result writes back into those same views. Region and degree lists are fetched on first use,
 * cached in fields, and the picker is then reopened by calling its own handler again. onClickSave
 * reads every view back, validates the required fields, maps display names to codes through the
 * cached lists or the launch extras, and posts everything in one request.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import app.gallery.GalleryLauncher;

import com.cn.gallery.activity.GalleryActivity;
import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ImageUploader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.dialog.DialogCity;
import com.galvinia.mobile.comm.widget.dialog.DialogDate;
import com.galvinia.mobile.comm.widget.dialog.DialogMonth;
import com.galvinia.mobile.comm.widget.dialog.DialogSelector;
import com.galvinia.mobile.entity.exhibition.CityEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentBaseInfo;
import com.galvinia.mobile.entity.recruitment.RecruitmentDetail;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.user.BindEmailActivity;
import com.galvinia.mobile.ui.activity.user.UpdatePhoneActivity;
import com.dalvoro.util.UtilDateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * The views hold display names only. The matching codes are recovered on save, either from the
 * lists fetched here or from the launch extras.
 */
public class ActivityResumeMineBaseInfo extends BaseActivity {

    @BindView(R.id.iv_header)
    ImageView ivHeader;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.et_height)
    EditText etHeight;

    @BindView(R.id.tv_birthday)
    TextView tvBirthDay;

    @BindView(R.id.tv_place)
    TextView tvPlace;

    @BindView(R.id.tv_date_work)
    TextView tvDateWork;

    @BindView(R.id.tv_education)
    TextView tvEducation;

    @BindView(R.id.tv_marriage)
    TextView tvMarriage;

    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.et_qq)
    EditText etQQ;

    @BindView(R.id.tv_birthplace)
    TextView tvBirthPlace;

    /**
     * Avatar URL. It starts as the headimg extra, is replaced only after the server accepts a new
     * avatar, and is sent unchanged by onClickSave.
     */
    private String headerUrl;
    /**
     * Built once in onViewBound and reused for every avatar load on this screen.
     */
    private RequestBuilder<Bitmap> imageOptions;

    /**
     * Regions converted for DialogCity. It stays null until the first region fetch returns a
     * non-empty list, and both place pickers share it.
     */
    private List<CityEntity> cityList;
    /**
     * The same regions in raw form, which onClickSave uses to turn a chosen name back into its
     * code. While it is null, the code from the launch extras is sent instead.
     */
    private List<RecruitmentBaseInfo> regionList;
    /**
     * Degree list fetched on the first education click. onClickSave uses it the same way it uses
     * regionList.
     */
    private List<RecruitmentBaseInfo> degreeList;

    /**
     * Each city dialog is created on first use and then reused. Its initial selection comes only
     * from the launch extras.
     */
    private DialogCity birthPlaceDialog;
    private DialogCity placeDialog;

    /**
     * Every field travels as its own string extra, so getExtra can default any missing one to an
     * empty string. With a null detail no extras are put, and the screen opens blank with an empty
     * id. The request code is fixed at 1, so the caller must handle that code.
     */
    public static void launch(Activity act, RecruitmentDetail detail) {
        Bundle extras = new Bundle();

        if (detail != null) {
            extras.putString("id", detail.id);
            extras.putString("headimg", detail.headimg);
            extras.putString("name", detail.name);
            extras.putString("mobile", detail.mobile);
            extras.putString("email", detail.email);
            extras.putString("qq", detail.qq);
            extras.putString("height", detail.height);
            extras.putString("birthday", detail.birthday);
            extras.putString("workDate", detail.workDate);
            extras.putString("sex", detail.sex);
            extras.putString("sexName", detail.sexName);
            extras.putString("marriageName", detail.marriageName);
            extras.putString("degree", detail.degree);
            extras.putString("degreeName", detail.degreeName);
            extras.putString("nowCity", detail.nowCity);
            extras.putString("nowCityName", detail.nowCityName);
            extras.putString("birthCity", detail.birthCity);
            extras.putString("birthCityName", detail.birthCityName);
            extras.putString("selfInfo", detail.selfInfo);
        }
        ActivityNavigator.startActivityForResult(act, ActivityResumeMineBaseInfo.class, extras, 1);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_resume_mine_base_info;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();

        // Both loadData and the upload callback load through imageOptions, so the request has to
        // be built before they run. Disk caching is left on.
        ImageLoader.LoadOptions loadOptions = new ImageLoader.LoadOptions();
        loadOptions.skipDiskCache = false;
        this.imageOptions = ImageLoader.buildBitmapRequest(this, loadOptions);
    }

    @Override
    public int getTitleResId() {
        return R.string.title_resume_base_info;
    }

    @OnClick(2131296815)
    public void onClickHeader(View v) {
        // The crop target is a 75dp square in pixels, e.g. 225 by 225 on a density-3 screen. The
        // cropped result returns through onActivityResult under request code 6.
        int width = DensityUtils.dp2px(this, 75);
        int height = width;

        GalleryLauncher.Builder builder = new GalleryLauncher.Builder();
        builder.setCropSize(width, height);

        GalleryLauncher galleryLauncher = builder.build();
        galleryLauncher.start(this, GalleryActivity.CropType.CROP, 6);
    }

    /**
     * Works in two steps: the local file is uploaded first, then a second request sets the
     * returned URL as the resume avatar. headerUrl and the view change only after both succeed.
     */
    private void uploadHeader(String filePath) {

        ImageUploader.UploadCallback action = new ImageUploader.UploadCallback() {
            @Override
            public void onFailure(String msg) {
                // On an upload failure only the message is shown; headerUrl and the avatar view
                // keep their old values.
                swipeBackHelper.showToast(msg);
            }

            @Override
            public void onSuccess(List<UploadImgResponse> files) {

                // Only the URL of the first returned file is sent as the avatar.
                swipeBackHelper
                        .bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class)
                                        .resumeMineSetSelfHeader(files.get(0).fileUrl),
                                LoadingTransformer.LoadingType.NORMAL)
                        .subscribe(new ResponseObserver<String>() {
                            @Override
                            protected void onData(String response) {
                                super.onData(response);

                                headerUrl = files.get(0).fileUrl;
                                ImageLoader.loadCroppedBitmapUrl(imageOptions, ivHeader, headerUrl);
                                // RESULT_OK is set here because the avatar is already stored on
                                // the server, whether or not onClickSave runs later.
                                setResult(RESULT_OK);
                            }
                        });


            }
        };

        ImageUploader.uploadFile(filePath, ImageUploader.UploadType.RESUME, action);
    }

    /**
     * A missing extra comes back as an empty string instead of null, so callers can hand it
     * straight to setText or ListUtils.isNotEmpty.
     */
    public String getExtra(String key) {

        String val = getIntent().getStringExtra(key);
        if (val == null) {
            val = "";
        }
        return val;
    }

    @Override
    public void loadData() {
        String id = getExtra("id");
        // An empty id means a new resume. RESULT_OK is set at once and the phone row is hidden, so
        // the phone can be changed only on an existing resume.
        if (!ListUtils.isNotEmpty(id)) {
            setResult(RESULT_OK);
            llPhone.setVisibility(View.GONE);
        }

        // Only the display names are shown. The codes (degree, nowCity, birthCity) stay in the
        // intent, and onClickSave reads them back as fallbacks.
        headerUrl = getExtra("headimg");
        ImageLoader.loadCroppedBitmapUrl(imageOptions, ivHeader, headerUrl);

        etName.setText(getExtra("name"));

        tvPhone.setText(getExtra("mobile"));
        tvEmail.setText(getExtra("email"));
        etQQ.setText(getExtra("qq"));
        etHeight.setText(getExtra("height"));

        tvBirthDay.setText(getExtra("birthday"));
        tvDateWork.setText(getExtra("workDate"));

        tvSex.setText(getExtra("sexName"));
        tvMarriage.setText(getExtra("marriageName"));
        tvEducation.setText(getExtra("degreeName"));
        tvBirthPlace.setText(getExtra("birthCityName"));

        tvPlace.setText(getExtra("nowCityName"));
        tvDesc.setText(getExtra("selfInfo"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled child screens are ignored. Every branch below runs only for RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Code 6 is the gallery crop started by onClickHeader. Only the first selected photo
            // is uploaded.
            case 6:
                ArrayList<String> photos = data.getStringArrayListExtra("selectPhotos");
                if (ListUtils.isNotEmpty(photos)) {
                    uploadHeader(photos.get(0));
                }
                break;
            // Code 66 is the text returned by ActivityResumeMineBaseInfoInput, which onClickDesc
            // opens.
            case 66:
                tvDesc.setText(data.getStringExtra("value"));
                break;
            // Codes 16 and 17 come from the phone and email screens. RESULT_OK is passed on even
            // when no new value comes back, and an empty value leaves the view unchanged.
            case 16:
                String phone = data.getStringExtra("phone");
                if (ListUtils.isNotEmpty(phone)) {
                    tvPhone.setText(phone);
                }
                setResult(RESULT_OK);
                break;
            case 17:
                String email = data.getStringExtra("email");
                if (ListUtils.isNotEmpty(email)) {
                    tvEmail.setText(email);
                }
                setResult(RESULT_OK);
                break;
            // Codes 9 and 10 are only passed on as RESULT_OK; no view here changes for them.
            case 9:
            case 10:
                setResult(RESULT_OK);
                break;
            default:
                break;
        }
    }

    @OnClick(2131296843)
    public void onClickPhone(View v) {
        ActivityNavigator.startActivityForResult(this, UpdatePhoneActivity.class, 16);
    }

    @OnClick(2131296800)
    public void onClickEmail(View v) {
        ActivityNavigator.startActivityForResult(this, BindEmailActivity.class, 17);
    }

    @OnClick(2131296776)
    public void onClickBirthday(View v) {

        // Defaults to 1990-01-01 and writes year-month-day joined by hyphens, e.g. parts 1990, 01
        // and 05 give 1990-01-05. onClickSave sends that text unchanged as birthDate.
        DialogDate date = new DialogDate(this, "出生日期", "1990", "01", "01", true, dialog -> {

            String[] selectedDate = dialog.getSelectedDate();
            String birthday = String.format("%1$s-%2$s-%3$s", selectedDate[0], selectedDate[1], selectedDate[2]);
            tvBirthDay.setText(birthday);
        });
        date.show();
    }

    @OnClick(2131296846)
    public void onClickPlace(View v) {

        // Regions not loaded yet: fetch them, then reopen this dialog
        if (!ListUtils.isNotEmpty(this.cityList)) {
            // A successful fetch fills both regionList and cityList, so after it either place
            // picker opens without another request.
            swipeBackHelper
                    .bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class)
                                    .resumeBaseInfo("region"),
                            LoadingTransformer.LoadingType.LOADING)
                    .subscribe(new ResponseObserver<RecruitmentBaseInfo>() {
                        @Override
                        protected void onResponse(Response<RecruitmentBaseInfo> response) {
                            super.onResponse(response);

                            if (ListUtils.isNotEmpty(response.list)) {

                                regionList = response.list;
                                cityList = new ArrayList<>();
                                for (RecruitmentBaseInfo r :
                                        response.list) {
                                    cityList.add(r.toCityEntity());
                                }

                                // The fast-click state is cleared before re-entering with a null
                                // view, which the handler never reads. If the list comes back
                                // empty, the picker is not reopened.
                                UtilDateTime.resetClickFast();
                                onClickPlace(null);
                            }
                        }
                    });

            return;
        }

        // The initial selection is looked up only from the nowCity extra code, which is passed to
        // both finder methods. The dialog is then built once and reused on later clicks.
        if (placeDialog == null) {
            CityEntity country = null;
            CityEntity city = null;
            if (ListUtils.isNotEmpty(getExtra(("nowCity")))) {
                country = CityEntity.findCityByItemSN(cityList, getExtra(("nowCity")));
                city = CityEntity.findCityBySN(cityList, getExtra(("nowCity")));
            }
            placeDialog = new DialogCity(this, cityList, "所在地", country, city, dialog -> {

                CityEntity[] selectedCities = dialog.getSelectedCities();
                // The format uses only its second argument, so the view shows just the
                // second-level city name. onClickSave maps that name back to a code through
                // regionList.
                tvPlace.setText(String.format("%2$s", selectedCities[0].nameCn, selectedCities[1].nameCn));
            });
        }

        placeDialog.show();
    }

    @OnClick(2131296794)
    public void onClickDateWork(View v) {

        // Month picker defaulting to 2019-01. The result is written as year-month, e.g. 2019-03.
        DialogMonth date = new DialogMonth(this, "参加工作日期", "2019", "01", true, dialog -> {

            String[] selectedDate = dialog.getSelectedDate();
            String workDate = String.format("%1$s-%2$s", selectedDate[0], selectedDate[1]);
            tvDateWork.setText(workDate);
        });

        date.show();
    }

    @OnClick(2131296799)
    public void onClickEducation(View v) {

        // Uses the same fetch-then-re-enter pattern as onClickPlace, but for the degree list.
        if (!ListUtils.isNotEmpty(degreeList)) {

            swipeBackHelper
                    .bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class)
                                    .resumeBaseInfo("degree"),
                            LoadingTransformer.LoadingType.LOADING)
                    .subscribe(new ResponseObserver<RecruitmentBaseInfo>() {
                        @Override
                        protected void onResponse(Response<RecruitmentBaseInfo> response) {
                            super.onResponse(response);

                            if (ListUtils.isNotEmpty(response.list)) {

                                degreeList = response.list;

                                UtilDateTime.resetClickFast();
                                onClickEducation(null);
                            }
                        }
                    });
            return;
        }

        // The current text is pre-selected, or the fixed default when the view is empty.
        // onClickSave turns the chosen name back into a code through degreeList.
        String[] degrees = RecruitmentBaseInfo.GetName(degreeList);
        String curDegree = "高中";
        if (ListUtils.isNotEmpty(tvEducation.getText().toString())) {
            curDegree = tvEducation.getText().toString();
        }
        DialogSelector selector = new DialogSelector(this, degrees, "学历", curDegree, dialog -> tvEducation.setText(dialog.getSelected()));
        selector.show();
    }

    @OnClick(2131296836)
    public void onClickMarriage(View v) {
        // The three fixed options line up with the codes 0, 1 and 2 that onClickSave assigns.
        String curMarriage = "未婚";
        if (ListUtils.isNotEmpty(tvMarriage.getText().toString())) {
            curMarriage = tvMarriage.getText().toString();
        }
        DialogSelector selector = new DialogSelector(this, new String[]{"未婚", "已婚", "保密"}, "婚姻", curMarriage, dialog -> tvMarriage.setText(dialog.getSelected()));
        selector.show();
    }

    @OnClick(2131296869)
    public void onClickSex(View v) {
        // The selector always opens on the first option, whatever the view currently shows.
        DialogSelector selector = new DialogSelector(this, new String[]{"男", "女"}, "性别", "男", dialog -> tvSex.setText(dialog.getSelected()));
        selector.show();
    }

    @OnClick(2131296795)
    public void onClickDesc(View v) {

        // Returns early when UtilDateTime reports a fast click, so a quick second tap does not
        // open the input screen again.
        if(UtilDateTime.isClickFast()){
            return;
        }

        // The text is capped at 1000 characters and comes back under request code 66.
        ActivityResumeMineBaseInfoInput.launch(this, tvDesc.getText().toString(), "自我介绍",
                "请输入介绍自己", 1000, 66);
    }

    @OnClick(2131296777)
    public void onClickBirthplace(View v) {

        // Regions not loaded yet: fetch them, then reopen this dialog
        if (!ListUtils.isNotEmpty(this.cityList)) {
            // Mirrors onClickPlace, but uses the birthCity extra and its own dialog. A fetch
            // started here also fills the cache that onClickPlace uses.
            swipeBackHelper
                    .bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class)
                                    .resumeBaseInfo("region"),
                            LoadingTransformer.LoadingType.LOADING)
                    .subscribe(new ResponseObserver<RecruitmentBaseInfo>() {
                        @Override
                        protected void onResponse(Response<RecruitmentBaseInfo> response) {
                            super.onResponse(response);

                            if (ListUtils.isNotEmpty(response.list)) {

                                regionList = response.list;
                                cityList = new ArrayList<>();
                                for (RecruitmentBaseInfo r :
                                        response.list) {
                                    cityList.add(r.toCityEntity());
                                }

                                UtilDateTime.resetClickFast();
                                onClickBirthplace(null);
                            }
                        }
                    });

            return;
        }

        if (birthPlaceDialog == null) {
            CityEntity country = null;
            CityEntity city = null;
            if (ListUtils.isNotEmpty(getExtra(("birthCity")))) {
                country = CityEntity.findCityByItemSN(cityList, getExtra(("birthCity")));
                city = CityEntity.findCityBySN(cityList, getExtra(("birthCity")));
            }
            birthPlaceDialog = new DialogCity(this, cityList, "籍贯", country, city, dialog -> {
                CityEntity[] selectedCities = dialog.getSelectedCities();
                tvBirthPlace.setText(String.format("%2$s", selectedCities[0].nameCn, selectedCities[1].nameCn));
            });
        }

        birthPlaceDialog.show();
    }

    @OnClick(2131297692)
    public void onClickSave(View v) {
        // Every value is read back from the views, so the text left by pickers and child screens
        // is exactly what gets saved.
        String name = etName.getText().toString().trim();

        String height = etHeight.getText().toString().trim();

        String sex = tvSex.getText().toString().trim();
        String email = tvEmail.getText().toString().trim();
        String birthDate = tvBirthDay.getText().toString().trim();
        String place = tvPlace.getText().toString().trim();
        String workDate = tvDateWork.getText().toString().trim();
        String education = tvEducation.getText().toString().trim();
        String marriage = tvMarriage.getText().toString().trim();
        String selfDesc = tvDesc.getText().toString().trim();

        String qq = etQQ.getText().toString().trim();

        String birthPlace = tvBirthPlace.getText().toString().trim();

        // Required fields are checked in order, and the first failure shows a toast and aborts. A
        // field still holding the placeholder 请选择 counts as empty.
        if (!ListUtils.isNotEmpty(name)) {
            toast("姓名不能为空, 请输入姓名");
            return;
        }

        if (!ListUtils.isNotEmpty(sex) || "请选择".equals(sex)) {
            toast("请选择性别");
            return;
        }

        if (!ListUtils.isNotEmpty(birthDate) || "请选择".equals(birthDate)) {
            toast("请选择出生日期");
            return;
        }

        if (!ListUtils.isNotEmpty(place) || "请选择".equals(place)) {
            toast("请选择现所居住地");
            return;
        }

        if (!ListUtils.isNotEmpty(birthPlace) || "请选择".equals(birthPlace)) {
            toast("请选择籍贯");
            return;
        }

        if (!ListUtils.isNotEmpty(place) || "请选择".equals(place)) {
            toast("请选择现居住地");
            return;
        }

        // A picker can open only after its list has loaded. So when regionList is still null, the
        // name was never changed, and the code from the launch extras still matches it.
        String nowCity;
        if (ListUtils.isNotEmpty(regionList)) {
            nowCity = RecruitmentBaseInfo.GetSNByName(regionList, place);
        } else {
            nowCity = getExtra("nowCity");
        }

        String degree;
        if (!ListUtils.isNotEmpty(education) || "请选择".equals(education)) {
            toast("请选择现学历");
            return;
        }

        if (ListUtils.isNotEmpty(degreeList)) {
            degree = RecruitmentBaseInfo.GetSNByName(degreeList, education);
        } else {
            degree = getExtra("degree");
        }

        if (!ListUtils.isNotEmpty(marriage) || "请选择".equals(marriage)) {
            toast("请选择现婚姻状况");
            return;
        }

        // Any text other than the first two options maps to 2.
        String marriageSN;
        if ("未婚".equals(marriage)) {
            marriageSN = "0";
        } else if ("已婚".equals(marriage)) {
            marriageSN = "1";
        } else {
            marriageSN = "2";
        }

        if (!ListUtils.isNotEmpty(birthPlace) || "请选择".equals(birthPlace)) {
            toast("请选择现籍贯");
            return;
        }

        String birthCity;
        if (ListUtils.isNotEmpty(regionList)) {
            birthCity = RecruitmentBaseInfo.GetSNByName(regionList, birthPlace);
        } else {
            birthCity = getExtra("birthCity");
        }

        if (!ListUtils.isNotEmpty(sex) || "请选择".equals(sex)) {
            toast("请选择现性别");
            return;
        }

        // Any text other than the first option is sent as F.
        String sexCode;
        if ("男".equals(sex)) {
            sexCode = "M";
        } else {
            sexCode = "F";
        }

        // Read raw rather than through getExtra, so a screen launched with a null detail sends a
        // null id.
        String resumeId = getIntent().getStringExtra("id");
        // On a response the screen closes with RESULT_OK, which returns the caller to request code
        // 1.
        swipeBackHelper
                .bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class)
                                .resumeSaveDetail(resumeId, height, sexCode, email, birthDate, nowCity,
                                        name, workDate, degree, marriageSN, headerUrl, selfDesc,
                                        qq, birthCity),
                        LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void onResponse(Response<String> response) {
                        super.onResponse(response);

                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
