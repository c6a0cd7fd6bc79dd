/*
 * Edits one name string passed in extras under CHANGE_NAME. Tapping btn_sure returns the edited
 * text under the same key with RESULT_OK. The title is chosen from the type extra.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.ui.activity.BaseActivity;

public class ChangeNameActivity extends BaseActivity {
  @BindView(R.id.et_name)
  EditText etName;

  /**
   * Type 1 gives update_company_name and type 0 gives update_name. A missing type reads as 0 from
   * getInt, so it also gets update_name. Any other value yields -1.
   */
  private int titleForType() {
    switch (extras.getInt("type")) {
    case 0:{
      return R.string.update_name;
    }
    case 1:{
      return R.string.update_company_name;
    }
    default:{
      return -1;
    }
    }
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_change_name;
  }

  @Override
  public int getTitleResId() {
    return titleForType();
  }

  @Override
  public void loadData() {
    String name = extras.getString("CHANGE_NAME");
    etName.setText(name);
    // Puts the cursor after the prefilled text, for example at index 4 for a four-character name.
    // Skipped when there is no text.
    if (ListUtils.isNotEmpty(name)) {
      etName.setSelection(name.length());
    }
  }

  @OnClick(R.id.btn_sure)
  public void onViewClicked() {
    Intent intent = new Intent();
    // Sent back as typed, untrimmed and possibly empty; the caller reads it under the same
    // CHANGE_NAME key.
    intent.putExtra("CHANGE_NAME", etName.getText().toString());
    setResult(Activity.RESULT_OK, intent);
    finish();
  }
}
