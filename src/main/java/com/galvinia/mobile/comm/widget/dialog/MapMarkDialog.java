/*
 * A variant of MapDialog that shows the destination as a marker on the map instead of starting
 * driving directions. It inherits the window layout, the row hiding in onCreate, setEntity and
 * isAppInstalled, and overrides the four row click handlers. Each override builds a marker or
 * map-view URI for its app, falls back to a toast and the store listing when the app is missing,
 * and then dismisses.
 */
package com.galvinia.mobile.comm.widget.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.jjrw.mobile.R;

import java.net.URISyntaxException;

public class MapMarkDialog extends MapDialog {
    public MapMarkDialog(Context context) {
        super(context);
    }

    @Override
    @OnClick(R.id.tv_gd)
    public void onClickMapGD(View view) {
        if (isAppInstalled(context, "com.autonavi.minimap")) {
            try {
                // Uses the viewMap action with the same parameters that openAmap passes to navi,
                // so the app shows the point instead of planning a route.
                Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication=" + context.getResources().getString(R.string.app_name) + "&poiname=" + Uri.encode(entity.buildingAddress) + "&lat=" + entity.latitude + "&lon=" + entity.longitude + "&dev=0");
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {//未安装
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        this.dismiss();
    }

    @Override
    @OnClick(R.id.tv_bd)
    public void onClickMapBD(View view) {
        if (isAppInstalled(context, "com.baidu.BaiduMap")) {
            try {
                // The marker path uses buildingName as the title and buildingAddress as the
                // content, both encoded. entity must have been set, or these field reads throw.
                Intent intent = Intent.getIntent("intent://map/marker?" +
                        "location=" + entity.latitude + "," + entity.longitude +
                        "&title=" + Uri.encode(entity.buildingName) + "&content=" + Uri.encode(entity.buildingAddress) +
                        "&traffic=off" +
                        "&coord_type=gcj02" +
                        "&region=" +
                        "&src=" + context.getResources().getString(R.string.app_name) + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {//未安装
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
        this.dismiss();
    }

    @Override
    @OnClick(R.id.tv_tx)
    public void onClickMapTX(View view) {
        if (isAppInstalled(context, "com.tencent.map")) {
            try {
                // The marker fields are separated by semicolons inside one marker parameter. For
                // example, lat 31.2, lon 121.5, name N and address A give
                // marker=coord:31.2,121.5;title:N;addr:A, followed by &referer and the app name.
                String marker = "qqmap://map/marker?marker=coord:" + entity.latitude + "," + entity.longitude + ";title:" + Uri.encode(entity.buildingName) + ";addr:" + Uri.encode(entity.buildingAddress) + "&referer=" + context.getResources().getString(R.string.app_name);
                Intent intent = Intent.parseUri(marker, 0);
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {//未安装
            Toast.makeText(context, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.tencent.map");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
        this.dismiss();
    }

    @Override
    @OnClick(R.id.tv_google)
    public void onClickMapGoogle(View view) {
        if (isAppInstalled(getContext(), "com.google.android.apps.maps")) {
            // The label combines the coordinates and the address, for example "31.2,121.5 (A)",
            // and is encoded into the q parameter of a geo URI centred on the same point.
            String name = entity.latitude + "," + entity.longitude + " (" + entity.buildingAddress + ")";
            Uri gmmIntentUri = Uri.parse("geo:" + entity.latitude + "," + entity.longitude + "?q=" + Uri.encode(name));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // setPackage pins the intent to that app, so the system does not offer other geo
            // handlers.
            mapIntent.setPackage("com.google.android.apps.maps");
            context.startActivity(mapIntent);
        } else {//未安装
            Toast.makeText(context, "您尚未安装谷歌地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
        // The dialog is dismissed on every path, after the activity start or the store fallback.
        this.dismiss();
    }
}
