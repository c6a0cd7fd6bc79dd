/*
 * Screen listing the user's bindable accounts, read from a bundled JSON asset, with their bound
 * state loaded from the server. Tapping a bound row asks for confirmation and then unbinds it.
 * Tapping an unbound row starts a third-party login, whose openid and token are sent to
 * loginByThird to bind the account. WeChat results arrive through a WXReceiver registered in
 * loadData() and unregistered in onDestroy(); Weibo and QQ results arrive through
 * thirdLoginCallback. selectedPlatform, set on each tap, drives every later step, and each
 * successful bind or unbind reloads the list.
 */
package com.galvinia.mobile.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.receiver.WXReceiver;
import com.galvinia.mobile.comm.utils.IoUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.entity.account.BindAccountEntity;
import com.galvinia.mobile.entity.account.BindInfo;
import com.galvinia.mobile.entity.account.ThirdAccountEntity;
import com.galvinia.mobile.entity.mine.LoginEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.mine.BindAccountAdapter;

import java.io.IOException;
import java.util.List;

public class BindAccountActivity extends BaseActivity {
    @BindView(R.id.app_recycler_view)
    AppRecyclerView appRecyclerView;

    private BindAccountAdapter adapter;
    private WXReceiver wxReceiver;
    /**
     * Loaded from the asset in onViewBound(). loadBindInfo() writes index 0 as mobile and index 1
     * as email, so the asset must keep those two rows first.
     */
    private List<BindInfo> bindInfos;
    private ConfirmDialog confirmDialog;
    /**
     * Set from the tapped row and read later by unbindAccount() and bindThirdAccount(). A tap that
     * happens before a response arrives changes which platform they use.
     */
    private ThirdPlatform selectedPlatform;
    /**
     * Used only for Weibo and QQ; a successful login goes straight to bindThirdAccount().
     */
    private ShareAuthManager.AuthCallback thirdLoginCallback = new ShareAuthManager.AuthCallback() {
        @Override
        public void onLoginSuccess(ShareAuthManager.SharePlatform platform, String openid, String token) {
            bindThirdAccount(openid, token);
        }

        @Override
        public void onLoginError(String errMsg) {
            swipeBackHelper.showToast(errMsg);
        }
    };

    private void startThirdPartyLogin() {
        ShareAuthManager shareAuthManager = ShareAuthManager.getInstance(this);
        ShareAuthManager.SharePlatform sharePlatform;
        ShareAuthManager.AuthCallback authCallback;
        switch (selectedPlatform) {
            case weixin:
                // WeChat reports its result through WXReceiver instead of a callback
                sharePlatform = ShareAuthManager.SharePlatform.WX;
                authCallback = null;
                break;
            case weibo:
                sharePlatform = ShareAuthManager.SharePlatform.WB;
                authCallback = thirdLoginCallback;
                break;
            case qq:
                sharePlatform = ShareAuthManager.SharePlatform.QQ;
                authCallback = thirdLoginCallback;
                break;
            default:
                return;
        }
        shareAuthManager.login(sharePlatform, authCallback);
    }

    private void registerWxReceiver() {
        // The receiver hands the WeChat authorization code to authorizeThirdParty(), which
        // exchanges it for a token before binding.
        wxReceiver = new WXReceiver(this::authorizeThirdParty);
        WXReceiver.register(this, wxReceiver);
    }

