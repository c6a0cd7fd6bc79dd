/*
 * Drives a job-subscription screen: one list holds a settings header and job rows, chosen per
 * entry by BookingItem.viewType. The header shows the shared subscriberSetting and writes edits
 * back into it. Text fields and the push switch update it directly. Pickers either open a selector
 * activity, whose result comes back through onActivityResult, or a DialogSelector, and then call
 * notifyDataSetChanged so bindSetting redraws the header. Option lists for company size, salary,
 * work years and degree are fetched from the server on first use and cached in fields.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.dialog.DialogSelector;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.entity.recruitment.RecruitmentBaseInfo;
import com.galvinia.mobile.entity.recruitment.RecruitmentJobSubscriberSetting;
import com.galvinia.mobile.ui.activity.mine.ActivityBooking;
import com.galvinia.mobile.ui.activity.recruitment.ActivityJobDetail;
import com.galvinia.mobile.ui.activity.recruitment.ActivityResumeMineSelector;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.galvinia.mobile.ui.view.SwitchButton;
import com.dalvoro.util.UtilDateTime;

import java.util.ArrayList;
import java.util.List;

public class BookingAdapterResume extends BaseListAdapter<BookingAdapterResume.BookingItem> {
    /**
     * Shared settings object edited by the header and every click handler; outside code sets it,
     * and it must be set before any header control is used, since most handlers dereference it
     * without a check.
     */
    public RecruitmentJobSubscriberSetting subscriberSetting;
    /**
     * Option lists filled by the matching onClick handler's first successful fetch; null until
     * then, and reused for every later dialog.
     */
    List<RecruitmentBaseInfo> degreeList, salaryList, companySizeList, workYearList;
    /**
     * Host screen whose swipeBackHelper wraps each option request with a loading indicator.
     */
    ActivityBooking activity;

    public BookingAdapterResume(List<BookingItem> items, Context context) {
        super(items, context);
        // The cast ties this adapter to ActivityBooking; any other Context throws
        // ClassCastException here.
        activity = (ActivityBooking) context;
    }

    /**
     * Receives the selector activity's result; the host activity has to pass its own result
     * callback here, since an adapter gets none of its own. Cancelled results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 65: request code used when opening ActivityResumeMineSelector
        if (requestCode == 65) {
            // type names the field picked: 1 position type, 2 industry, 3 city, the same values
            // onClickType, onClickIndustry and onClickLocation pass; any other value changes
            // nothing but still redraws.
            int type = data.getIntExtra("type", -1);
            ArrayList<String> list = data.getStringArrayListExtra("selectedSN");
            ArrayList<String> content = data.getStringArrayListExtra("selectedName");
            StringBuffer stringBufferContent = null;
            StringBuffer stringBufferList = null;

            // Joins the selected codes with "|", the separator the click handlers split on when
            // reopening the selector, e.g. ["12","40"] gives "12|40". The loop runs only when both
            // lists are non-empty, so codes are dropped when the names are missing.
            for (int i = 0; ListUtils.isNotEmpty(list) && ListUtils.isNotEmpty(content) && i < list.size(); i++) {
                String s = list.get(i);
                if (stringBufferList == null) {
                    stringBufferList = new StringBuffer();
                } else {
                    stringBufferList.append("|");
                }

                stringBufferList.append(s);
            }
            // Names are joined with commas for display, e.g. ["A","B"] gives "A,B".
            for (int i = 0; ListUtils.isNotEmpty(content) && i < content.size(); i++) {
                String s = content.get(i);
                if (stringBufferContent == null) {
                    stringBufferContent = new StringBuffer();
                } else {
                    stringBufferContent.append(",");
                }

                stringBufferContent.append(s);
            }
            // An empty selection stores empty strings rather than null, clearing both the shown
            // names and the saved codes.
            String names = stringBufferContent == null ? "" : stringBufferContent.toString();
            String sns = stringBufferList == null ? "" : stringBufferList.toString();
            if (type == 1) {
                subscriberSetting.positionTypeName = names;
                subscriberSetting.positionType = sns;
            } else if (type == 2) {
                subscriberSetting.industryName = names;
                subscriberSetting.industry = sns;
            } else if (type == 3) {
                subscriberSetting.cityName = names;
                subscriberSetting.city = sns;
            }
            // Redraw so the header's bindSetting shows the new names.
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseViewHolder<BookingItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LayoutType.ITEM_HEADER:
                return new VHHeader(inflater.inflate(R.layout.item_recruitment_booking_setting, null), context);
            case LayoutType.ITEM_CONTENT:
                return new VHJob(inflater.inflate(R.layout.item_recruitment_job_booking, null), context);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<BookingItem> holder, int position) {
        int type = getItemViewType(position);
        if (type == LayoutType.ITEM_CONTENT) {
            holder.item = getItems().get(position);
            holder.bindData();
        } else {
            BookingAdapterResume.VHHeader header = (BookingAdapterResume.VHHeader) holder;
            header.bindSetting(subscriberSetting);
        }
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        return null;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry carries its own view type, so the caller decides where the header sits, e.g.
        // a BookingItem(2) first followed by BookingItem(1, job) rows.
        return getItems().get(position).viewType;
    }

    /**
     * Values callers must use for BookingItem.viewType: 2 for the settings header, 1 for a job
     * row.
     */
    static class LayoutType {
        private final static int ITEM_HEADER = 2;
        private final static int ITEM_CONTENT = 1;
    }

    /**
     * List entry; header entries need no jobInfo, while job entries must carry one because VHJob
     * reads it on bind and on click.
     */
    public static class BookingItem {
        JobInfoEntity jobInfo;
        int viewType;

        public BookingItem(int viewType) {
            this.viewType = viewType;
        }

        public BookingItem(int viewType, JobInfoEntity jobInfo) {
            this.viewType = viewType;
            this.jobInfo = jobInfo;
        }
    }

    class VHJob extends BaseViewHolder<BookingItem> {
        @BindView(R.id.tv_salary)
        TextView tvSalary;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_type)
        public TextView tvType;


        public VHJob(View itemView, Context context) {
            super(itemView, context);
            // item is read at click time, so a recycled holder opens the job it currently shows;
            // id and source are passed to the detail screen.
            itemView.setOnClickListener(v -> ActivityJobDetail.start((Activity) context, this.item.jobInfo.id, this.item.jobInfo.source));
        }

        @Override
        protected int getErrorResId() {
            return R.mipmap.ic_placeholder_horizontal;
        }

        @Override
        protected int getPlaceholderResId() {
            return R.mipmap.ic_placeholder_horizontal;
        }

        @Override
        public void bindData() {
            // Only sources "2" and "3" show a label; other sources hide it but keep its space. An
            // empty source skips the switch, so tvType keeps whatever state a recycled row left.
            if (ListUtils.isNotEmpty(item.jobInfo.source))
                switch (item.jobInfo.source) {
                    case "2":
                        tvType.setVisibility(View.VISIBLE);
                        tvType.setText("爆破");
                        break;
                    case "3":
                        tvType.setVisibility(View.VISIBLE);
                        tvType.setText("猎头");
                        break;
                    default:
                        tvType.setVisibility(View.INVISIBLE);
                        break;
                }

            tvSalary.setText(item.jobInfo.salaryRange);
            if (ListUtils.isNotEmpty(item.jobInfo.title)) {
                // Titles longer than 12 characters show their first 11 plus "...", e.g. a
                // 15-character title shows characters 0 to 10 then the ellipsis; 12 or fewer show
                // whole.
                if (item.jobInfo.title.length() > 12) {
                    tvName.setText(item.jobInfo.title.substring(0, 11));
                    tvName.append("...");
                } else
                    tvName.setText(item.jobInfo.title);
            } else
                tvName.setText("");

            tvDate.setText(item.jobInfo.publishTimes);
            tvAddress.setText(item.jobInfo.companyName);
            ImageLoader.loadCroppedBitmapUrl(imageLoader, iv, StringUtils.toPrimaryStaticUrl(item.jobInfo.logo));
            //education/experience/city
            tvInfo.setText(StringUtils.join(" | ", item.jobInfo.degreeStr, item.jobInfo.workYearStr, item.jobInfo.cityName));
        }
    }

    class VHHeader extends BaseViewHolder<BookingItem> {
        @BindView(R.id.iv_switch)
        SwitchButton sb;
        @BindView(R.id.et_title)
        EditText etTitle;
        @BindView(R.id.et_email)
        EditText etEmail;
        @BindView(R.id.tv_day_5)
        TextView tvDay5;
        @BindView(R.id.tv_day_10)
        TextView tvDay10;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_industry)
        TextView tvIndustry;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_salary)
        TextView tvSalary;
        @BindView(R.id.tv_work)
        TextView tvWork;
        @BindView(R.id.tv_education)
        TextView tvEducation;

        /**
         * Same object the adapter holds, stored by bindSetting so the text watchers can write into
         * it; null until the first bind, which the watchers check.
         */
        private RecruitmentJobSubscriberSetting subscriberSetting;

        VHHeader(View itemView, Context context) {
            super(itemView, context);
            // All header controls call back into adapter handlers, which edit the adapter's
            // subscriberSetting and trigger redraws.
            sb.setOnCheckedChangeListener(BookingAdapterResume.this::onPushSwitchChanged);
            itemView.findViewById(R.id.ll_type).setOnClickListener(BookingAdapterResume.this::onClickType);
            itemView.findViewById(R.id.ll_industry).setOnClickListener(BookingAdapterResume.this::onClickIndustry);
            itemView.findViewById(R.id.ll_location).setOnClickListener(BookingAdapterResume.this::onClickLocation);
            itemView.findViewById(R.id.ll_date).setOnClickListener(BookingAdapterResume.this::onClickDate);
            itemView.findViewById(R.id.ll_size).setOnClickListener(BookingAdapterResume.this::onClickCompanySize);
            itemView.findViewById(R.id.ll_salary).setOnClickListener(BookingAdapterResume.this::onClickSalary);
            itemView.findViewById(R.id.ll_work).setOnClickListener(BookingAdapterResume.this::onClickWorkYear);
            itemView.findViewById(R.id.ll_education).setOnClickListener(BookingAdapterResume.this::onClickDegree);
            tvDay5.setOnClickListener(BookingAdapterResume.this::onClickPushCycle);
            tvDay10.setOnClickListener(BookingAdapterResume.this::onClickPushCycle);
            etTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires on every edit, including the setText in bindSetting, so the keyword is
                    // copied back each time the header rebinds.
                    if (subscriberSetting != null)
                        subscriberSetting.keyWord = etTitle.getText().toString();
                }
            });
            etEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same pattern as the keyword watcher: each change to the field is copied into
                    // email once a setting is bound.
                    if (subscriberSetting != null)
                        subscriberSetting.email = etEmail.getText().toString();
                }
            });
        }

        /**
         * Highlights the chosen push cycle: 5 or 10 turns that button orange with white text; any
         * other value, including the -1 used for an unset cycle, shows both grey.
         */
        void updatePushCycleStyle(int cycle) {
            if (cycle == 5) {
                tvDay5.setBackgroundResource(R.drawable.bg_rectangle_orange);
                tvDay5.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
                tvDay10.setBackgroundResource(R.drawable.bg_rectangle_gray);
                tvDay10.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
            } else if (cycle == 10) {
                tvDay5.setBackgroundResource(R.drawable.bg_rectangle_gray);
                tvDay5.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
                tvDay10.setBackgroundResource(R.drawable.bg_rectangle_orange);
                tvDay10.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
            } else {
                tvDay5.setBackgroundResource(R.drawable.bg_rectangle_gray);
                tvDay5.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
                tvDay10.setBackgroundResource(R.drawable.bg_rectangle_gray);
                tvDay10.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
            }
        }

        public void bindSetting(RecruitmentJobSubscriberSetting subscriberSetting) {
            if (subscriberSetting == null)
                return;
            this.subscriberSetting = subscriberSetting;
            // Status "1" means on; any other value, including null, shows the switch off.
            sb.setChecked("1".equals(subscriberSetting.status));
            etTitle.setText(subscriberSetting.keyWord);
            etEmail.setText(subscriberSetting.email);
            // pushCycle is stored as a numeric string such as "5"; null or empty gives -1, and a
            // non-numeric value makes Integer.parseInt throw NumberFormatException.
            int pushCycle = ListUtils.isNotEmpty(subscriberSetting.pushCycle) ?
                    Integer.parseInt(subscriberSetting.pushCycle) : -1;
            updatePushCycleStyle(pushCycle);

            tvType.setText(subscriberSetting.positionTypeName == null ? "" : subscriberSetting.positionTypeName);
            tvIndustry.setText(subscriberSetting.industryName == null ? "" : subscriberSetting.industryName);
            tvLocation.setText(subscriberSetting.cityName == null ? "" : subscriberSetting.cityName);
            // publishTime holds the day count, e.g. "7" shows as "7天"; null shows nothing.
            tvDate.setText(subscriberSetting.publishTime == null ? "" : String.format("%1$s天", subscriberSetting.publishTime));
            tvSize.setText(subscriberSetting.companySizeName == null ? "" : subscriberSetting.companySizeName);
            tvSalary.setText(subscriberSetting.salaryName == null ? "" : subscriberSetting.salaryName);
            tvWork.setText(subscriberSetting.workYearName == null ? "" : subscriberSetting.workYearName);
            tvEducation.setText(subscriberSetting.degreeName == null ? "" : subscriberSetting.degreeName);
        }

        @Override
        public void bindData() {

        }
    }

    public void onClickType(View view) {
        // Returns early when UtilDateTime.isClickFast reports a repeated tap.
        if (UtilDateTime.isClickFast())
            return;
        // Current codes are passed so the selector can preselect them: "12|40" splits into
        // ["12","40"], and with none stored null is passed. After the title come the type that
        // onActivityResult switches on, a 3, and request code 65.
        ArrayList<String> strings = null;
        if (ListUtils.isNotEmpty(subscriberSetting.positionType)) {
            String[] split = subscriberSetting.positionType.split("\\|");
            strings = new ArrayList<>();
            for (String string : split) {
                strings.add(string);
            }
        }
        ActivityResumeMineSelector.start((Activity) context, "岗位类别", 1, 3, strings, 65);
    }

    public void onClickIndustry(View view) {
        if (UtilDateTime.isClickFast())
            return;
        // Same flow as onClickType with type 2, splitting the stored industry codes.
        ArrayList<String> strings = null;
        if (ListUtils.isNotEmpty(subscriberSetting.industry)) {
            String[] split = subscriberSetting.industry.split("\\|");
            strings = new ArrayList<>();
            for (String string : split) {
                strings.add(string);
            }
        }
        ActivityResumeMineSelector.start((Activity) context, "行业类别", 2, 3, strings, 65);
    }

    public void onClickLocation(View view) {
        if (UtilDateTime.isClickFast())
            return;
        // Same flow with type 3, splitting the stored city codes.
        ArrayList<String> strings = null;
        if (ListUtils.isNotEmpty(subscriberSetting.city)) {
            String[] split = subscriberSetting.city.split("\\|");
            strings = new ArrayList<>();
            for (String string : split) {
                strings.add(string);
            }
        }
        ActivityResumeMineSelector.start((Activity) context, "工作地点", 3, 3, strings, 65);
    }

    public void onClickDate(View view) {
        // Publish time uses a fixed list with no server call; the chosen label maps to "7" or
        // "15", and any other label falls through to "30". The dialog preselects the first entry.
        DialogSelector dialog = new DialogSelector(context, new String[]{"7天内", "15天内", "30天内"}, "发布时间", "7天内", selector -> {
            subscriberSetting.publishTimeName = selector.getSelected();
            subscriberSetting.publishTime = "7天内".equals(subscriberSetting.publishTimeName) ? "7" :
                    "15天内".equals(subscriberSetting.publishTimeName) ? "15" : "30";
            notifyDataSetChanged();
        });
        dialog.show();
    }

    public void onClickCompanySize(View view) {
        // With no cached list, the first tap fetches the options, stores them, resets the
        // fast-click guard and calls itself again so the dialog opens once the data arrives; an
        // empty response leaves the list null and shows nothing.
        if (ListUtils.isNotEmpty(companySizeList)) {
            String[] names = RecruitmentBaseInfo.GetName(companySizeList);
            // Preselects "50-100人" when no company size is stored yet.
            String current = ListUtils.isNotEmpty(subscriberSetting.companySizeName) ? subscriberSetting.companySizeName : "50-100人";
            DialogSelector dialog = new DialogSelector(context, names, "公司规模", current, selector -> {
                subscriberSetting.companySizeName = selector.getSelected();
                // Stores both the shown name and its code, looked up by name in the cached list.
                subscriberSetting.companySize = RecruitmentBaseInfo.GetSNByName(companySizeList, subscriberSetting.companySizeName);
                notifyDataSetChanged();
            });
            dialog.show();
        } else
            activity.swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeBaseInfo("companyscale"), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<RecruitmentBaseInfo>() {
                @Override
                protected void onResponse(Response<RecruitmentBaseInfo> response) {
                    super.onResponse(response);
                    if (ListUtils.isNotEmpty(response.list)) {
                        companySizeList = response.list;
                        UtilDateTime.resetClickFast();
                        onClickCompanySize(null);
                    }
                }
            });
    }

    public void onClickSalary(View view) {
        if (ListUtils.isNotEmpty(salaryList)) {
            String[] names = RecruitmentBaseInfo.GetName(salaryList);
            // Preselects "5K-10K" when no salary is stored yet.
            String current = ListUtils.isNotEmpty(subscriberSetting.salaryName) ? subscriberSetting.salaryName : "5K-10K";
            DialogSelector dialog = new DialogSelector(context, names, "月薪范围", current, selector -> {
                subscriberSetting.salaryName = selector.getSelected();
                subscriberSetting.salary = RecruitmentBaseInfo.GetSNByName(salaryList, selector.getSelected());
                notifyDataSetChanged();
            });
            dialog.show();
        } else
            activity.swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeBaseInfo("salary"), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<RecruitmentBaseInfo>() {
                @Override
                protected void onResponse(Response<RecruitmentBaseInfo> response) {
                    super.onResponse(response);
                    if (ListUtils.isNotEmpty(response.list)) {
                        salaryList = response.list;
                        UtilDateTime.resetClickFast();
                        onClickSalary(null);
                    }
                }
            });
    }

    public void onClickWorkYear(View view) {
        if (ListUtils.isNotEmpty(workYearList)) {
            // Same fetch-then-reopen flow as company size, using the "workyear" option list.
            String[] names = RecruitmentBaseInfo.GetName(workYearList);
            String current = ListUtils.isNotEmpty(subscriberSetting.workYearName) ? subscriberSetting.workYearName : "5K-10K";
            DialogSelector dialog = new DialogSelector(context, names, "工作经验", current, selector -> {
                subscriberSetting.workYearName = selector.getSelected();
                subscriberSetting.workYear = RecruitmentBaseInfo.GetSNByName(workYearList, subscriberSetting.workYearName);
                notifyDataSetChanged();
            });
            dialog.show();
        } else
            activity.swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeBaseInfo("workyear"), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<RecruitmentBaseInfo>() {
                @Override
                protected void onResponse(Response<RecruitmentBaseInfo> response) {
                    super.onResponse(response);
                    if (ListUtils.isNotEmpty(response.list)) {
                        workYearList = response.list;
                        UtilDateTime.resetClickFast();
                        onClickWorkYear(null);
                    }
                }
            });
    }

    public void onClickDegree(View view) {
        // Returns without fetching or showing anything until a setting is bound.
        if (subscriberSetting == null)
            return;
        if (ListUtils.isNotEmpty(degreeList)) {
            String[] names = RecruitmentBaseInfo.GetName(degreeList);
            // Preselects "高中" when no degree is stored yet.
            String current = ListUtils.isNotEmpty(subscriberSetting.degreeName) ? subscriberSetting.degreeName : "高中";
            DialogSelector dialog = new DialogSelector(activity, names, "学历", current, selector -> {
                subscriberSetting.degreeName = selector.getSelected();
                subscriberSetting.degree = RecruitmentBaseInfo.GetSNByName(degreeList, subscriberSetting.degreeName);
                notifyDataSetChanged();
            });
            dialog.show();
        } else
            activity.swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeBaseInfo("degree"), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<RecruitmentBaseInfo>() {
                @Override
                protected void onResponse(Response<RecruitmentBaseInfo> response) {
                    super.onResponse(response);
                    if (ListUtils.isNotEmpty(response.list)) {
                        degreeList = response.list;
                        UtilDateTime.resetClickFast();
                        onClickDegree(null);
                    }
                }
            });
    }

    public void onClickPushCycle(View view) {
        // The tapped view's tag becomes the cycle; bindSetting parses it with Integer.parseInt on
        // the redraw, so each cycle button's tag must be a number string such as "5".
        subscriberSetting.pushCycle = (String) view.getTag();
        notifyDataSetChanged();
    }


    public void onPushSwitchChanged(SwitchButton button, boolean on) {
        // Stores "1" for on and "0" for off, the form bindSetting reads back; no redraw follows
        // because the switch already shows the new state.
        subscriberSetting.status = on ? "1" : "0";
    }
}
