/*
 * Shows a list of profile rows read from the complete_info.json asset; each row opens another
 * screen, and onActivityResult copies what comes back into userInfo and into the matching row of
 * entities. The back key does nothing here, and the skip menu ends the screen with RESULT_OK. A
 * new avatar goes through two steps: the file is uploaded, then its URL is saved on the server,
 * and only after that does the header show it. loginOut opens the resume editor page in the
 * recruitment web activity.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.comm.http.service.user.MineApiService;
import com.galvinia.mobile.comm.utils.AppPaths;
import com.galvinia.mobile.comm.utils.IoUtils;
import com.galvinia.mobile.comm.utils.ImageUploader;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.entity.mine.CompleteUserInfoEntity;
import com.galvinia.mobile.entity.mine.MineAccountSettingEntity;
import com.galvinia.mobile.ui.ButtonSpec;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityRecruitmentWeb;
import com.galvinia.mobile.ui.adapter.mine.MineAccountSettingAdapter;
import com.galvinia.mobile.ui.adapter.mine.MineAccountSettingFooterVM;
import com.galvinia.mobile.ui.adapter.mine.MineAccountSettingHeaderVM;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class CompleteUserInfoActivity extends BaseActivity implements LogoutListener {

    /**
     * Null until the first RESULT_OK in onActivityResult creates it; loadData passes the adapter
     * whatever it holds at that time.
     */
    private CompleteUserInfoEntity userInfo;
    /**
     * Rows parsed from complete_info.json; onActivityResult writes into indexes 1, 3, 4, 5 and 6,
     * so the asset must keep at least seven rows in that order.
     */
    private List<MineAccountSettingEntity> entities;
    private MineAccountSettingAdapter adapter;
    /**
     * Header view model that shows the avatar; uploadAvatar gives it the new image URL once the
     * server accepts it.
     */
    private MineAccountSettingHeaderVM headerViewModel;

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_recycler_view;
    }

    @BindView(R.id.app_recycler_view)
    AppRecyclerView appRecyclerView;

    @Override
    public int getTitleResId() {
        return R.string.complete_info;
    }

    @Override
    public ButtonSpec[] getRightMenus() {
        ButtonSpec  buttonSpec = new ButtonSpec();
        buttonSpec.label = getResources().getString(R.string.stroll);
        buttonSpec.style = ButtonSpec.ButtonStyle.TEXT;
        // iconRes here carries the view id R.id.tv_skip, not a drawable; loadData finds the view
        // by that id to attach skip(), so the two must match.
        buttonSpec.iconRes = R.id.tv_skip;
        return new ButtonSpec[]{buttonSpec};
    }

    @Override
    public void onBackPressed() {
        //仅用于屏蔽回退键
    }

    @Override
    public void loadData() {
        // Hides the back button; with onBackPressed empty, the skip menu is the visible way out.
        swipeBackHelper.hideBackButton();
        findViewById(R.id.tv_skip).setOnClickListener(v->skip());
        String json;
        try {
            // Reads the whole asset into a string, and Gson parses it through a TypeToken so that
            // the list keeps its MineAccountSettingEntity element type.
            json = IoUtils.readString(getAssets().open("complete_info.json"));
            Type type = new TypeToken<List<MineAccountSettingEntity>>(){}.getType();
            entities = new Gson().fromJson(json, type);
            adapter = new MineAccountSettingAdapter(entities,this);
            adapter.setCompleteUserInfo(userInfo);
            adapter.setComplete(true);
            headerViewModel = new MineAccountSettingHeaderVM(this);
            appRecyclerView.setHeaderView(headerViewModel.getView());
            MineAccountSettingFooterVM footerViewModel = new MineAccountSettingFooterVM(this);
            footerViewModel.setButtonText("继续完善简历");
            appRecyclerView.setFooterView(footerViewModel.getView());
            appRecyclerView.setAdapter(adapter);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Attached to the tv_skip menu view; RESULT_OK is set whether or not any field was filled, so
     * the caller can't tell a skip from a filled form by the result code.
     */
    public void skip() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Two steps: ImageUploader sends the file at path, then the first returned fileUrl is passed
     * to updateUserAvatar; an upload failure shows its message as a toast.
     */
    private void uploadAvatar(String path) {
        ImageUploader.uploadFile(path, ImageUploader.UploadType.AVATAR, new ImageUploader.UploadCallback() {
            @Override
            public void onFailure(String message) {
                swipeBackHelper.showToast(message);
            }

            @Override
            public void onSuccess(List<UploadImgResponse> responses) {
                // Only the first upload response is used, both for the request and for the local
                // update below.
                swipeBackHelper.bindRequest(
                        RetrofitManager.getInstance().create(MineApiService.class).updateUserAvatar(responses.get(0).fileUrl),
                        LoadingTransformer.LoadingType.NORMAL
                ).subscribe(new ResponseObserver<String>() {

                    @Override
                    protected void onData(String s) {
                        super.onData(s);
                        // Runs only after the server call succeeds, so the local avatar and the
                        // header change together; userInfo is non-null here because
                        // onActivityResult creates it before calling uploadAvatar.
                        userInfo.avatar = responses.get(0).fileUrl;
                        headerViewModel.setData(responses.get(0).fileUrl);
                    }
                });
            }
        });
    }


    @Override
    public void loginOut() {
        asBaseActivity();
        String path = AppPaths.getInstance(this).getPath(AppPaths.PathType.RECRUIT);
        asBaseActivity();
        Intent intent = new Intent(this, ActivityRecruitmentWeb.class);
        intent.putExtra("h5Url",
                String.format("file://%1$s#%2$s", path, "/my/resumeEdit"));
        // Started without finish(), so this screen stays underneath the web page.
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK creates userInfo on first use, even for a request code that the switch
        // does not handle.
        if (resultCode == RESULT_OK) {
            if (userInfo == null) {
                userInfo = new CompleteUserInfoEntity();
            }
            switch (requestCode){
                // Avatar: the picker returns a list under selectPhotos and only its first path is
                // uploaded; the row list is not refreshed for this code, because the header
                // updates after the upload instead.
                case 6:
                    // 头像
                    String path = data.getStringArrayListExtra("selectPhotos").get(0);
                    uploadAvatar(path);
                    break;
                case 7:
                    // 昵称
                    userInfo.nickname = data.getStringExtra("CHANGE_NAME");
                    entities.get(1).value = userInfo.nickname;
                    break;
                case 8:
                    // 企业简介
                    userInfo.selfInfo = data.getStringExtra("companyInfo");
                    entities.get(3).value = userInfo.selfInfo;
                    break;
                case 9:
                    // 期望行业
                    userInfo.industry = Arrays.asList(data.getStringExtra("industry").split(","));
                    entities.get(4).value = data.getStringExtra("industry_name");
                    adapter.notifyDataSetChanged();
                    break;
                case 10:
                    // 期望职位
                    userInfo.position = data.getStringExtra("position");
                    entities.get(5).value = data.getStringExtra("position_name");
                    adapter.notifyDataSetChanged();
                    break;
                    case 12:
                    // 公司名称
                    userInfo.companyName = data.getStringExtra("CHANGE_NAME");
                    entities.get(6).value = userInfo.companyName;
                    break;

            }
            // Every RESULT_OK code except the avatar refreshes the whole list here.
            if(requestCode != 6){
                adapter.notifyDataSetChanged();
            }
        }
    }
}
