/*
 * Edits or creates a single work-experience entry of a resume and saves or deletes it through
 * RecruitmentApiService. start copies an existing RecruitmentWork into intent extras, and loadData
 * rebuilds the shared work object from them and fills the form. Pickers and sub-screens update
 * both the visible text and the matching field of work; company name and job title are read from
 * their edit texts only at save time. Save and delete each set RESULT_OK and finish on success.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.comm.widget.dialog.DialogMonth;
import com.galvinia.mobile.comm.widget.dialog.DialogSelector;
import com.galvinia.mobile.entity.recruitment.RecruitmentBaseInfo;
import com.galvinia.mobile.entity.recruitment.RecruitmentWork;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.dalvoro.util.UtilDateTime;

import java.util.List;

public class ActivityResumeMineWorkCompany extends BaseActivity {

    @BindView(R.id.tv_delete) TextView tvDelete;
    @BindView(R.id.tv_save) TextView tvSave;
    @BindView(R.id.tv_date_start) TextView tvDateStart;
    @BindView(R.id.tv_date_end) TextView tvDateEnd;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.tv_size) TextView tvSize;
    @BindView(R.id.et_title) EditText etTitle;
    @BindView(R.id.tv_desc) TextView tvDesc;

    /**
     * Carries the ids and values sent by save and delete. It is created in loadData, which every
     * handler relies on having run.
     */
    private RecruitmentWork work;
    /**
     * Filled by the first successful companyscale fetch in onClickSize and reused after that.
     */
    private List<RecruitmentBaseInfo> sizeOptions;

    public static void start(Activity activity, RecruitmentWork work) {
        Bundle bundle = new Bundle();
        // With a null work the bundle stays empty, so loadData finds no id and treats the screen
        // as a new entry.
        if (null != work) {
            bundle.putString("id", work.id);
            bundle.putString("startDate", work.startDate);
            bundle.putString("endDate", work.endDate);
            bundle.putString("companyName", work.companyName);
            bundle.putString("companySize", work.companySize);
            bundle.putString("companySizeName", work.companySizeName);
            bundle.putString("companyIndustry", work.companyIndustry);
            bundle.putString("companyIndustryNames", work.companyIndustryNames);
            bundle.putString("jobTitleId", work.jobTitleId);
            bundle.putString("jobTitle", work.jobTitle);
            bundle.putString("jobDescribe", work.jobDescribe);
        }
        ActivityNavigator.startActivityForResult(activity, ActivityResumeMineWorkCompany.class, bundle, 1);
    }

    /**
     * Returns "" for an extra that is missing or empty, so every field loadData reads this way
     * ends up non-null.
     */
    public String getExtraOrEmpty(String key) {
        String value = this.getIntent().getStringExtra(key);
        return !ListUtils.isNotEmpty(value) ? "": value;
    }

    @Override public void loadData() {
        work = new RecruitmentWork();
        work.id = getExtraOrEmpty("id");
        // A non-empty id means an existing entry, so every field is restored and shown. Without
        // one, only the delete button is hidden and the other fields of work stay unset.
        if (ListUtils.isNotEmpty(work.id)) {
            work.companyName = getExtraOrEmpty("companyName");
            work.jobTitle = getExtraOrEmpty("jobTitle");
            work.startDate = getExtraOrEmpty("startDate");
            work.endDate = getExtraOrEmpty("endDate");
            work.companySize = getExtraOrEmpty("companySize");
            work.companySizeName = getExtraOrEmpty("companySizeName");
            work.companyIndustry = getExtraOrEmpty("companyIndustry");
            work.companyIndustryNames = getExtraOrEmpty("companyIndustryNames");
            work.jobDescribe = getExtraOrEmpty("jobDescribe");

            etName.setText(work.companyName);
            etTitle.setText(work.jobTitle);
            tvDateStart.setText(work.startDate);
            tvDateEnd.setText(work.endDate);
            tvSize.setText(work.companySizeName);
            tvType.setText(work.companyIndustryNames);
            tvDesc.setText(work.jobDescribe);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results from both sub-screens are ignored, leaving the text and work
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Industry names are joined with "," for display and ids with "|" for storage. For
        // example, ids ["3","7"] become "3|7". If no ids come back, companyIndustry is cleared
        // along with the displayed names.
        if (requestCode == 65) { // ActivityResumeMineSelector
            StringBuffer nameStr = null;
            List<String> selectedNames = data.getStringArrayListExtra("selectedName");
            for (String name : selectedNames) {
                if (null == nameStr) {
                    nameStr = new StringBuffer();
                } else {
                    nameStr.append(",");
                }
                nameStr.append(name);
            }
            tvType.setText(null == nameStr ? "": nameStr.toString());

            List<String> selectedIds = data.getStringArrayListExtra("selectedSN");
            if (ListUtils.isNotEmpty(selectedIds)) {
                StringBuffer industryIds = null;
                for (String id : selectedIds) {
                    if (null == industryIds) {
                        industryIds = new StringBuffer();
                    } else {
                        industryIds.append("|");
                    }
                    industryIds.append(id);
                }

                work.companyIndustry = industryIds.toString();
            } else {
                work.companyIndustry = "";
            }
        } else if (requestCode == 66) { // ActivityResumeMineBaseInfoInput
            // Request code 66 carries the job description from the input screen opened by
            // onClickDesc. The same value goes to the text view and to work.jobDescribe.
            tvDesc.setText(data.getStringExtra("value"));
            work.jobDescribe = data.getStringExtra("value");
        }
    }

    /**
     * Prefills the input screen with the current description, and its result comes back under
     * request code 66.
     */
    @OnClick(2131296795) public void onClickDesc(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }

        ActivityResumeMineBaseInfoInput.launch(asBaseActivity(), tvDesc.getText().toString(), "工作描述", "请输入对工作的描述", 1000, 66);
    }

    @OnClick(2131296792) public void onClickDateEnd(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }

        new DialogMonth(asBaseActivity(), "任职时间 (终)", "2019", "1", true, dialog -> {
            String[] yearMonth = dialog.getSelectedDate();
            // Joins the selected year and month with a hyphen; for example, "2019" and "03" become
            // "2019-03". The text view and work.endDate receive the same string.
            tvDateEnd.setText(String.format("%1$s-%2$s", yearMonth[0], yearMonth[1]));
            work.endDate = String.format("%1$s-%2$s", yearMonth[0], yearMonth[1]);
        }).show();
    }

    /**
     * Works like onClickDateEnd but writes work.startDate.
     */
    @OnClick(2131296793) public void onClickDateStart(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }

        new DialogMonth(asBaseActivity(), "任职时间 (始)", "2010", "01", true, dialog -> {
            String[] yearMonth = dialog.getSelectedDate();
            tvDateStart.setText(String.format("%1$s-%2$s", yearMonth[0], yearMonth[1]));
            work.startDate = String.format("%1$s-%2$s", yearMonth[0], yearMonth[1]);
        }).show();
    }

    @OnClick(R.id.tv_delete) public void onClickDelete(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }

        // Only a saved entry, one with a non-empty id, can be deleted. For new entries the button
        // is already hidden by loadData.
        if (!ListUtils.isNotEmpty(work.id)) {
            return;
        }

        // The delete request is sent only from onConfirm. cancel does nothing, so dismissing the
        // dialog keeps the entry.
        ConfirmDialog dialog = new ConfirmDialog(asBaseActivity());
        dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override public void onConfirm() {
                swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeDelWork(work.id), LoadingTransformer.LoadingType.LOADING)
                        .subscribe(new ResponseObserver<String>() {
                            @Override protected void onResponse(Response<String> data) {
                                super.onResponse(data);

                                toast("删除成功");
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            }

            @Override public void cancel() {

            }
        });
        dialog.setContentText("确定删除该工作经历吗?");
        dialog.show();
    }

    @OnClick(R.id.tv_save) public void onClickSave(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }

        final String companyName = etName.getText().toString();
        final String title = etTitle.getText().toString();

        // Checks run in a fixed order: title, industry, start date, end date, company name,
        // company size. Only the first missing one is reported. The job description is not
        // required.
        if (!ListUtils.isNotEmpty(title)) {
            toast("请输入职位名称");
            return;
        } else if (!ListUtils.isNotEmpty(work.companyIndustry)) {
            toast("请选择行业类别");
            return;
        } else if (!ListUtils.isNotEmpty(work.startDate)) {
            toast("请选择任职时间 (始)");
            return;
        } else if (!ListUtils.isNotEmpty(work.endDate)) {
            toast("请选择任职时间 (终)");
            return;
        }
        if (!ListUtils.isNotEmpty(companyName)) {
            toast("请输入公司名称");
            return;
        } else if (!ListUtils.isNotEmpty(work.companySize)) {
            toast("请选择公司规模");
            return;
        }

        // A new entry sends a null id instead of "".
        final String id = ListUtils.isNotEmpty(work.id) ? work.id: null;
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeSaveWork(id, work.startDate, work.endDate, companyName,
                work.companyIndustry, title, work.jobDescribe, work.companySize), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<String>() {
                    @Override protected void onResponse(Response<String> data) {
                        super.onResponse(data);

                        toast("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Works in two passes. With options cached, it opens the selector preselected with the current
     * text and maps the chosen name back to its SN through GetSNByName. Otherwise it fetches the
     * companyscale options first.
     */
    @OnClick(2131296872) public void onClickSize(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }

        if (ListUtils.isNotEmpty(sizeOptions)) {
            String options[] = RecruitmentBaseInfo.GetName(sizeOptions);
            String selected = tvSize.getText().toString().trim();
            new DialogSelector(asBaseActivity(), options, "公司规模", selected, dialog -> {
                tvSize.setText(dialog.getSelected());
                work.companySize = RecruitmentBaseInfo.GetSNByName(sizeOptions, dialog.getSelected());
            }).show();
        } else {
            // If the fetch returns an empty list, sizeOptions stays unset and no selector is
            // shown.
            swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeBaseInfo("companyscale"), LoadingTransformer.LoadingType.LOADING)
                    .subscribe(new ResponseObserver<RecruitmentBaseInfo>() {
                        @Override protected void onResponse(Response<RecruitmentBaseInfo> data) {
                            super.onResponse(data);

                            if (ListUtils.isNotEmpty(data.list)) {
                                sizeOptions = data.list;
                                // The click guard is reset before the recursive call; otherwise
                                // isClickFast could swallow that call and the selector would never
                                // open after the fetch.
                                UtilDateTime.resetClickFast();
                                onClickSize(null);
                            }
                        }
                    });
        }
    }

    /**
     * Opens the selector with the current industry ids split from work.companyIndustry, and its
     * result comes back under request code 65.
     */
    @OnClick(2131296887) public void onClickType(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }

        ActivityResumeMineSelector.start(asBaseActivity(), "行业类别", 2, 3, ActivityResumeMineSelector.splitSelected(work.companyIndustry), 65);
    }

    @Override public int getContentLayoutId() {
        return R.layout.activity_resume_mine_work_company;
    }

    @Override public int getTitleResId() {
        return R.string.title_work_company;
    }
}
