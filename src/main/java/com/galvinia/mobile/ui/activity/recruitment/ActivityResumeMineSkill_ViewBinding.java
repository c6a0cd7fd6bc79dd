/*
 * ButterKnife binding for the skill screen. It finds the edit text and seven text views and
 * assigns them to the activity's fields. It wires the five level options to onClickItem, and the
 * save and delete views to their own handlers, through debouncing listeners. unbind clears every
 * field and listener and works only once.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityResumeMineSkill_ViewBinding implements Unbinder {
  private ActivityResumeMineSkill target;

  /**
   * The clickable views are kept separately from the target's fields so that unbind can still
   * detach their listeners after nulling those fields.
   */
  private View item0View;

  private View item1View;

  private View item2View;

  private View item3View;

  private View item4View;

  private View saveView;

  private View deleteView;

  public ActivityResumeMineSkill_ViewBinding(final ActivityResumeMineSkill target, View source) {
    this.target = target;

    View view;
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    // Each option view is both stored in a field and used as a click source, so it is found once
    // and then type-checked as a TextView by castView.
    view = Utils.findRequiredView(source, R.id.tv_item_0, "field 'tv0' and method 'onClickItem'");
    target.tv0 = Utils.castView(view, R.id.tv_item_0, "field 'tv0'", TextView.class);
    item0View = view;
    // The debouncing listener drops closely repeated clicks before forwarding the click to the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_1, "field 'tv1' and method 'onClickItem'");
    target.tv1 = Utils.castView(view, R.id.tv_item_1, "field 'tv1'", TextView.class);
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_2, "field 'tv2' and method 'onClickItem'");
    target.tv2 = Utils.castView(view, R.id.tv_item_2, "field 'tv2'", TextView.class);
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_3, "field 'tv3' and method 'onClickItem'");
    target.tv3 = Utils.castView(view, R.id.tv_item_3, "field 'tv3'", TextView.class);
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_4, "field 'tv4' and method 'onClickItem'");
    target.tv4 = Utils.castView(view, R.id.tv_item_4, "field 'tv4'", TextView.class);
    item4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClickSave'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClickDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityResumeMineSkill target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.tv0 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tvSave = null;
    target.tvDelete = null;

    item0View.setOnClickListener(null);
    item0View = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
    item4View.setOnClickListener(null);
    item4View = null;
    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
