package com.galvinia.mobile.ui.activity.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvoro.util.UtilDateTime;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.JSHandler;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;


/**
 * For the news screen tests: rows of a screen's list, the JS bridge of its web page, results
 * handed back, device storage, and what the stand-in server stored.
 */
final class Rows {

    private Rows() {
    }

    /**
     * Lets the next tap through: the app's fast-tap guard and ButterKnife's one-tap flag are set
     * again by time and by a posted task, which a row the list has since detached never runs.
     */
    static void freshTaps() {
        UtilDateTime.resetClickFast();
        AppHost.enableClicks();
    }

    /** The public Pictures folder inside external storage, as on a device (Robolectric puts them apart). */
    static void deviceStorage() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
    }

    static RecyclerView list(Activity activity) {
        return ((PullRefreshRecyclerView) activity.findViewById(R.id.prrv)).getRefreshableView().getRecyclerView();
    }

    /** The view of the first row of this view type, scrolled into place, or null. */
    static View row(AppHost host, Activity activity, int viewType) {
        RecyclerView list = list(activity);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == viewType) {
                int position = i;
                list.scrollToPosition(position);
                host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** The text of a view in the first row of this view type, as it shows now. */
    static String text(AppHost host, Activity activity, int viewType, int id) {
        View row = row(host, activity, viewType);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first view under root of this type, or showing this text. */
    static View find(View root, Object typeOrText) {
        if (typeOrText instanceof Class ? ((Class<?>) typeOrText).isInstance(root)
                : root instanceof TextView && typeOrText.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), typeOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The JS bridge of the web page a screen shows, as the page's script calls it. */
    static JSHandler bridge(Activity page) {
        return ((AppWebView) find(page.getWindow().getDecorView(), AppWebView.class)).getJsHandler();
    }

    /** Hands the result an opened screen has set back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity to) {
        ShadowActivity started = shadowOf(from);
        Intent request = from.getIntent();
        shadowOf(to).receiveResult(request, started.getResultCode(), started.getResultIntent());
    }

    /** A picture in two bright and two dark bands, like the seed's face f1. */
    static void stripes(File file) throws IOException {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, y / 60 % 2 == 0 ? 0xffffff : 0x000000);
            }
        }
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
    }

    /** The comment or reply the stand-in server stored last. */
    static JsonObject lastComment() {
        try {
            JsonArray all = AppHost.server().state().getAsJsonArray("comments");
            return all.get(all.size() - 1).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the stand-in server holds this favourite or subscription. */
    static boolean favourite(String user, String kind, String id) {
        try {
            for (JsonElement e : AppHost.server().state().getAsJsonArray("favorites")) {
                JsonObject f = e.getAsJsonObject();
                if (user.equals(f.get("userId").getAsString()) && kind.equals(f.get("kind").getAsString()) && id.equals(f.get("targetId").getAsString())) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
