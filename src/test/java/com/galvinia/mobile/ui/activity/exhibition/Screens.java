package com.galvinia.mobile.ui.activity.exhibition;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvoro.util.UtilDateTime;
import com.galvinia.mobile.AppHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** What the exhibition tests do to screens: tap as a user does, find list rows, read the texts shown. */
final class Screens {

    private Screens() {
    }

    /** The records of a collection of the server's state that have these field values (field, value, ...). */
    static List<JsonObject> stored(String collection, String... fieldValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : AppHost.state().getAsJsonArray(collection)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                JsonElement v = o.get(fieldValues[i]);
                all &= v != null && !v.isJsonNull() && fieldValues[i + 1].equals(v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
            if (all) out.add(o);
        }
        return out;
    }

    /** A tap, clear of the app's 500 ms double-tap guard. */
    static void tap(AppHost host, View v) {
        UtilDateTime.resetClickFast();
        v.performClick();
        host.runUntil(() -> false, 100);
    }

    /** A tap on a row of a list view. */
    static void tapItem(AppHost host, ListView list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        host.runUntil(() -> false, 100);
    }

    /** Hands the result the called screen set back to its caller, as Android does when it finishes. */
    static void returnResult(AppHost host, Activity caller, Activity called) {
        assertTrue(host.runUntil(called::isFinishing, 3000));
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
        host.runUntil(() -> false, 100);
    }

    /** Scrolls the list to this adapter position and returns the row shown there. */
    static View row(AppHost host, RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view of this type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        for (View v : all(root)) if (type.isInstance(v)) return type.cast(v);
        return null;
    }

    /** The view and all views under it. */
    static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Every text shown (visible) under the view, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
