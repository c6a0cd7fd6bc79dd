/*
 * Edit screen for one resume project entry. start packs an existing project's values into extras,
 * and loadData copies them into the form. The click handlers pick dates, open a separate input
 * screen for the description, and save or delete through RecruitmentApiService. An empty id marks
 * a new entry, which can be saved but not deleted. A successful save or delete sets RESULT_OK and
 * finishes, so the activity that opened this screen with request code 1 receives a result.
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
import com.galvinia.mobile.entity.recruitment.RecruitmentProject;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.dalvoro.util.UtilDateTime;

public class ActivityResumeMineProject extends BaseActivity {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_delete)
    TextView tvDelete;


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Holds an empty string, not null, for a new entry because it comes from getExtraString; it is
     * sent as-is to resumeSaveProject.
     */
    private String projectId;


    /**
     * 项目信息
     */
    public static void start(Activity activity, RecruitmentProject project) {
        // With a null project the bundle stays empty, so every extra reads back as an empty string
        // and the screen opens blank.
        Bundle param = new Bundle();
        if (project != null) {
            param.putString("id", project.id);
            param.putString("projectName", project.projectName);
            param.putString("projectDuty", project.projectDuty);
            param.putString("startDate", project.startDate);
            param.putString("endDate", project.endDate);
            param.putString("projectDescribe", project.projectDescribe);
        }
        ActivityNavigator.startActivityForResult(activity, ActivityResumeMineProject.class, param, 1);
    }


    /**
     * Maps a missing extra to an empty string, so callers can test for emptiness and set text
     * without null checks.
     */
    public String getExtraString(String key) {
        String val = getIntent().getStringExtra(key);
        return val == null ? "" : val;
    }

    @Override
    public void loadData() {
        projectId = getExtraString("id");
        // Returns before touching the form when there is no id, so a new entry keeps the layout's
        // own texts.
        if (!ListUtils.isNotEmpty(projectId)) return;
        etName.setText(getExtraString("projectName"));
        etTitle.setText(getExtraString("projectDuty"));
        tvDateStart.setText(getExtraString("startDate"));
        tvDateEnd.setText(getExtraString("endDate"));
        tvDesc.setText(getExtraString("projectDescribe"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled returns. Request code 65 is the one onClickDesc passes, and the
        // returned "value" extra replaces the description text.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 65) {
            tvDesc.setText(data.getStringExtra("value"));
        }
    }

    @OnClick(R.id.ll_date_end)
    public void onClickDateEnd(View view) {
        if (UtilDateTime.isClickFast()) return;
        // Skips the click when UtilDateTime.isClickFast() returns true. The dialog always opens
        // with the fixed values 2019 and 01, whatever the field shows. The two selected parts are
        // joined with a hyphen, e.g. 2020 and 03 give 2020-03.
        DialogMonth dialogYear = new DialogMonth(this, "项目时间 (终)", "2019",
                "01", true, dialog -> {
            String[] yearMonth = dialog.getSelectedDate();
            tvDateEnd.setText(String.format("%1$s-%2$s", yearMonth[0], yearMonth[1]));
        });
        dialogYear.show();
    }

    @OnClick(R.id.ll_date_start)
    public void onClickDateStart(View view) {
        if (UtilDateTime.isClickFast()) return;
        // Same dialog setup as the end date, but the result is written into the start field.
        DialogMonth dialogYear = new DialogMonth(this, "项目时间 (始)", "2019",
                "01", true, dialog -> {
            String[] yearMonth = dialog.getSelectedDate();
            tvDateStart.setText(String.format("%1$s-%2$s", yearMonth[0], yearMonth[1]));
        });
        dialogYear.show();
    }

    @OnClick(R.id.tv_delete)
    public void onClickDelete(View view) {
        if (UtilDateTime.isClickFast()) return;
        // A new entry has no id, so delete does nothing for it.
        if (!ListUtils.isNotEmpty(projectId)) return;
        asBaseActivity();
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Runs only after the user confirms; cancel does nothing and leaves the screen
                // open.
                swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeDelProject(
                        projectId), LoadingTransformer.LoadingType.LOADING).subscribe(
                        new ResponseObserver<String>() {
                            @Override
                            protected void onResponse(
                                    Response<String> response) {
                                super.onResponse(response);
                                toast("删除成功");
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });
        dialog.setContentText("确定删除该项目经历吗?");
        dialog.show();
    }

    @OnClick(R.id.ll_desc)
    public void onClickDesc(View view) {
        if (UtilDateTime.isClickFast()) return;
        // Opens the shared text input screen prefilled with the current description. The last
        // argument, 65, is the request code that onActivityResult checks before copying the edited
        // text back.
        ActivityResumeMineBaseInfoInput.launch(
                this,
                tvDesc.getText().toString(),
                "工作描述",
                "可从您的优势、工作细节或个人表现进行描述",
                1000,
                65);
    }

    @OnClick(R.id.tv_save)
    public void onClickSave(View view) {
        if (UtilDateTime.isClickFast()) return;
        String name = etName.getText().toString();
        String title = etTitle.getText().toString();
        String startDate = tvDateStart.getText().toString();
        String endDate = tvDateEnd.getText().toString();
        String desc = tvDesc.getText().toString();
        // Checks run in form order and stop at the first failure with one toast. The description
        // is never checked, so it may be sent empty.
        if (!ListUtils.isNotEmpty(name)) {
            toast("请输入项目名称");
            return;
        }
        if (!ListUtils.isNotEmpty(title)) {
            toast("请输入项目职责");
            return;
        }
        // A date counts as missing if it is empty or still the literal text 请选择; the toast only
        // names the field.
        if (!ListUtils.isNotEmpty(startDate) || "请选择".equals(startDate)) {
            toast("项目时间 (始)");
            return;
        }
        if (!ListUtils.isNotEmpty(endDate) || "请选择".equals(endDate)) {
            toast("项目时间 (终)");
            return;
        }

        // The same call serves both cases: projectId is empty for a new entry and set when
        // editing.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeSaveProject(
                projectId,
                startDate,
                endDate,
                name,
                title,
                desc), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void onResponse(Response<String> response) {
                        super.onResponse(response);
                        toast("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_resume_mine_project;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_project;
    }
}
