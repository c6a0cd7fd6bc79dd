/*
 * Creates or edits one resume skill, made up of a name and a level chosen from five options, and
 * saves or deletes it through the recruitment API. start passes an existing skill's fields as
 * extras, or none for a new skill. loadData reads them back, fills in the name, hides delete for a
 * new skill and marks the matching level option. Picking an option stores its tag as level. Save
 * sends skillId, name and level; delete asks for confirmation first. Both end with RESULT_OK and
 * finish on success.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.entity.recruitment.RecruitmentSkill;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.dalvoro.util.UtilDateTime;

/**
 * 求职技能
 */
public class ActivityResumeMineSkill extends BaseActivity {
    /**
     * skillId is "" for a new skill, since readIntentString never returns null; level is the
     * numeric string sent on save.
     */
    private String skillId, level;
    @BindView(R.id.et_key) EditText etKey;
    @BindView(R.id.tv_item_0) TextView tv0;
    @BindView(R.id.tv_item_1) TextView tv1;
    @BindView(R.id.tv_item_2) TextView tv2;
    @BindView(R.id.tv_item_3) TextView tv3;
    @BindView(R.id.tv_item_4) TextView tv4;
    @BindView(R.id.tv_save) TextView tvSave;
    @BindView(R.id.tv_delete) TextView tvDelete;

    /**
     * A null item leaves the bundle empty, so the screen opens in create mode; the request code is
     * always 1.
     */
    public static void start(Activity activity, RecruitmentSkill item){
        Bundle bundle = new Bundle();
        if(item != null) {
            bundle.putString("id", item.id);
            bundle.putString("skillName", item.skillName);
            bundle.putString("level", item.level);
            bundle.putString("levelName", item.levelName);
            LogUtils.log(String.format("showActivity : %1$s->%2$s", item.level, item.levelName));
        }
        ActivityNavigator.startActivityForResult(activity, ActivityResumeMineSkill.class, bundle, 1);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_resume_mine_skill;
    }

    @Override
    public int getTitleResId() {
        return R.string.private_edit_skill;
    }

    /**
     * Returns the extra, or "" when it is missing or empty, so callers can test it with isNotEmpty
     * and never receive null.
     */
    public String readIntentString(String key){
        String origin = getIntent().getStringExtra(key);
        if(!ListUtils.isNotEmpty(origin)) return "";
        return origin;
    }

    @Override
    public void loadData(){
        skillId = readIntentString("id");
        String name = null;
        // The default of 40 applies to new skills and to existing skills that have no stored
        // level.
        level = "40";
        if(ListUtils.isNotEmpty(skillId)){
            name = readIntentString("skillName");
            etKey.setText(name);
            level = readIntentString("level");
            if(!ListUtils.isNotEmpty(level)){
                level = "40";
            }
        }else{
            tvDelete.setVisibility(View.INVISIBLE);
        }
        // Levels map to the options by upper bound: up to 20 selects tv0, up to 40 tv1, up to 60
        // tv2, up to 80 tv3, and anything higher tv4; for example, 50 selects tv2. All five are
        // cleared first, so exactly one ends up selected.
        int lv = Integer.parseInt(level);
        tv0.setSelected(false);
        tv1.setSelected(false);
        tv2.setSelected(false);
        tv3.setSelected(false);
        tv4.setSelected(false);
        (lv <= 20 ? tv0 : (lv <= 40 ? tv1 : (lv <= 60 ? tv2 : (lv <= 80 ? tv3 : tv4))))
                .setSelected(true);
    }

    @OnClick(R.id.tv_delete)
    public void onClickDelete(View view){
        // Ignores rapid repeat taps; the delete request runs only after the dialog is confirmed
        // and shows the LOADING indicator.
        if(UtilDateTime.isClickFast())  return;
        if(skillId == null) return;
        hideKeyboard();
        ConfirmDialog deleteDialog = new ConfirmDialog(this);
        deleteDialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void cancel() {

            }

            @Override
            public void onConfirm() {
                RecruitmentApiService apiService = RetrofitManager.getInstance().create(RecruitmentApiService.class);
                swipeBackHelper.bindRequest(apiService.resumeDelSkill(skillId), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void onResponse(Response<String> response) {
                        super.onResponse(response);
                        toast("删除成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            }
        });
        deleteDialog.setContentText("确定删除该技能吗?");
        deleteDialog.show();
    }

    @OnClick({R.id.tv_item_0, R.id.tv_item_1, R.id.tv_item_2, R.id.tv_item_3, R.id.tv_item_4})
    public void onClickItem(View view){
        tv0.setSelected(view == tv0);
        tv1.setSelected(view == tv1);
        tv2.setSelected(view == tv2);
        tv3.setSelected(view == tv3);
        tv4.setSelected(view == tv4);
        level = (String) view.getTag();
    }

    @OnClick(R.id.tv_save)
    public void onClickSave(View view){
        if(UtilDateTime.isClickFast())  return;
        String name = etKey.getText().toString();
        if(!ListUtils.isNotEmpty(name)){
            toast("输入技能名称");
            return;
        }
        RecruitmentApiService apiService = RetrofitManager.getInstance().create(RecruitmentApiService.class);
        swipeBackHelper.bindRequest(apiService.resumeSaveSkill(skillId, name, level), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<String>() {
            @Override
            protected void onResponse(Response<String> response) {
                super.onResponse(response);
                toast("保存成功");
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
