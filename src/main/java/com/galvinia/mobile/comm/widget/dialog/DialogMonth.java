/*
 * Shows a bottom-sheet year-and-month picker with a title label taken from the constructor
 * argument. Its year and month rules are the same as in the date dialog: 1900 to 2100, or up to
 * today when limitToToday holds. The constructor fills the year wheel first, then builds the month
 * list from the year now shown. Only the year wheel is listened to. The listener reads the pair
 * through getSelectedDate.
 */
package com.galvinia.mobile.comm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.ui.view.NumberPickerView;

import java.util.Calendar;

public class DialogMonth extends Dialog implements NumberPickerView.OnValueChangedListener {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.np_year)
  NumberPickerView npYear;
  @BindView(R.id.np_month)
  NumberPickerView npMonth;

  OnMonthSelectListener listener;

  /**
   * These fields are filled only under limitToToday. With the flag off they stay 0 and the checks
   * in getYearNames and getMonthNames skip them.
   */
  int currentYear;
  int currentMonth;
  boolean limitToToday;

  public DialogMonth(Context context, String title, String year, String month, boolean limitToToday, OnMonthSelectListener listener) {
    super(context, R.style.bottom_dialog);

    this.listener = listener;
    this.limitToToday = limitToToday;
    if (limitToToday) {
      Calendar calendar = Calendar.getInstance(); //得到日历
      calendar.setTimeInMillis(System.currentTimeMillis());
      currentYear = calendar.get(Calendar.YEAR);//得到年
      currentMonth = calendar.get(Calendar.MONTH) + 1;//得到月，因为从0开始的，所以要加1
      calendar.get(Calendar.DAY_OF_MONTH);//得到天
    }

    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    View view = LayoutInflater.from(context).inflate(R.layout.dialog_resume_select_month, null);
    setContentView(view);

    ButterKnife.bind(this, this);
    setCancelable(true);
    setCanceledOnTouchOutside(true);

    tvTitle.setText(title);

    npYear.setWrapSelectorWheel(false);
    npMonth.setWrapSelectorWheel(false);
    String[] years = getYearNames();
    if (ListUtils.isNotEmpty(year)) {
      // An unmatched year string lands on 1900, because indexOf returns 0 on a miss.
      npYear.setDisplayedValuesAndIndex(years, indexOf(years, year), true);
    } else {
      npYear.setDisplayedValues(years, true);
    }
    // Must follow the year setup, because getMonthNames parses the year the wheel now shows.
    String[] months = getMonthNames();
    if (ListUtils.isNotEmpty(month)) {
      npMonth.setDisplayedValuesAndIndex(months, indexOf(months, month), true);
    } else {
      npMonth.setDisplayedValues(months, true);
    }
    npYear.setOnValueChangedListener(this);
  }

  /**
   * Returns the position of target by equals, or 0 when it is absent, which makes the first row
   * the fallback.
   */
  private static int indexOf(String[] values, String target) {
    for (int i = 0; i < values.length; i++) {
      if (values[i].equals(target)) return i;
    }
    return 0;
  }

  /**
   * Unlike the date dialog, this does not keep the prior month: the wheel jumps to the first row
   * whenever the list length changes. For example, with limitToToday in month 5, scrolling from an
   * earlier year onto the current one cuts 12 rows to 5 and selects "01". Changes that keep the
   * same length leave the month alone.
   */
  @Override
  public void onValueChanged(NumberPickerView numberPickerView, int oldVal, int newVal) {
    String[] months = getMonthNames();
    if (months.length == npMonth.getDisplayedValues().length) return;

    npMonth.setDisplayedValuesAndIndex(months, 0, true);
    npMonth.setDisplayedValuesAndIndex(months, 0, true);
  }

  /**
   * Returns year and month texts in that order.
   */
  public String[] getSelectedDate() {
    return new String[]{
        npYear.getContentByCurrValue(),
        npMonth.getContentByCurrValue(),
    };
  }

  /**
   * Returns "01" to "12", or only up to currentMonth when limitToToday holds and the shown year is
   * the current one.
   */
  public String[] getMonthNames() {
    int year = Integer.valueOf(npYear.getContentByCurrValue());
    int size = limitToToday && year == currentYear ? currentMonth : 12;
    String[] months = new String[size];
    for (int i = 0; i < size; i++) {
      months[i] = String.format("%1$02d", i + 1);
    }
    return months;
  }

  /**
   * Returns years ascending from 1900, ending at 2100 or at currentYear under limitToToday.
   */
  public String[] getYearNames() {
    int size = (limitToToday ? currentYear : 2100) - 1900 + 1;
    String[] years = new String[size];
    for (int i = 0; i < size; i++) {
      years[i] = String.valueOf(i + 1900);
    }
    return years;
  }

  @OnClick({R.id.tv_cancel, R.id.v_outer})
  public void onClickCancel(View view) {
    dismiss();
  }

  /**
   * The listener reads the wheels before dismiss closes the dialog.
   */
  @OnClick(R.id.tv_positive)
  public void onClickPositive(View view) {
    if (listener != null) {
      listener.onMonthSelected(this);
    }
    dismiss();
  }

  /**
   * Stretches the window to the display size and anchors it at the bottom on creation.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = getContext().getResources().getDisplayMetrics().widthPixels;
    params.height = getContext().getResources().getDisplayMetrics().heightPixels;
    params.gravity = Gravity.BOTTOM;
    getWindow().setAttributes(params);
  }

  /**
   * Confirm callback. It receives the dialog itself so it can call getSelectedDate.
   */
  public interface OnMonthSelectListener {
    public void onMonthSelected(DialogMonth dialog);
  }
}
