package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.dalvoro.util.UtilDateTime;
import com.jjrw.mobile.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reaches into the recruitment screens the way a finger does: lists, their rows, results. */
final class Screens {

    private Screens() {
    }

    /** zhangwei's resume editor, opened from the mine centre and shown. */
    static ActivityResumeMine openResume(AppHost host) {
        host.login("zhangwei", "pass1234");
        ActivityMine mine = host.start(ActivityMine.class, null);
        tap(mine.findViewById(R.id.ll_recruitment));
        ActivityResumeMine resume = host.runUntilOpen(ActivityResumeMine.class, 3000);
        assertTrue(host.runUntil(() -> items(list(resume)) != null, 5000));
        return resume;
    }

    /** zhangwei's resume as the stand-in server stores it. */
    static JsonObject storedResume() {
        return AppHost.state().getAsJsonObject("resumes").getAsJsonObject("u1");
    }

    static RecyclerView list(Activity activity) {
        return list(activity.findViewById(R.id.prrv));
    }

    static RecyclerView list(View pullRefreshView) {
        return ((PullRefreshRecyclerView) pullRefreshView).refreshableView.getRecyclerView();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> items(RecyclerView list) {
        return list.getAdapter() == null ? null : ((BaseListAdapter<T>) list.getAdapter()).getItems();
    }

    /** The row shown at an adapter position, after scrolling the list to it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);              // a frame or three
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new IllegalStateException("no row shown at " + position);
        }
        return holder.itemView;
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The objects of a JSON array of the stand-in's state. */
    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * Confirms the picker on top once it shows (the date, month, choice and city pickers share
     * tv_positive; a loading dialog may come first while a picker's choices load).
     */
    static void confirm(AppHost host) {
        assertTrue(host.runUntil(() -> {
            Dialog top = ShadowDialog.getLatestDialog();
            return top != null && top.isShowing() && top.findViewById(R.id.tv_positive) != null;
        }, 3000));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
    }

    /**
     * A finger tap, a while after the last one: neither the app's double-tap guard nor Butter
     * Knife's one-click-per-frame guard counts it as a repeat; the looper runs after it.
     */
    static void tap(View view) {
        UtilDateTime.resetClickFast();
        AppHost.enableClicks();
        view.performClick();
        ShadowLooper.idleMainLooper();
        AppHost.enableClicks();                                         // a frame later
    }

}
