/*
 * Edits a job-seeking intention (position, industry, title, salary range, work status, city and a
 * negotiable flag) and saves it to the recruitment API. The caller passes the current values as
 * extras through start, and loadData copies them into the shared intension object and the views.
 * Position, industry and city pick-up screens report back through onActivityResult under request
 * code 65. Salary and status use dialogs, with the status list fetched on first use. onClickSave
 * validates the fields, posts them and finishes with RESULT_OK so the launching activity can
 * refresh.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.dialog.DialogMonth;
import com.galvinia.mobile.comm.widget.dialog.DialogSelector;
import com.galvinia.mobile.entity.recruitment.RecruitmentBaseInfo;
import com.galvinia.mobile.entity.recruitment.RecruitmentIntension;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.view.NumberPickerView;
import com.galvinia.mobile.ui.view.SwitchButton;
import com.dalvoro.util.UtilDateTime;

import java.util.ArrayList;
import java.util.List;

public class ActivityResumeMineIntention extends BaseActivity {
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.sb)
    SwitchButton sb;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Work-status options fetched lazily by onClickStatus; null until the first successful
     * request, then reused for later dialogs.
     */
    private List<RecruitmentBaseInfo> baseInfoList;
    /**
     * Working copy of the intention that every picker writes into and onClickSave reads from;
     * rebuilt in loadData from the launch extras.
     */
    RecruitmentIntension intension;

    /**
     * Flattens the intention into string extras plus one boolean and starts this screen for a
     * result with request code 1, so the caller gets RESULT_OK back after a successful save.
     */
    public static void start(Activity activity, RecruitmentIntension data) {
        Bundle bundle = new Bundle();
        bundle.putString("id", data.id);
        bundle.putString("industry", data.industry);
        bundle.putString("industryNames", data.industryNames);
        bundle.putString("city", data.city);
        bundle.putString("cityNames", data.cityNames);
        bundle.putString("nowStatus", data.nowStatus);
        bundle.putString("nowStatusStr", data.nowStatusStr);
        bundle.putString("position", data.position);
        bundle.putString("positionNames", data.positionNames);
        bundle.putString("positionTitle", data.positionTitle);
        bundle.putString("salaryMax", data.salaryMax);
        bundle.putString("salaryMin", data.salaryMin);
        bundle.putString("salary", data.salary);
        bundle.putBoolean("salaryNegotiable", data.salaryNegotiable);
        ActivityNavigator.startActivityForResult(activity, ActivityResumeMineIntention.class, bundle, 1);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_resume_mine_intention;
    }

    @Override
    public int getTitleResId() {
        return R.string.resume_intention;
    }

    /**
     * Maps a missing extra to "" so every intention field is non-null and the emptiness checks in
     * onClickSave treat absent and blank values the same way.
     */
    public String getIntentString(String name) {
        String value = getIntent().getStringExtra(name);
        value = value == null ? "" : value;
        return value;
    }

    @Override
    public void loadData() {
        // Each field is read back by the same key that start wrote, and the views show the display
        // names while the intension keeps the codes.
        intension = new RecruitmentIntension();
        intension.position = getIntentString("position");
        intension.positionNames = getIntentString("positionNames");
        intension.industry = getIntentString("industry");
        intension.industryNames = getIntentString("industryNames");
        intension.positionTitle = getIntentString("positionTitle");
        intension.salary = getIntentString("salary");
        intension.salaryMin = getIntentString("salaryMin");
        intension.salaryMax = getIntentString("salaryMax");
        intension.nowStatus = getIntentString("nowStatus");
        intension.nowStatusStr = getIntentString("nowStatusStr");
        intension.city = getIntentString("city");
        intension.cityNames = getIntentString("cityNames");
        intension.salaryNegotiable = getIntent().getBooleanExtra("salaryNegotiable", false);

        tvPosition.setText(intension.positionNames);
        tvIndustry.setText(intension.industryNames);
        etName.setText(intension.positionTitle);
        tvSalary.setText(intension.salary);
        tvStatus.setText(intension.nowStatusStr);
        tvAddress.setText(intension.cityNames);
        sb.setChecked(intension.salaryNegotiable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave both the views and intension untouched.
        if (resultCode != RESULT_OK)
            return;
        // 65 is shared by the position, industry and address selectors; "type" tells them apart
        if (requestCode == 65) {
            // type is 1 for position, 2 for industry and 3 for address, matching the third
            // argument each click handler passes to ActivityResumeMineSelector.start.
            int type = data.getIntExtra("type", -1);
            ArrayList<String> sn = data.getStringArrayListExtra("selectedSN");
            ArrayList<String> name = data.getStringArrayListExtra("selectedName");
            StringBuffer values = null;
            StringBuffer names = null;
            // Codes are joined with "|" and only when both lists are non-empty, e.g. ["a","b"]
            // becomes "a|b", the form splitSelected is given when the picker is reopened.
            for (int i = 0; ListUtils.isNotEmpty(sn) && ListUtils.isNotEmpty(name) && i < sn.size(); i++) {
                String item = sn.get(i);
                if (values == null) {
                    values = new StringBuffer();
                } else {
                    values.append("|");
                }
                values.append(item);
            }
            // Display names are joined with "," independently of the codes, e.g. ["x","y"] becomes
            // "x,y".
            for (int i = 0; ListUtils.isNotEmpty(name) && i < name.size(); i++) {
                String item = name.get(i);
                if (names == null) {
                    names = new StringBuffer();
                } else {
                    names.append(",");
                }
                names.append(item);
            }
            // An empty selection yields "" rather than null, which onClickSave later rejects as a
            // missing field.
            String nameStr = names == null ? "" : names.toString();
            String valueStr = values == null ? "" : values.toString();
            if (type == 1) {
                tvPosition.setText(nameStr);
                tvPosition.setTag(R.id.value, valueStr);
                intension.position = valueStr;
            } else if (type == 2) {
                tvIndustry.setText(nameStr);
                tvIndustry.setTag(R.id.value, valueStr);
                intension.industry = valueStr;
            } else if (type == 3) {
                tvAddress.setText(nameStr);
                tvAddress.setTag(R.id.value, valueStr);
                intension.city = valueStr;
            }
        }
    }

    @OnClick(R.id.ll_address)
    public void onClickAddress(View view) {
        // Rapid repeat taps are ignored so the picker screen is not opened twice.
        if (UtilDateTime.isClickFast())
            return;
        // The current city codes are split and passed as the preselection; the result comes back
        // through onActivityResult as type 3.
        ActivityResumeMineSelector.start(this, "工作地点", 3, 3, ActivityResumeMineSelector.splitSelected(intension.city), 65);
    }

    @OnClick(R.id.ll_industry)
    public void onClickIndustry(View view) {
        if (UtilDateTime.isClickFast())
            return;
        // Reopens the shared picker for industries with the saved codes preselected; result
        // arrives as type 2.
        ActivityResumeMineSelector.start(this, "行业类别", 2, 3, ActivityResumeMineSelector.splitSelected(intension.industry), 65);
    }

    @OnClick(R.id.ll_position)
    public void onClickPosition(View view) {
        if (UtilDateTime.isClickFast())
            return;
        // Reopens the shared picker for positions with the saved codes preselected; result arrives
        // as type 1.
        ActivityResumeMineSelector.start(this, "职位类型", 1, 3, ActivityResumeMineSelector.splitSelected(intension.position), 65);
    }

    @OnClick(R.id.ll_salary)
    public void onClickSalary(View view) {
        String minLabel = null;
        String maxLabel = null;
        // Stored salaries are bare numbers, so "K" is appended to match the dialog's option
        // labels, e.g. salaryMin "8" preselects "8K".
        if (ListUtils.isNotEmpty(intension.salaryMin)) {
            minLabel = String.format("%1$sK", intension.salaryMin);
        }
        if (ListUtils.isNotEmpty(intension.salaryMax)) {
            maxLabel = String.format("%1$sK", intension.salaryMax);
        }
        new MonthSalaryDialog(this, "期望月薪", minLabel, maxLabel, dialog -> {
            // value[0] is the minimum picker and value[1] the maximum; stripping "K" gives
            // integers to compare, so "6K" over "4K" is refused with a toast and nothing changes.
            String[] value = dialog.getSelectedDate();
            String min = value[0].replace("K", "");
            String max = value[1].replace("K", "");
            if (Integer.parseInt(min) > Integer.parseInt(max)) {
                toast("月薪范围错误 请重新选择");
                return;
            }
            // For "10K" and "20K" the label reads "10K-20K" while intension gets "10" and "20".
            tvSalary.setText(String.format("%1$s-%2$s", value[0], value[1]));
            tvSalary.setTag(R.id.value, value[0]);
            tvSalary.setTag(R.id.position, value[1]);

            intension.salaryMin = min;
            intension.salaryMax = max;
        }).show();
    }

    @OnClick(R.id.ll_status)
    public void onClickStatus(View view) {
        // Once the options are cached the dialog opens directly, preselecting the text currently
        // shown and storing the matching code in intension.nowStatus.
        if (ListUtils.isNotEmpty(baseInfoList)) {
            String[] names = RecruitmentBaseInfo.GetName(baseInfoList);
            String selected = tvStatus.getText().toString();
            new DialogSelector(this, names, "工作状态", selected, selector -> {
                tvStatus.setText(selector.getSelected());
                intension.nowStatus = RecruitmentBaseInfo.GetSNByName(baseInfoList, selector.getSelected());
            }).show();
            return;
        }
        // First use fetches the "workstatus" options with a loading indicator; on a non-empty
        // reply they are cached and this method calls itself again to take the dialog branch. An
        // empty reply leaves the cache null, so the next tap fetches again.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeBaseInfo("workstatus"), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<RecruitmentBaseInfo>() {
                    @Override
                    protected void onResponse(Response<RecruitmentBaseInfo> response) {
                        super.onResponse(response);
                        if (ListUtils.isNotEmpty(response.list)) {
                            baseInfoList = response.list;
                            onClickStatus(null);
                        }
                    }
                });
    }

    @OnClick(R.id.tv_save)
    public void onClickSave(View view) {
        String position = intension.position;
        // The job title is the only value taken from a view at save time; the rest come from
        // intension as updated by the pickers.
        String positionTitle = etName.getText().toString();
        String industry = intension.industry;
        String city = intension.city;
        String nowStatus = intension.nowStatus;
        String salaryMax = intension.salaryMax;
        String salaryMin = intension.salaryMin;
        // The switch state is sent as "1" or "0".
        String salaryNegotiable = sb.isChecked() ? "1" : "0";

        // Checks run in this order and stop at the first empty field, showing a toast for that
        // field.
        if (!ListUtils.isNotEmpty(position)) {
            toast("请选择职位类别");
            return;
        }
        if (!ListUtils.isNotEmpty(industry)) {
            toast("请选择行业类别");
            return;
        }
        if (!ListUtils.isNotEmpty(positionTitle)) {
            toast("请输入职位名称");
            return;
        }
        if (!ListUtils.isNotEmpty(salaryMin)) {
            toast("请选期望月薪");
            return;
        }
        if (!ListUtils.isNotEmpty(salaryMax)) {
            toast("请选期望月薪");
            return;
        }
        if (!ListUtils.isNotEmpty(nowStatus)) {
            toast("请选择工作状态");
            return;
        }
        if (!ListUtils.isNotEmpty(city)) {
            toast("请选择工作地点");
            return;
        }
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class)
                .resumeMineSetIntention(industry, city, nowStatus, position, positionTitle, salaryMax, salaryMin, salaryNegotiable), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void onResponse(Response<String> response) {
                        super.onResponse(response);
                        // Only a successful response reaches here, signalling the caller to reload
                        // before this screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Reuses the two-column month picker as a minimum and maximum salary picker, hiding its year
     * and month labels.
     */
    class MonthSalaryDialog extends DialogMonth {
        public MonthSalaryDialog(Context context, String title, String startValue, String endValue, OnMonthSelectListener selectListener) {
            super(context, title, startValue, endValue, false, selectListener);
            findViewById(R.id.tv_lb_year).setVisibility(View.GONE);
            findViewById(R.id.tv_lb_month).setVisibility(View.GONE);
        }

        /**
         * Left empty so changing one column does not trigger DialogMonth's own adjustment of the
         * other.
         */
        @Override
        public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
        }

        @Override
        public String[] getMonthNames() {
            // Both columns offer the same ascending list, so any pair can be chosen and the click
            // handler rejects a minimum above the maximum.
            return new String[]{"2K", "4K", "6K", "8K", "10K", "15K", "20K", "25K", "30K", "35K", "40K", "45K", "50K", "60K", "70K", "80K", "90K", "100K"};
        }

        @Override
        public String[] getYearNames() {
            return new String[]{"2K", "4K", "6K", "8K", "10K", "15K", "20K", "25K", "30K", "35K", "40K", "45K", "50K", "60K", "70K", "80K", "90K", "100K"};
        }
    }
}
