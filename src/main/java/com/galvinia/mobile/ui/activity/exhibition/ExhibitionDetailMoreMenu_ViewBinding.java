/*
 * Connects ExhibitionDetailMoreMenu to its inflated layout. The constructor looks up seven views
 * by id under source and stores three of them in the menu's fields. It attaches a
 * DebouncingOnClickListener to each of the seven, forwarding the click to the matching handler. It
 * keeps a reference to every clicked view so that unbind() can remove the listeners. unbind() may
 * run once; a second call throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ExhibitionDetailMoreMenu_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind(), which then treats null as the already-cleared marker.
     */
    private ExhibitionDetailMoreMenu target;
    private View viewNews;
    private View viewActivity;
    private View viewPhoto;
    private View viewClose;
    private View viewNote;
    private View viewJourney;
    private View viewSign;

    public ExhibitionDetailMoreMenu_ViewBinding(final ExhibitionDetailMoreMenu target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source; the description string names
        // the field and method for that error. Every lookup in this constructor fails the same
        // way.
        view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onClickNews'");
        target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", LinearLayout.class);
        viewNews = view;
        // The debouncing listener collapses rapid repeated taps into one handler call, so one
        // quick double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNews(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity, "field 'llActivity' and method 'onClickActivity'");
        target.llActivity = Utils.castView(view, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
        viewActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickActivity(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onClickPhoto'");
        target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
        viewPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPhoto(v);
            }
        });
        // iv_close has a handler but no field, so only the view reference for unbinding is kept.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'hide'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hide(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_note, "method 'onClickNote'");
        viewNote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNote(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_journey, "method 'onClickJourney'");
        viewJourney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickJourney(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onClickSign'");
        viewSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSign(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and nulled before the cleanup, so any later call sees
        // null and throws.
        ExhibitionDetailMoreMenu target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the three bound fields are cleared on the menu; the listeners are removed from all
        // seven retained views.
        target.llNews = null;
        target.llActivity = null;
        target.llPhoto = null;

        viewNews.setOnClickListener(null);
        viewNews = null;
        viewActivity.setOnClickListener(null);
        viewActivity = null;
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewNote.setOnClickListener(null);
        viewNote = null;
        viewJourney.setOnClickListener(null);
        viewJourney = null;
        viewSign.setOnClickListener(null);
        viewSign = null;
    }
}
