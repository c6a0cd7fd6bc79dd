/*
 * Binds the label dialog's save text and input field by resource id from a source view, and fails
 * fast if either view is missing or has the wrong type. unbind nulls both fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityExhibitionNoteAdd$MyDialog_ViewBinding implements Unbinder {
  private ActivityExhibitionNoteAdd.MyDialog target;

  public ActivityExhibitionNoteAdd$MyDialog_ViewBinding(ActivityExhibitionNoteAdd.MyDialog target, View source) {
    this.target = target;

    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivityExhibitionNoteAdd.MyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.etInput = null;
  }
}
