/*
 * Binds a masked-company row holder to its views by id: the title text view goes into the holder's
 * tvName, and clicks on the delete area reach the holder's onClickDelete through a debouncing
 * listener. unbind may run only once, and it clears both the field and the listener.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityResumeMinePrivate$MyAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a second call is detected and rejected.
   */
  private ActivityResumeMinePrivate.MyAdapter.VH target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View deleteView;

  public ActivityResumeMinePrivate$MyAdapter$VH_ViewBinding(
      final ActivityResumeMinePrivate.MyAdapter.VH target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_delete, "method 'onClickDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityResumeMinePrivate.MyAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
