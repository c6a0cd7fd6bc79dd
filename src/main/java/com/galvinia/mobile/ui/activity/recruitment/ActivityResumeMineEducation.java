/*
 * Edits or creates one education entry of a resume. start packs an existing entry into intent
 * extras and opens this screen for result code 1, and loadData copies them into the form, or hides
 * delete when no id came in. Month dialogs fill the enrolment and graduation dates and keep
 * enrolment no later than graduation; the degree picker fetches its list from the server on first
 * use and caches it in degreeList. Save checks the form, turns the degree name into its code and
 * posts it, while delete asks for confirmation and posts the delete. Both end with RESULT_OK and
 * finish.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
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
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.comm.widget.dialog.DialogMonth;
import com.galvinia.mobile.comm.widget.dialog.DialogSelector;
import com.galvinia.mobile.entity.recruitment.RecruitmentBaseInfo;
import com.galvinia.mobile.entity.recruitment.RecruitmentEducation;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.dalvoro.util.UtilDateTime;

import java.util.Date;
import java.util.List;

public class ActivityResumeMineEducation extends BaseActivity {

	@BindView(R.id.et_title)
	EditText etMainjob;
	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.tv_date_start)
	TextView tvEducation;
	@BindView(R.id.tv_date_end)
	TextView tvDateStart;
	@BindView(R.id.tv_size)
	TextView tvDateEnd;
	@BindView(R.id.tv_delete)
	TextView tvDelete;
	@BindView(R.id.tv_save)
	TextView tvSave;

	/**
	 * Null until the first degree fetch returns a non-empty list; save then uses it to map a
	 * degree name to its sn code.
	 */
	private List<RecruitmentBaseInfo> degreeList;
	/**
	 * Empty string, never null (it comes from getIntentExtra), when the screen opens for a new
	 * entry; it is sent as is on save.
	 */
	private String educationId;

	/**
	 * With a null experience no extras are put, so every getIntentExtra later returns "" and the
	 * screen opens in create mode.
	 */
	public static void start(Activity activity, RecruitmentEducation experience) {
		Bundle args = new Bundle();
		if (experience != null) {
			args.putString("id", experience.id);
			args.putString("schoolName", experience.schoolName);
			args.putString("specialty", experience.specialty);
			args.putString("degree", experience.degree);
			args.putString("degreeName", experience.degreeName);
			args.putString("startDate", experience.startDate);
			args.putString("endDate", experience.endDate);
		}
		ActivityNavigator.startActivityForResult(activity, ActivityResumeMineEducation.class, args, 1);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_resume_mine_education;
	}

	@Override
	public int getTitleResId() {
		return R.string.title_education;
	}

	/**
	 * Maps a missing extra to "" so callers can compare and set text without null checks.
	 */
	public String getIntentExtra(String name) {
		String temp = getIntent().getStringExtra(name);
		return temp == null ? "" : temp;
	}

	@Override
	public void loadData() {
		educationId = getIntentExtra("id");
		// A non-empty id means edit mode; a new entry has nothing to delete, so the delete button
		// is hidden.
		if (ListUtils.isNotEmpty(educationId)) {
			etName.setText(getIntentExtra("schoolName"));
			etMainjob.setText(getIntentExtra("specialty"));
			tvEducation.setText(getIntentExtra("degreeName"));
			tvDateStart.setText(getIntentExtra("startDate"));
			tvDateEnd.setText(getIntentExtra("endDate"));
		} else {
			tvDelete.setVisibility(View.GONE);
		}

	}

	@OnClick(R.id.ll_size)
	public void onClickDateEnd(View view) {
		new DialogMonth(this, "毕业时间", "2014", "06", true, dialog -> {
			String[] result = dialog.getSelectedDate();
			// Joins the picked year and month, e.g. {"2014","06"} gives "2014-06", the same form
			// parseDate reads below.
			String dateEnd = String.format("%1$s-%2$s", result[0], result[1]);

			String dateStart = tvDateStart.getText().toString();
			// Compares only when an enrolment date is set; an empty label or the same placeholder
			// text that save rejects skips the check.
			if (ListUtils.isNotEmpty(dateStart) && !"请选择".equals(dateStart)) {
				UtilDateTime ut = new UtilDateTime();
				Date startTime = ut.parseDate("yyyy-MM", dateStart);
				Date endTime = ut.parseDate("yyyy-MM", dateEnd);
				// after is strict, so equal months pass: enrolment 2018-09 with graduation 2018-09
				// is accepted, while 2019-09 against 2018-06 toasts and leaves the label
				// unchanged.
				if (startTime.after(endTime)) {
					toast("入学时间不能大于毕业时间");
					return;
				}
			}
			tvDateEnd.setText(String.format("%1$s-%2$s", result[0], result[1]));
		}).show();
	}

	@OnClick(R.id.ll_date_end)
	public void onClickDateStart(View view) {
		if (UtilDateTime.isClickFast())
			return;
		new DialogMonth(this, "入学时间", "2010", "01", true, dialog -> {
			String[] rs = dialog.getSelectedDate();
			String dateStart = String.format("%1$s-%2$s", rs[0], rs[1]);

			String dateEnd = tvDateEnd.getText().toString();
			// Mirrors the check in onClickDateEnd, this time against the graduation date already
			// shown.
			if (ListUtils.isNotEmpty(dateEnd) && !"请选择".equals(dateEnd)) {
				UtilDateTime ut = new UtilDateTime();
				Date startTime = ut.parseDate("yyyy-MM", dateStart);
				Date endTime = ut.parseDate("yyyy-MM", dateEnd);
				if (startTime.after(endTime)) {
					toast("入学时间不能大于毕业时间");
					return;
				}
			}
			tvDateStart.setText(dateStart);
		}).show();
	}

	@OnClick(R.id.tv_delete)
	public void onClickDelete(View view) {
		if (UtilDateTime.isClickFast())
			return;
		if (educationId == null)
			return;
		asBaseActivity();
		// The delete request is only sent from onConfirm; cancelling leaves everything as it was.
		ConfirmDialog dlg = new ConfirmDialog(this);
		dlg.setCallback(new ConfirmDialog.ConfirmCallback() {

			@Override
			public void onConfirm() {
				// Bound through swipeBackHelper with a loading indicator; on a response the opener
				// gets RESULT_OK and this screen closes.
				swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeDelEducation(educationId), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<String>() {
					@Override
					protected void onResponse(Response<String> response) {
						super.onResponse(response);
						toast("删除成功");
						setResult(Activity.RESULT_OK);
						finish();
					}
				});
			}

			@Override
			public void cancel() {

			}
		});
		dlg.setContentText("确定删除该教育经历吗?");
		dlg.show();
	}

	@OnClick(R.id.ll_date_start)
	public void onClickEducation(View view) {
		if (UtilDateTime.isClickFast())
			return;
		// Uses the cached list when there is one; otherwise it fetches the "degree" base info
		// first and then re-enters this method.
		if (ListUtils.isNotEmpty(degreeList)) {
			String[] list = RecruitmentBaseInfo.GetName(degreeList);
			String defaultValue;
			// Preselects the degree already shown, falling back to a fixed default when the label
			// is empty.
			if (ListUtils.isNotEmpty(tvEducation.getText().toString())) {
				defaultValue = tvEducation.getText().toString();
			} else {
				defaultValue = "高中";
			}
			new DialogSelector(this, list, "学历", defaultValue, d -> tvEducation.setText(d.getSelected())).show();
		} else {
			swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeBaseInfo("degree"), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<RecruitmentBaseInfo>() {
				@Override
				protected void onResponse(Response<RecruitmentBaseInfo> response) {
					super.onResponse(response);
					// An empty reply leaves degreeList null and opens no picker, so the next tap
					// fetches again.
					if (ListUtils.isNotEmpty(response.list)) {
						degreeList = response.list;

						// Clears the fast-click guard so the re-entry below is not dropped as a
						// double tap.
						UtilDateTime.resetClickFast();
						onClickEducation(null);
					}
				}
			});
		}

	}

	@OnClick(R.id.tv_save)
	public void onClickSave(View view) {
		if (UtilDateTime.isClickFast())
			return;
		String sch = etName.getText().toString();
		String spec = etMainjob.getText().toString();
		String degreeName = tvEducation.getText().toString();
		String startDate = tvDateStart.getText().toString();
		String endDate = tvDateEnd.getText().toString();

		// Checks run in order (school, specialty, enrolment, graduation, degree); the first
		// failure toasts and stops the save.
		if (!ListUtils.isNotEmpty(sch)) {
			toast("请输入学校名称");
			return;
		}
		if (!ListUtils.isNotEmpty(spec)) {
			toast("请输入专业名称");
			return;
		}
		if (!ListUtils.isNotEmpty(startDate) || "请选择".equals(startDate)) {
			toast("请选择入学时间");
			return;
		}
		if (!ListUtils.isNotEmpty(endDate) || "请选择".equals(endDate)) {
			toast("请选择毕业时间");
			return;
		}
		if (!ListUtils.isNotEmpty(degreeName) || "请选择".equals(degreeName)) {
			toast("请选择学历");
			return;
		}
		// The degree code is the sn of the entry whose nameCn matches, or the name itself if none
		// matches. When the list was never loaded, for example when an edited entry keeps its
		// degree, the original "degree" extra is sent instead.
		String degree = degreeName;
		if (ListUtils.isNotEmpty(degreeList)) {
			for (RecruitmentBaseInfo vo : degreeList) {
				if (degreeName.equals(vo.nameCn)) {
					degree = vo.sn;
					break;
				}
			}
		} else {
			degree = getIntentExtra("degree");
		}

		// Passes educationId, which is empty for a new entry, together with the checked fields;
		// success returns RESULT_OK and closes the screen.
		swipeBackHelper.bindRequest(
				RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeSaveEducation(
						educationId, startDate, endDate, sch, spec, degree),
						LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<String>() {
							@Override
							protected void onResponse(Response<String> response) {
								super.onResponse(response);
								toast("保存成功");
								setResult(Activity.RESULT_OK);
								finish();
							}
						});
	}

}