    private void loadBindInfo() {
        AccountApiService apiService = RetrofitManager.getInstance().create(AccountApiService.class);
        swipeBackHelper
                .bindRequest(apiService.bindAccountList(), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<BindAccountEntity>() {

                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                    }

                    @Override
                    protected void onData(BindAccountEntity res) {
                        super.onData(res);
                        // Every row is reset first, so accounts missing from the response show as
                        // unbound instead of keeping stale values.
                        resetBindInfo();
                        bindInfos.get(0).value = res.mobile;
                        // A status of 1 counts as verified; any other value, such as 0, leaves the
                        // row unverified.
                        bindInfos.get(0).isVerity = res.mobileStatus == 1;
                        bindInfos.get(1).value = res.email;
                        bindInfos.get(1).isVerity = res.emailStatus == 1;
                        if (ListUtils.isNotEmpty(res.vos)) {
                            // Each third-party entry is matched to rows by comparing openidType
                            // with the row's type, and a match marks the row verified and shows
                            // the nickname. Example: an entry with openidType "weibo" fills the
                            // weibo row.
                            for (ThirdAccountEntity thirdAccount : res.vos) {
                                for (BindInfo bindInfo : bindInfos) {
                                    if (thirdAccount.openidType.equals(bindInfo.type)) {
                                        bindInfo.isVerity = true;
                                        bindInfo.value = thirdAccount.nickname;
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void resetBindInfo() {
        for (BindInfo bindInfo : bindInfos) {
            bindInfo.isVerity = false;
            bindInfo.value = "";
        }
    }

    private void unbindAccount() {
        AccountApiService apiService = RetrofitManager.getInstance().create(AccountApiService.class);
        swipeBackHelper
                .bindRequest(apiService.unBindAccount(this.selectedPlatform.name()),
                        LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<String>() {

                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                    }

                    @Override
                    protected void onData(String res) {
                        // onData delegates to reloadAfterUnbind, which runs the base onData and
                        // then reloads the list from the server.
                        reloadAfterUnbind(res);
                    }

                    protected void reloadAfterUnbind(String res) {
                        super.onData(res);
                        loadBindInfo();
                    }
                });
    }

    private void bindThirdAccount(String openId, String token) {
        AccountApiService apiService = RetrofitManager.getInstance().create(AccountApiService.class);
        swipeBackHelper
                .bindRequest(apiService
                        .loginByThird(selectedPlatform.name(), openId, token, String.format("personal_bind_%s", selectedPlatform.name())), LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<LoginEntity>() {
                    @Override
                    protected void onData(LoginEntity res) {
                        super.onData(res);
                        loadBindInfo();
                    }
                });
    }

    private void authorizeThirdParty(String code) {
        ShareAuthManager.getInstance(this).fetchWeChatToken(code, (openId, accessToken) -> {
            // The token arrives asynchronously, so if the activity is already finishing by then,
            // no bind request is sent.
            if (!BindAccountActivity.this.isFinishing()) {
                bindThirdAccount(openId, accessToken);
            }
        });
    }

    public void createConfirmDialog() {
        // The dialog is built once and reused; the tap listener sets a new content text before
        // each show.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setSureText("解绑");
            confirmDialog.setCallback(new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    unbindAccount();
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        try {
            // Parsing sits inside the try, so a failure to open or read the asset is only logged,
            // and the adapter and its listener are then never set up.
            bindInfos = new Gson().fromJson(IoUtils.readString(getAssets().open("bind_account_info.json")),
                    new TypeToken<List<BindInfo>>() {
                    }.getType());
            adapter = new BindAccountAdapter(bindInfos, this);
            adapter.setListener(item -> {
                // The platform is resolved before branching, so both the unbind path and the login
                // path see the tapped row's platform.
                selectedPlatform = ThirdPlatform.fromTypeName(item.type);
                if (item.isVerity) {
                    if (confirmDialog == null) {
                        createConfirmDialog();
                    }
                    confirmDialog.setContentText(String.format("是否解除%s绑定?", selectedPlatform.label));
                    confirmDialog.show();
                } else {
                    startThirdPartyLogin();
                }
            });
            appRecyclerView.setAdapter(adapter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = appRecyclerView.getRecyclerView();
        RecyclerView.ItemDecoration dividerDecoration = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorGrey)
                .size(1)
                .marginResId(R.dimen.item_margin, R.dimen.item_margin)
                .build();
        recyclerView.addItemDecoration(dividerDecoration);
    }

    @Override
    public int getTitleResId() {
        return R.string.bind_account;
    }

    @Override
    public void loadData() {
        registerWxReceiver();
        loadBindInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request codes 16 and 17 reload the list, and every
        // other code is forwarded to ShareAuthManager.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 17:
                case 16:
                    loadBindInfo();
                    break;
                default:
                    ShareAuthManager.getInstance(this).onActivityResult(requestCode, resultCode,
                            data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in registerWxReceiver() from loadData().
        WXReceiver.unregister(this, wxReceiver);
    }

    /**
     * The constant names double as the type strings sent to the server through name(), and label
     * is the display name shown in the unbind prompt.
     */
    public enum ThirdPlatform {
        weixin("微信"),
        weibo("微博"),
        qq("QQ");
        String label;

        ThirdPlatform(String label) {
            this.label = label;
        }

        /**
         * "weixin" and "weibo" map directly; every other string maps to qq.
         */
        public static ThirdPlatform fromTypeName(String type) {
            switch (type) {
                case "weixin":
                    return weixin;
                case "weibo":
                    return weibo;
            }
            return qq;
        }
    }
}
