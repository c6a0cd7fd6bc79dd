/*
 * Shows a logged-in user's account settings as rows parsed from the mine_setting.json asset,
 * framed by an avatar header and a footer, then fills the rows from a user-info request. Results
 * delivered to onActivityResult are dispatched by request code. Each case either sends a change
 * request whose data callback updates userInfo, the matching row and the list, or updates them
 * directly. Every successful change sets RESULT_OK. Rows are addressed by fixed positions 1 to 5,
 * so their order in the asset must match.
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
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.http.service.user.MineApiService;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.ImageUploader;
import com.galvinia.mobile.comm.utils.IoUtils;
import com.galvinia.mobile.comm.utils.LoginSession;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.entity.mine.MineAccountSettingEntity;
import com.galvinia.mobile.entity.mine.UserInfoEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.mine.MineAccountSettingAdapter;
import com.galvinia.mobile.ui.adapter.mine.MineAccountSettingFooterVM;
import com.galvinia.mobile.ui.adapter.mine.MineAccountSettingHeaderVM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MineAccountSettingActivity extends BaseActivity implements LogoutListener {
    @BindView(R.id.app_recycler_view)
    AppRecyclerView appRecyclerView;

    /**
     * Setting rows from the asset; their value fields are overwritten from the profile and drawn
     * by settingAdapter.
     */
    private List<MineAccountSettingEntity> settingEntities;
    private MineAccountSettingAdapter settingAdapter;
    private MineAccountSettingHeaderVM headerVM;

    private MineApiService apiService;

    /**
     * Last loaded profile; null until loadUserInfo delivers data, and the edit handlers write into
     * it.
     */
    private UserInfoEntity userInfo;

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_recycler_view;
    }

    @Override
    public int getTitleResId() {
        return R.string.account_setting;
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    @Override
    public void loadData() {
        try {
            Gson gson = new Gson();
            String json = IoUtils.readString(getAssets().open("mine_setting.json"));
            // The TypeToken keeps the generic List type so Gson builds MineAccountSettingEntity
            // elements rather than maps.
            settingEntities = gson.fromJson(json, new TypeToken<List<MineAccountSettingEntity>>() {
            }.getType());

            boolean isCompanyLogin = AppPreferences.getInstance(this).getValue("isCompanyLogin", boolean.class);

            //企业登录时移除倒数第二项
            if (isCompanyLogin) {
                // For a list of 8 rows this removes index 6 and leaves the last row in place.
                settingEntities.remove(settingEntities.size() - 2);
            }

            settingAdapter = new MineAccountSettingAdapter(settingEntities, this);
            // Kept in a field because loadUserInfo and uploadAvatar later set the avatar on it.
            headerVM = new MineAccountSettingHeaderVM(this);
            appRecyclerView.setHeaderView(headerVM.getView());
            appRecyclerView.setFooterView(new MineAccountSettingFooterVM(this).getView());
            appRecyclerView.setAdapter(settingAdapter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        apiService = RetrofitManager.getInstance().create(MineApiService.class);
        loadUserInfo();
    }

    /**
     * Fetches the profile with a normal loading indicator. On data it stores the profile and hands
     * it to the adapter and header. It then copies name, self-introduction, industry, position and
     * company into rows 1 to 5, followed by a single list refresh.
     */
    private void loadUserInfo() {
        swipeBackHelper.bindRequest(apiService.getUserInfoEntity(), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<UserInfoEntity>() {
                    @Override
                    protected void onData(UserInfoEntity data) {
                        super.onData(data);
                        userInfo = data;
                        settingAdapter.setUserInfo(data);
                        headerVM.setData(data.avatar);
                        settingEntities.get(1).value = data.name;
                        settingEntities.get(2).value = data.selfInfo;
                        settingEntities.get(3).value = data.identityIndustryName;
                        settingEntities.get(4).value = data.identityPositionName;
                        settingEntities.get(5).value = data.companyName;
                        settingAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * The local copy and row 2 change only in onData, so the shown text stays as it was unless the
     * request delivers data.
     */
    private void changeSelfInfo(final String selfInfo) {
        swipeBackHelper.bindRequest(apiService.changeInfo(selfInfo), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void onData(String data) {
                        super.onData(data);
                        userInfo.selfInfo = selfInfo;
                        settingEntities.get(2).value = selfInfo;
                        settingAdapter.notifyDataSetChanged();
                        setResult(RESULT_OK);
                    }
                });
    }

    /**
     * Same flow as changeSelfInfo, writing the company name to userInfo and row 5.
     */
    private void changeCompanyName(final String companyName) {
        swipeBackHelper.bindRequest(apiService.changeCompanyName(companyName), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void onData(String data) {
                        super.onData(data);
                        userInfo.companyName = companyName;
                        settingEntities.get(5).value = companyName;
                        settingAdapter.notifyDataSetChanged();
                        setResult(RESULT_OK);
                    }
                });
    }

    /**
     * Same flow, writing the name to userInfo and row 1.
     */
    private void changeName(final String name) {
        swipeBackHelper.bindRequest(apiService.changeName(name), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void onData(String data) {
                        super.onData(data);
                        userInfo.name = name;
                        settingEntities.get(1).value = name;
                        settingAdapter.notifyDataSetChanged();
                        setResult(RESULT_OK);
                    }
                });
    }

    /**
     * Uses a local AccountApiService that shadows the apiService field. Success and error take the
     * same path: set RESULT_OK, clear the saved login, then finish. The user is therefore logged
     * out locally even when the server call fails.
     */
    @Override
    public void loginOut() {
        AccountApiService apiService = RetrofitManager.getInstance().create(AccountApiService.class);
        swipeBackHelper.bindRequest(apiService.loginOut(), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<String>() {

                    @Override
                    protected void onData(String data) {
                        super.onData(data);
                        setResult(RESULT_OK);
                        LoginSession.clearLoginInfo();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        setResult(RESULT_OK);
                        LoginSession.clearLoginInfo();
                        finish();
                    }
                });
    }

    /**
     * Works in two steps: upload the file as an AVATAR image, then send the first returned fileUrl
     * to updateUserAvatar. The header shows the new URL only after the second call delivers data.
     * An upload failure only shows a toast.
     */
    private void uploadAvatar(String imagePath) {
        ImageUploader.uploadFile(imagePath, ImageUploader.UploadType.AVATAR, new ImageUploader.UploadCallback() {
            @Override
            public void onFailure(String errorMsg) {
                swipeBackHelper.showToast(errorMsg);
            }

            @Override
            public void onSuccess(List<UploadImgResponse> responses) {
                // The upload sent one path, and responses must hold at least one element here.
                swipeBackHelper.bindRequest(apiService.updateUserAvatar(responses.get(0).fileUrl), LoadingTransformer.LoadingType.NORMAL)
                        .subscribe(new ResponseObserver<String>() {
                            @Override
                            protected void onData(String data) {
                                super.onData(data);
                                headerVM.setData(responses.get(0).fileUrl);
                                setResult(RESULT_OK);
                            }
                        });

            }
        });
    }

    /**
     * Ignores anything but RESULT_OK, then dispatches on request code. Codes 7 (name), 12 (company
     * name) and 8 (self-introduction) go through a server request. Code 6 uploads the first picked
     * photo. Codes 9 (industry) and 10 (position) are applied locally with no request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7:
                    // Codes 7 and 12 both read the CHANGE_NAME extra; only the request code
                    // decides whether it becomes the user name or the company name.
                    String name = data.getStringExtra("CHANGE_NAME");
                    changeName(name);
                    break;
                case 6:
                    // Only the first selected photo path is used; an empty list does nothing.
                    ArrayList<String> photoPaths = data.getStringArrayListExtra("selectPhotos");
                    if (!photoPaths.isEmpty()) {
                        uploadAvatar(photoPaths.get(0));
                    }
                    break;
                case 12:
                    changeCompanyName(data.getStringExtra("CHANGE_NAME"));
                    break;
                case 8:
                    // The text comes back under the companyInfo key, the same key
                    // SetCompanyInfoActivity returns its text under.
                    changeSelfInfo(data.getStringExtra("companyInfo"));
                    break;
                case 9:
                    // userInfo must already be loaded here, since both the code and the display
                    // name are written into it.
                    userInfo.identityIndustry = data.getStringExtra("industry");
                    userInfo.identityIndustryName = data.getStringExtra("industry_name");
                    settingEntities.get(3).value = userInfo.identityIndustryName;
                    settingAdapter.notifyDataSetChanged();
                    setResult(RESULT_OK);
                    break;
                case 10:
                    userInfo.identityPosition = data.getStringExtra("position");
                    userInfo.identityPositionName = data.getStringExtra("position_name");
                    settingEntities.get(4).value = userInfo.identityPositionName;
                    settingAdapter.notifyDataSetChanged();
                    setResult(RESULT_OK);
                    break;
            }
        }
    }
}
