/*
 * Wires an exhibition-note activity to its inflated layout by looking up 40 views by resource id,
 * storing them in the activity's fields, and attaching click listeners to 30 of them. The
 * constructor does all lookups and listener setup in one pass, so it must run after the layout is
 * in place. Clicks on the three company views go to onClickBrand, and every other clickable view
 * goes to onClickAddLabel. unbind reverses the work: it clears the activity's view fields,
 * detaches each listener and drops the binder's own view references, and it may run only once per
 * binding.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.UploadImageLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the bound activity plus one View reference for each view that received a click listener;
 * those references exist so unbind can detach the listeners later, including on the two views the
 * activity has no field for.
 */
public class ActivityExhibitionNoteAdd_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker, so a second call is rejected instead of nulling fields twice.
   */
  private ActivityExhibitionNoteAdd target;

  /**
   * Kept only so unbind can remove the listener; the activity's own addCompany field is nulled
   * separately and cannot be relied on for that.
   */
  private View addCompanyView;

  private View addCompanySelectView;

  private View rlCompanyView;

  /**
   * The 25 star fields below follow one pattern, five per rating row (quality, craft, design,
   * brand, serve), each holding the view that carries an onClickAddLabel listener.
   */
  private View qualityStar1View;

  private View qualityStar2View;

  private View qualityStar3View;

  private View qualityStar4View;

  private View qualityStar5View;

  private View craftStar1View;

  private View craftStar2View;

  private View craftStar3View;

  private View craftStar4View;

  private View craftStar5View;

  private View designStar1View;

  private View designStar2View;

  private View designStar3View;

  private View designStar4View;

  private View designStar5View;

  private View brandStar1View;

  private View brandStar2View;

  private View brandStar3View;

  private View brandStar4View;

  private View brandStar5View;

  private View serveStar1View;

  private View serveStar2View;

  private View serveStar3View;

  private View serveStar4View;

  private View serveStar5View;

  /**
   * This view and addNoteSaveView have no matching activity field, so these binder fields are the
   * only handles through which their listeners can be cleared.
   */
  private View rlAddLabelView;

  private View addNoteSaveView;

  /**
   * Each lookup throws at once if the id is absent from source or the view is not of the expected
   * class; the quoted description string goes into that exception message, so a layout mismatch
   * surfaces here rather than as a later NullPointerException in the activity.
   */
  public ActivityExhibitionNoteAdd_ViewBinding(final ActivityExhibitionNoteAdd target,
      View source) {
    this.target = target;

    // One local reused for every clickable view: the same View must both fill the activity field
    // and receive the listener, so it is fetched once and used for both steps.
    View view;
    // Non-clickable views are found and type-checked in a single call because nothing else needs
    // the raw View.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.notesType = Utils.findRequiredViewAsType(source, R.id.notes_type, "field 'notesType'", TextView.class);
    target.notesStatus = Utils.findRequiredViewAsType(source, R.id.note_status, "field 'notesStatus'", TextView.class);
    target.addWriteCompany = Utils.findRequiredViewAsType(source, R.id.add_write_company, "field 'addWriteCompany'", EditText.class);
    // Found as a plain View first and cast in a second step; the uncast reference is what gets
    // stored for unbind and what receives the listener.
    view = Utils.findRequiredView(source, R.id.add_company, "field 'addCompany' and method 'onClickBrand'");
    target.addCompany = Utils.castView(view, R.id.add_company, "field 'addCompany'", TextView.class);
    addCompanyView = view;
    // The debouncing listener passes only one click through until its re-enable task runs on the
    // main thread, so a rapid double tap on this view reaches the handler once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed along, so onClickBrand can tell addCompany, addCompanySelect
        // and rlCompany apart only by that argument.
        target.onClickBrand(v);
      }
    });
    // Second of three views sharing onClickBrand; each has its own listener instance but the same
    // target method.
    view = Utils.findRequiredView(source, R.id.add_company_select, "field 'addCompanySelect' and method 'onClickBrand'");
    target.addCompanySelect = Utils.castView(view, R.id.add_company_select, "field 'addCompanySelect'", TextView.class);
    addCompanySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBrand(v);
      }
    });
    // The container is typed as RelativeLayout; if the layout declares a different class for
    // rl_company, castView throws here.
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onClickBrand'");
    target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    rlCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBrand(v);
      }
    });
    // Score text views for the five rating rows and the note EditText are bound without listeners;
    // the activity field names are used exactly as declared.
    target.qulityText = Utils.findRequiredViewAsType(source, R.id.quality_text, "field 'qulityText'", TextView.class);
    target.craftText = Utils.findRequiredViewAsType(source, R.id.craft_text, "field 'craftText'", TextView.class);
    target.designText = Utils.findRequiredViewAsType(source, R.id.design_text, "field 'designText'", TextView.class);
    target.brandText = Utils.findRequiredViewAsType(source, R.id.brand_text, "field 'brandText'", TextView.class);
    target.addNoteEt = Utils.findRequiredViewAsType(source, R.id.add_note_et, "field 'addNoteEt'", EditText.class);
    target.serveText = Utils.findRequiredViewAsType(source, R.id.serve_text, "field 'serveText'", TextView.class);
    // Every star image from here through serve_star5 calls onClickAddLabel with itself as the
    // argument; since 25 stars share one handler with rl_add_label and add_note_save, the passed
    // view is the only thing that identifies which was tapped.
    view = Utils.findRequiredView(source, R.id.quality_star1, "field 'qualityStar1' and method 'onClickAddLabel'");
    target.qualityStar1 = Utils.castView(view, R.id.quality_star1, "field 'qualityStar1'", ImageView.class);
    qualityStar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quality_star2, "field 'qualityStar2' and method 'onClickAddLabel'");
    target.qualityStar2 = Utils.castView(view, R.id.quality_star2, "field 'qualityStar2'", ImageView.class);
    qualityStar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quality_star3, "field 'qualityStar3' and method 'onClickAddLabel'");
    target.qualityStar3 = Utils.castView(view, R.id.quality_star3, "field 'qualityStar3'", ImageView.class);
    qualityStar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quality_star4, "field 'qualityStar4' and method 'onClickAddLabel'");
    target.qualityStar4 = Utils.castView(view, R.id.quality_star4, "field 'qualityStar4'", ImageView.class);
    qualityStar4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quality_star5, "field 'qualityStar5' and method 'onClickAddLabel'");
    target.qualityStar5 = Utils.castView(view, R.id.quality_star5, "field 'qualityStar5'", ImageView.class);
    qualityStar5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    // Craft row, same wiring as the quality row above.
    view = Utils.findRequiredView(source, R.id.craft_star1, "field 'craftStar1' and method 'onClickAddLabel'");
    target.craftStar1 = Utils.castView(view, R.id.craft_star1, "field 'craftStar1'", ImageView.class);
    craftStar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.craft_star2, "field 'craftStar2' and method 'onClickAddLabel'");
    target.craftStar2 = Utils.castView(view, R.id.craft_star2, "field 'craftStar2'", ImageView.class);
    craftStar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.craft_star3, "field 'craftStar3' and method 'onClickAddLabel'");
    target.craftStar3 = Utils.castView(view, R.id.craft_star3, "field 'craftStar3'", ImageView.class);
    craftStar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.craft_star4, "field 'craftStar4' and method 'onClickAddLabel'");
    target.craftStar4 = Utils.castView(view, R.id.craft_star4, "field 'craftStar4'", ImageView.class);
    craftStar4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.craft_star5, "field 'craftStar5' and method 'onClickAddLabel'");
    target.craftStar5 = Utils.castView(view, R.id.craft_star5, "field 'craftStar5'", ImageView.class);
    craftStar5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    // Design row, same wiring.
    view = Utils.findRequiredView(source, R.id.design_star1, "field 'designStar1' and method 'onClickAddLabel'");
    target.designStar1 = Utils.castView(view, R.id.design_star1, "field 'designStar1'", ImageView.class);
    designStar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.design_star2, "field 'designStar2' and method 'onClickAddLabel'");
    target.designStar2 = Utils.castView(view, R.id.design_star2, "field 'designStar2'", ImageView.class);
    designStar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.design_star3, "field 'designStar3' and method 'onClickAddLabel'");
    target.designStar3 = Utils.castView(view, R.id.design_star3, "field 'designStar3'", ImageView.class);
    designStar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.design_star4, "field 'designStar4' and method 'onClickAddLabel'");
    target.designStar4 = Utils.castView(view, R.id.design_star4, "field 'designStar4'", ImageView.class);
    designStar4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.design_star5, "field 'designStar5' and method 'onClickAddLabel'");
    target.designStar5 = Utils.castView(view, R.id.design_star5, "field 'designStar5'", ImageView.class);
    designStar5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    // Brand row, same wiring.
    view = Utils.findRequiredView(source, R.id.brand_star1, "field 'brandStar1' and method 'onClickAddLabel'");
    target.brandStar1 = Utils.castView(view, R.id.brand_star1, "field 'brandStar1'", ImageView.class);
    brandStar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_star2, "field 'brandStar2' and method 'onClickAddLabel'");
    target.brandStar2 = Utils.castView(view, R.id.brand_star2, "field 'brandStar2'", ImageView.class);
    brandStar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_star3, "field 'brandStar3' and method 'onClickAddLabel'");
    target.brandStar3 = Utils.castView(view, R.id.brand_star3, "field 'brandStar3'", ImageView.class);
    brandStar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_star4, "field 'brandStar4' and method 'onClickAddLabel'");
    target.brandStar4 = Utils.castView(view, R.id.brand_star4, "field 'brandStar4'", ImageView.class);
    brandStar4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_star5, "field 'brandStar5' and method 'onClickAddLabel'");
    target.brandStar5 = Utils.castView(view, R.id.brand_star5, "field 'brandStar5'", ImageView.class);
    brandStar5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    // Serve row, the last of the five; after it 25 star fields and 25 retained star views are set.
    view = Utils.findRequiredView(source, R.id.serve_star1, "field 'serveStar1' and method 'onClickAddLabel'");
    target.serveStar1 = Utils.castView(view, R.id.serve_star1, "field 'serveStar1'", ImageView.class);
    serveStar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.serve_star2, "field 'serveStar2' and method 'onClickAddLabel'");
    target.serveStar2 = Utils.castView(view, R.id.serve_star2, "field 'serveStar2'", ImageView.class);
    serveStar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.serve_star3, "field 'serveStar3' and method 'onClickAddLabel'");
    target.serveStar3 = Utils.castView(view, R.id.serve_star3, "field 'serveStar3'", ImageView.class);
    serveStar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.serve_star4, "field 'serveStar4' and method 'onClickAddLabel'");
    target.serveStar4 = Utils.castView(view, R.id.serve_star4, "field 'serveStar4'", ImageView.class);
    serveStar4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.serve_star5, "field 'serveStar5' and method 'onClickAddLabel'");
    target.serveStar5 = Utils.castView(view, R.id.serve_star5, "field 'serveStar5'", ImageView.class);
    serveStar5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    // The image upload layout is bound without a listener, so unbind only nulls its field.
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", UploadImageLayout.class);
    // Bound for its click alone: the description names a method but no field, and the View is kept
    // only in rlAddLabelView.
    view = Utils.findRequiredView(source, R.id.rl_add_label, "method 'onClickAddLabel'");
    rlAddLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
    // The save view is also routed to onClickAddLabel, not to a separate method, so that handler
    // receives this view as well and must branch on it.
    view = Utils.findRequiredView(source, R.id.add_note_save, "method 'onClickAddLabel'");
    addNoteSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddLabel(v);
      }
    });
  }

  /**
   * Releases all references so the activity and its views can be collected after the binding ends;
   * any use of the activity's view fields after this sees null.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be cleared first while the activity is still reachable
    // for nulling its fields.
    ActivityExhibitionNoteAdd target = this.target;
    // A second call finds target already null and throws IllegalStateException; nothing is
    // released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the bulk nulling, so an exception partway through still leaves the binder
    // marked as cleared.
    this.target = null;

    // Nulls all 40 activity fields that the constructor set, in the same order they were bound.
    target.scrollView = null;
    target.tagFlowLayout = null;
    target.notesType = null;
    target.notesStatus = null;
    target.addWriteCompany = null;
    target.addCompany = null;
    target.addCompanySelect = null;
    target.rlCompany = null;
    target.qulityText = null;
    target.craftText = null;
    target.designText = null;
    target.brandText = null;
    target.addNoteEt = null;
    target.serveText = null;
    target.qualityStar1 = null;
    target.qualityStar2 = null;
    target.qualityStar3 = null;
    target.qualityStar4 = null;
    target.qualityStar5 = null;
    target.craftStar1 = null;
    target.craftStar2 = null;
    target.craftStar3 = null;
    target.craftStar4 = null;
    target.craftStar5 = null;
    target.designStar1 = null;
    target.designStar2 = null;
    target.designStar3 = null;
    target.designStar4 = null;
    target.designStar5 = null;
    target.brandStar1 = null;
    target.brandStar2 = null;
    target.brandStar3 = null;
    target.brandStar4 = null;
    target.brandStar5 = null;
    target.serveStar1 = null;
    target.serveStar2 = null;
    target.serveStar3 = null;
    target.serveStar4 = null;
    target.serveStar5 = null;
    target.gridLayout = null;

    // Each retained view gets its listener removed before the reference is dropped; the anonymous
    // listeners capture the activity, so a view left with its listener would keep the activity
    // reachable.
    addCompanyView.setOnClickListener(null);
    addCompanyView = null;
    addCompanySelectView.setOnClickListener(null);
    addCompanySelectView = null;
    rlCompanyView.setOnClickListener(null);
    rlCompanyView = null;
    qualityStar1View.setOnClickListener(null);
    qualityStar1View = null;
    qualityStar2View.setOnClickListener(null);
    qualityStar2View = null;
    qualityStar3View.setOnClickListener(null);
    qualityStar3View = null;
    qualityStar4View.setOnClickListener(null);
    qualityStar4View = null;
    qualityStar5View.setOnClickListener(null);
    qualityStar5View = null;
    craftStar1View.setOnClickListener(null);
    craftStar1View = null;
    craftStar2View.setOnClickListener(null);
    craftStar2View = null;
    craftStar3View.setOnClickListener(null);
    craftStar3View = null;
    craftStar4View.setOnClickListener(null);
    craftStar4View = null;
    craftStar5View.setOnClickListener(null);
    craftStar5View = null;
    designStar1View.setOnClickListener(null);
    designStar1View = null;
    designStar2View.setOnClickListener(null);
    designStar2View = null;
    designStar3View.setOnClickListener(null);
    designStar3View = null;
    designStar4View.setOnClickListener(null);
    designStar4View = null;
    designStar5View.setOnClickListener(null);
    designStar5View = null;
    brandStar1View.setOnClickListener(null);
    brandStar1View = null;
    brandStar2View.setOnClickListener(null);
    brandStar2View = null;
    brandStar3View.setOnClickListener(null);
    brandStar3View = null;
    brandStar4View.setOnClickListener(null);
    brandStar4View = null;
    brandStar5View.setOnClickListener(null);
    brandStar5View = null;
    serveStar1View.setOnClickListener(null);
    serveStar1View = null;
    serveStar2View.setOnClickListener(null);
    serveStar2View = null;
    serveStar3View.setOnClickListener(null);
    serveStar3View = null;
    serveStar4View.setOnClickListener(null);
    serveStar4View = null;
    serveStar5View.setOnClickListener(null);
    serveStar5View = null;
    // These last two are cleared only here, since the activity never held them and the field loop
    // above could not reach them.
    rlAddLabelView.setOnClickListener(null);
    rlAddLabelView = null;
    addNoteSaveView.setOnClickListener(null);
    addNoteSaveView = null;
  }
}
