/*
 * Shows a bottom-sheet single-choice picker with a title and one wheel that shows the caller's
 * options array, preselected on the matching entry. On confirm, the listener receives the dialog
 * and reads the shown text through getSelected. Cancel and the outer area simply close it.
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

public class DialogSelector extends Dialog {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.np_selector)
  NumberPickerView npSelector;

  OnSelectListener listener;

  /**
   * The options are shown as given. A selected string that matches none of them lands on the first
   * option, because indexOf returns 0.
   */
  public DialogSelector(Context context, String[] options, String title, String selected, OnSelectListener listener) {
    super(context, R.style.bottom_dialog);

    this.listener = listener;

    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    View view = LayoutInflater.from(context).inflate(R.layout.dialog_resume_select, null);
    setContentView(view);

    // Binding has to come before tvTitle and npSelector are used, because they stay null until
    // then.
    ButterKnife.bind(this, this);
    setCancelable(true);
    setCanceledOnTouchOutside(true);

    tvTitle.setText(title);
    if (ListUtils.isNotEmpty(selected)) {
      npSelector.setDisplayedValuesAndIndex(options, indexOf(options, selected), true);
    } else {
      npSelector.setDisplayedValues(options, true);
    }

  }

  /**
   * Returns the position of target by equals, with 0 as the fallback when it is absent.
   */
  private static int indexOf(String[] values, String target) {
    for (int i = 0; i < values.length; i++) {
      if (values[i].equals(target)) return i;
    }
    return 0;
  }

  /**
   * Returns the text of the row the wheel currently shows.
   */
  public String getSelected() {
    return npSelector.getContentByCurrValue();
  }

  @OnClick({R.id.tv_cancel, R.id.v_outer})
  public void onClickCancel(View view) {
    dismiss();
  }

  /**
   * The listener reads the selection first, and dismiss runs after it returns.
   */
  @OnClick(R.id.tv_positive)
  public void onClickPositive(View view) {
    if (listener != null) {
      listener.onSelected(this);
    }
    dismiss();
  }

  /**
   * Fills the display width and height and anchors the window at the bottom when the dialog is
   * created.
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
   * Confirm callback. It receives the dialog so it can call getSelected.
   */
  public interface OnSelectListener {
    public void onSelected(DialogSelector dialog);
  }
}
