package com.galvinia.mobile.ui.activity.comment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jjrw.mobile.R;

import org.robolectric.shadows.ShadowDialog;

import apiserver.StandInApiServer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** What the comment tests read and do on the comment screens. */
final class Comments {

    private Comments() {
    }

    static Bundle extras(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    /** The extras the detail pages give the comment list: the type and the item's id. */
    static Bundle typed(int type, String target) {
        Bundle bundle = extras("newsId", target);
        bundle.putInt("type", type);
        return bundle;
    }

    static RecyclerView recycler(Activity a) {
        return recycler(a, R.id.pullRefreshView);
    }

    static RecyclerView recycler(Activity a, int id) {
        PullRefreshRecyclerView p = a.findViewById(id);
        return ((AppRecyclerView) p.getRefreshableView()).getRecyclerView();
    }

    /** The text of the view with this id in each row shown, top down. */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The n-th row shown that holds a comment. */
    static View row(RecyclerView rv, int n) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.tv_content) != null && n-- == 0) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** Runs the main looper a little, e.g. so that a tapped button takes taps again. */
    static void idle(AppHost host) {
        host.runUntil(() -> false, 60);
    }

    /** Types into the comment box that shows and taps its send button. */
    static void send(AppHost host, String text) {
        idle(host);
        ViewGroup bar = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText(text);
        bar.getChildAt(1).performClick();
    }

    /** Confirms the dialog that shows. */
    static void confirm(AppHost host) {
        idle(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    static StandInApiServer server() {
        try {
            return AppHost.server();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The comments of the stand-in server's seed, without what other tests left behind. */
    static JsonElement seedComments() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/apiserver/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().get("comments");
        }
    }

    /** The stored comment with this text, or null. */
    static JsonObject stored(String intro) {
        for (JsonElement e : server().state().getAsJsonArray("comments")) {
            if (intro.equals(e.getAsJsonObject().get("intro").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
