/*
 * Binds a profile-editing activity to its layout: fifteen view fields are filled, and twelve
 * clickable views get listeners that call the matching handler on the activity. Values such as
 * email, birthday, sex or place are shown in TextView fields, while their surrounding rows are
 * bound only for clicks. Name, QQ and height are EditText fields with no listener. ll_phone is the
 * only view that is both a field and a click source. unbind clears every field and listener and
 * throws if it is called a second time.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityResumeMineBaseInfo_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null in unbind so a repeat call can be detected.
     */
    private ActivityResumeMineBaseInfo target;

    /**
     * One reference per clicked view, kept only so unbind can detach its listener; none of these
     * is a field of the activity except the view behind llPhone.
     */
    private View viewPhone;
    private View viewHeader;
    private View viewEmail;
    private View viewBirthday;
    private View viewDateWork;
    private View viewSex;
    private View viewMarriage;
    private View viewEducation;
    private View viewBirthplace;
    private View viewPlace;
    private View viewDesc;
    private View viewSave;

    public ActivityResumeMineBaseInfo_ViewBinding(final ActivityResumeMineBaseInfo target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id and checks the type in one step. The description
        // string names the field in the error raised when the id is missing or has another type.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // llPhone is needed both as a field and for clicks, so it is found once as a View and then
        // cast to LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClickPhone'");
        target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPhone(v);
            }
        });
        // These TextViews show the values of rows whose containers are bound for clicks further
        // down. etQQ and etHeight are edited in place and get no listener.
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.etQQ = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQQ'", EditText.class);
        target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
        target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthDay'", TextView.class);
        target.tvDateWork = Utils.findRequiredViewAsType(source, R.id.tv_date_work, "field 'tvDateWork'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
        target.tvBirthPlace = Utils.findRequiredViewAsType(source, R.id.tv_birthplace, "field 'tvBirthPlace'", TextView.class);
        target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // From here on, views are bound only for clicks. The activity has no field for these
        // containers, so each description names only the handler.
        view = Utils.findRequiredView(source, R.id.ll_header, "method 'onClickHeader'");
        viewHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHeader(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_email, "method 'onClickEmail'");
        viewEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEmail(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onClickBirthday'");
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBirthday(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_date_work, "method 'onClickDateWork'");
        viewDateWork = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDateWork(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClickSex'");
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSex(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_marriage, "method 'onClickMarriage'");
        viewMarriage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMarriage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_education, "method 'onClickEducation'");
        viewEducation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEducation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_birthplace, "method 'onClickBirthplace'");
        viewBirthplace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBirthplace(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_place, "method 'onClickPlace'");
        viewPlace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPlace(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_desc, "method 'onClickDesc'");
        viewDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDesc(v);
            }
        });
        // The save action is a TextView id but is bound the same way as the row containers,
        // through a debounced listener calling onClickSave.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSave(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityResumeMineBaseInfo target = this.target;
        // Same single-use guard as in the other binding: a second unbind finds target null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds views after unbind.
        target.ivHeader = null;
        target.etName = null;
        target.tvPhone = null;
        target.llPhone = null;
        target.tvEmail = null;
        target.etQQ = null;
        target.etHeight = null;
        target.tvBirthDay = null;
        target.tvDateWork = null;
        target.tvSex = null;
        target.tvMarriage = null;
        target.tvEducation = null;
        target.tvBirthPlace = null;
        target.tvPlace = null;
        target.tvDesc = null;

        // Each listener is detached before its reference is dropped. The twelve pairs are
        // independent of each other, so their order has no effect.
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewHeader.setOnClickListener(null);
        viewHeader = null;
        viewEmail.setOnClickListener(null);
        viewEmail = null;
        viewBirthday.setOnClickListener(null);
        viewBirthday = null;
        viewDateWork.setOnClickListener(null);
        viewDateWork = null;
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewMarriage.setOnClickListener(null);
        viewMarriage = null;
        viewEducation.setOnClickListener(null);
        viewEducation = null;
        viewBirthplace.setOnClickListener(null);
        viewBirthplace = null;
        viewPlace.setOnClickListener(null);
        viewPlace = null;
        viewDesc.setOnClickListener(null);
        viewDesc = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
