/*
 * A bottom sheet that offers driving directions to a NavigationEntity's coordinates and address in
 * one of four map apps. onCreate stretches the window to screen width, hides each row whose app
 * package is not installed, and shows the empty notice when none are installed. Each row's click
 * handler calls the matching open method and then dismisses. The open methods build an
 * app-specific URI and start it when the app is installed, or show a toast and open the store
 * listing otherwise. setEntity must be called before any row is clicked.
 */
package com.galvinia.mobile.comm.widget.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.comment.NavigationEntity;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapDialog extends Dialog {
    /**
     * The constructor's context, which each click handler passes to the open methods.
     */
    Context context;
    /**
     * The destination read by every click handler. It stays null until setEntity is called, and
     * the open methods dereference it without a check.
     */
    NavigationEntity entity;
    @BindView(R.id.tv_gd)
    TextView tvGD;
    @BindView(R.id.tv_bd)
    TextView tvBD;
    @BindView(R.id.tv_tx)
    TextView tvTX;
    @BindView(R.id.tv_google)
    TextView tvGG;
    @BindView(R.id.btn_empty)
    TextView tvEmpty;

    public MapDialog(Context context) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_map, null);
        setContentView(view);
        // setContentView must come before bind, because ButterKnife looks up the ids in the
        // dialog's window. ButterKnife picks the binding class for the runtime class, so a
        // MapMarkDialog gets its own binding.
        ButterKnife.bind(this, MapDialog.this);
    }

    /**
     * Collects every installed package name and checks membership, so the result is false when the
     * package manager returns null or the name is absent. Each call queries the whole package
     * list, and onCreate calls it four times.
     */
    public static boolean isAppInstalled(Context context, String appPackage) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        List<PackageInfo> pInfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String packageName = pInfo.get(i).packageName;
                pName.add(packageName);
            }
        }
        installed = pName.contains(appPackage);
        return installed;
    }

    public static void openBaiduMap(Context pContext, NavigationEntity entity) {
        if (isAppInstalled(pContext, "com.baidu.BaiduMap")) {
            try {
                // The destination is sent as latlng:<lat>,<lon>|name:<encoded address> in gcj02
                // coordinates. Uri.encode stops separators in the address from splitting the
                // query; for example, & becomes %26.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:" + entity.latitude + "," + entity.longitude + "|name:" + Uri.encode(entity.buildingAddress) +        //终点
                        "&mode=driving" +
                        "&coord_type=gcj02" +
                        "&region=" +
                        "&src=" + pContext.getResources().getString(R.string.app_name) + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                pContext.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {//未安装
            Toast.makeText(pContext, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            pContext.startActivity(intent);
        }
    }

    public static void openAmap(Context pContext, NavigationEntity entity) {
        if (isAppInstalled(pContext, "com.autonavi.minimap")) {
            try {
                // The same destination in the navi scheme, with latitude and longitude as separate
                // parameters and the encoded address as the point name.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + pContext.getResources().getString(R.string.app_name) + "&poiname=" + Uri.encode(entity.buildingAddress) + "&lat=" + entity.latitude + "&lon=" + entity.longitude + "&dev=0");
                pContext.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {//未安装
            Toast.makeText(pContext, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // When no activity handles market links, startActivity throws
            // ActivityNotFoundException, and this catch logs it.
            try {
                pContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void openTencentMap(Context pContext, NavigationEntity entity) {
        String policy = "policy=1";
        String type = "type=drive";
        String to = "to=" + Uri.encode(entity.buildingAddress); //终点
        String tocoord = "tocoord=" + entity.latitude + "," + entity.longitude; //终点
        String from = "from=";//起点
        String fromcoord = "fromcoord="; //起点
        // The empty from and fromcoord parameters leave the start point unset. For example, lat
        // 31.2, lon 121.5 and address X give
        // routeplan?type=drive&from=&fromcoord=&to=X&tocoord=31.2,121.5&policy=1, and the app name
        // is appended unencoded as referer.
        String url = "routeplan?" + type + "&" + from + "&" + fromcoord + "&" + to + "&" + tocoord + "&" + policy;
        String mapUri = "qqmap://map/" + url + "&referer=" + pContext.getResources().getString(R.string.app_name);
        if (isAppInstalled(pContext, "com.tencent.map")) {
            try {
                Intent intent = Intent.parseUri(mapUri, 0);
                pContext.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {//未安装
            Toast.makeText(pContext, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.tencent.map");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            pContext.startActivity(intent);
        }
    }

    public void openGoogleMap(Context pContext, NavigationEntity entity) {
        // Unlike the other open methods, this one is an instance method with no try block. It
        // picks either the navigation intent or the store intent and starts whichever was chosen.
        Intent intent = null;
        // The install check uses the dialog's own context, while the intent is started from
        // pContext.
        if (isAppInstalled(getContext(), "com.google.android.apps.maps")) {
            // google.navigation:q=<lat>,<lon> targets the coordinates only; the address is not
            // sent.
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + entity.latitude + "," + entity.longitude);
            intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            intent.setPackage("com.google.android.apps.maps");
        } else {//未安装
            Toast.makeText(pContext, "您尚未安装谷歌地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        pContext.startActivity(intent);
    }

    public void setEntity(NavigationEntity entity) {
        this.entity = entity;
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel(View view) {
        this.dismiss();
    }

    @OnClick(R.id.tv_gd)
    public void onClickMapGD(View view) {
        openAmap(context, entity);
        this.dismiss();
    }

    @OnClick(R.id.tv_bd)
    public void onClickMapBD(View view) {
        openBaiduMap(context, entity);
        this.dismiss();
    }

    @OnClick(R.id.tv_tx)
    public void onClickMapTX(View view) {
        openTencentMap(context, entity);
        this.dismiss();
    }

    @OnClick(R.id.tv_google)
    public void onClickMapGoogle(View view) {
        openGoogleMap(context, entity);
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Runs once, when the dialog is first shown, so the rows reflect which apps were installed
        // at that moment; later shows do not check again.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Full screen width plus bottom gravity places the dialog along the bottom edge as a
        // sheet.
        lp.width = screenWidth;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        boolean hasMap = false;
        if (isAppInstalled(getContext(), "com.autonavi.minimap")) {
            hasMap = true;
        } else {
            // A missing app's row gets a not-installed label and is then hidden with GONE, so it
            // takes no space.
            tvGD.setText("高德地图(未安装)");
            tvGD.setVisibility(View.GONE);
        }
        if (isAppInstalled(getContext(), "com.baidu.BaiduMap")) {
            hasMap = true;
        } else {
            tvBD.setText("百度地图(未安装)");
            tvBD.setVisibility(View.GONE);
        }
        if (isAppInstalled(getContext(), "com.tencent.map")) {
            hasMap = true;
        } else {
            tvTX.setText("腾讯地图(未安装)");
            tvTX.setVisibility(View.GONE);
        }
        if (isAppInstalled(getContext(), "com.google.android.apps.maps")) {
            hasMap = true;
        } else {
            tvGG.setText("谷歌地图(未安装)");
            tvGG.setVisibility(View.GONE);
        }
        // hasMap is true if at least one of the four packages was found; otherwise the empty
        // notice becomes visible.
        if (hasMap == false) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
