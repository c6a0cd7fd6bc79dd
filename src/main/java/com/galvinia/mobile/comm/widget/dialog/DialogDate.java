/*
 * Shows a bottom-sheet date picker with three wheels that depend on each other in order: year,
 * then month, then day. When limitToToday holds, the month list stops at the current month in the
 * current year, and the day list always has the real length of the shown month. The constructor
 * fills the wheels in that order, each step reading the value the previous wheel now shows, and
 * preselects the given strings. Later year or month scrolls call onValueChanged, which rebuilds
 * the month and day lists only when their lengths change. Values are zero-padded strings, for
 * example "2020", "02", "29".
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.ui.view.NumberPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DialogDate extends Dialog implements NumberPickerView.OnValueChangedListener {

  @BindView(R.id.np_year)
  NumberPickerView npYear;
  @BindView(R.id.np_month)
  NumberPickerView npMonth;
  @BindView(R.id.np_day)
  NumberPickerView npDay;

  OnDateSelectListener listener;

  /**
   * currentYear and currentMonth (1-based) are set only when limitToToday is true. Otherwise they
   * stay 0, and getYearNames and getMonthNames never read them because they check limitToToday
   * first.
   */
  int currentYear;
  int currentMonth;
  boolean limitToToday;

  public DialogDate(Context context, String title, String year, String month, String day, boolean limitToToday, OnDateSelectListener listener) {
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

    View view = LayoutInflater.from(context).inflate(R.layout.dialog_resume_select_date, null);
    setContentView(view);

    ButterKnife.bind(this, this);
    setCancelable(true);
    setCanceledOnTouchOutside(true);

    String[] years = getYearNames();
    npYear.setWrapSelectorWheel(false);
    npMonth.setWrapSelectorWheel(false);
    npDay.setWrapSelectorWheel(false);
    if (ListUtils.isNotEmpty(year)) {
      // indexOf falls back to 0, so a year string that is not in the list selects 1900, the first
      // row.
      npYear.setDisplayedValuesAndIndex(years, indexOf(years, year), true);
    } else {
      npYear.setDisplayedValues(years, true);
    }

    // getMonthNames reads npYear, so this step must follow the year setup. With limitToToday and
    // the current year shown, it gives only the months up to now.
    String[] months = getMonthNames();
    if (ListUtils.isNotEmpty(month)) {
      npMonth.setDisplayedValuesAndIndex(months, indexOf(months, month), true);
    } else {
      npMonth.setDisplayedValues(months, true);
    }

    // days of the year and month picked above
    String[] days = getDaysInMonth(Integer.valueOf(npYear.getContentByCurrValue()),
        Integer.valueOf(npMonth.getContentByCurrValue()));
    // The day list is built for the month the wheel now shows. An unmatched day string lands on
    // "01".
    if (ListUtils.isNotEmpty(day)) {
      npDay.setDisplayedValuesAndIndex(days, indexOf(days, day), true);
    } else {
      npDay.setDisplayedValues(days, true);
    }

    // The day wheel gets no listener because nothing else depends on it.
    npYear.setOnValueChangedListener(this);
    npMonth.setOnValueChangedListener(this);
  }

  /**
   * Returns the position of target in values, compared with equals. It returns 0 rather than -1
   * when target is absent, so the result is a valid row whenever values is non-empty.
   */
  private static int indexOf(String[] values, String target) {
    for (int i = 0; i < values.length; i++) {
      if (values[i].equals(target)) return i;
    }
    return 0;
  }

  /**
   * Recomputes the month list for the shown year. The month wheel is reset only when the list
   * length differs from what is displayed, which happens when crossing into or out of the current
   * year under limitToToday; the same month text is kept if present, otherwise the first month is
   * selected.
   */
  @Override
  public void onValueChanged(NumberPickerView numberPickerView, int oldVal, int newVal) {
    if (numberPickerView == npDay) return;

    int year = Integer.valueOf(npYear.getContentByCurrValue());
    int month = Integer.valueOf(npMonth.getContentByCurrValue());

    String[] months = getMonthNames();
    if (months.length != npMonth.getDisplayedValues().length) {
      int lastIndex = indexOf(months, npMonth.getContentByCurrValue());
      npMonth.setDisplayedValuesAndIndex(getMonthNames(), lastIndex, true);
      npMonth.setDisplayedValuesAndIndex(getMonthNames(), lastIndex, true);
    }

    // Read before the values are replaced, so the same day can be selected again in the new list.
    // For example, going from 2020-02 to 2021-02 shrinks 29 rows to 28; "29" is then missing and
    // the wheel moves to "01".
    String lastDay = npDay.getContentByCurrValue();
    String[] days = getDaysInMonth(year, Integer.valueOf(npMonth.getContentByCurrValue()));
    if (days.length != npDay.getDisplayedValues().length) {
      int index = indexOf(days, lastDay);
      npDay.setDisplayedValuesAndIndex(days, index, true);
      npDay.setDisplayedValuesAndIndex(days, index, true);
    }
  }

  /**
   * Returns year, month and day in that order, as the wheels show them.
   */
  public String[] getSelectedDate() {
    return new String[]{
        npYear.getContentByCurrValue(),
        npMonth.getContentByCurrValue(),
        npDay.getContentByCurrValue(),
    };
  }

  /**
   * Builds "01" to "NN" by setting a Calendar to day 1 of the given month (1 is subtracted because
   * Calendar months start at 0) and adding one day until the month changes. For example, 2024 and
   * 2 give 29 entries. If either argument is null, the current year and month are used.
   */
  String[] getDaysInMonth(Integer year, Integer month) {
    List<String> list = new ArrayList<>();
    Calendar calendar = Calendar.getInstance();
    if (year != null && month != null) {
      calendar.set(Calendar.YEAR, year);
      calendar.set(Calendar.MONTH, month - 1);
    }
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    int target = calendar.get(Calendar.MONTH);
    do {
      list.add(String.format("%1$02d", calendar.get(Calendar.DAY_OF_MONTH)));
      calendar.add(Calendar.DATE, 1);
    } while (target == calendar.get(Calendar.MONTH));

    return list.toArray(new String[list.size()]);
  }

  /**
   * Returns twelve months normally. With limitToToday and the shown year equal to currentYear, it
   * returns only 1 to currentMonth, so June gives "01" to "06". npYear must already hold values.
   */
  String[] getMonthNames() {
    int year = Integer.valueOf(npYear.getContentByCurrValue());
    int size = limitToToday && year == currentYear ? currentMonth : 12;
    String[] months = new String[size];
    for (int i = 0; i < size; i++) {
      months[i] = String.format("%1$02d", i + 1);
    }
    return months;
  }

  /**
   * Lists years in ascending order from 1900 up to 2100, or up to the current year when
   * limitToToday holds. The 2100 bound gives 201 rows.
   */
  String[] getYearNames() {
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
   * Notifies the listener while the wheels still hold the choice, then closes the dialog.
   */
  @OnClick(R.id.tv_positive)
  public void onClickPositive(View view) {
    if (listener != null) {
      listener.onDateSelected(this);
    }
    dismiss();
  }

  /**
   * Sizes the window to the full display and anchors it at the bottom when the dialog is created.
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
   * Callback for confirm. It reads the result through getSelectedDate on the given dialog.
   */
  public interface OnDateSelectListener {
    public void onDateSelected(DialogDate dialog);
  }
}
