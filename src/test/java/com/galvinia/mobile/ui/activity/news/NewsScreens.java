package com.galvinia.mobile.ui.activity.news;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;

import com.dalvoro.util.UtilDateTime;
import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.MediaPlayerManager;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.design.DesignNewsFragment;
import com.galvinia.mobile.ui.adapter.news.NewsListAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Reaches the news screens as a user does: the feed pages under the main tabs, their rows, the
 * comment box. A tap forgets the last one first, as a user's second tap comes later.
 */
final class NewsScreens {

    private NewsScreens() {
    }

    /** A fresh install of the app: the player of the last test's process is gone too. */
    static AppHost install() throws Exception {
        AppHost host = new AppHost(null);
        MediaPlayerManager.getInstance(Robolectric.buildActivity(Activity.class).setup().get()).release();
        return host;
    }

    /**
     * Puts back what the server held (the comments, favourites and shares a test made would
     * change what the later tests of other screens count).
     */
    static void restore(JsonObject saved) throws IOException {
        for (Map.Entry<String, JsonElement> now : AppHost.server().state().entrySet()) {
            JsonElement was = saved.get(now.getKey());
            AppHost.server().putState(now.getKey(), was != null ? was
                    : now.getValue().isJsonArray() ? new JsonArray() : new JsonObject());
        }
    }

    static void tap(View view) {
        ShadowLooper.idleMainLooper();    // the clicks bound by ButterKnife take one tap per loop turn
        UtilDateTime.resetClickFast();
        view.performClick();
    }

    /** Opens a main tab by tapping it. */
    static void tab(AppHost host, MainActivity main, int index) {
        tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(index));
        host.runUntil(() -> shown(main) != null && shown(main).getView() != null, 3000);
    }

    /** Opens a page of the shown tab by tapping its title. */
    static void page(MainActivity main, int index) {
        ((TabLayout) shown(main).getView().findViewById(R.id.tabLayout)).getTabAt(index).select();
    }

    private static Fragment shown(MainActivity main) {
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        return main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
    }

    /** The feed page of the shown tab that lists this tag. */
    static DesignNewsFragment feed(MainActivity main, String newsTag) {
        for (Fragment page : shown(main).getChildFragmentManager().getFragments()) {
            if (page instanceof DesignNewsFragment && newsTag.equals(((DesignNewsFragment) page).newsTag)) {
                return (DesignNewsFragment) page;
            }
        }
        return null;
    }

    static RecyclerView list(DesignNewsFragment feed) {
        PullRefreshRecyclerView pull = feed.getView().findViewById(R.id.prrv);
        return ((AppRecyclerView) pull.refreshableView).getRecyclerView();
    }

    static List<NewsEntity> items(DesignNewsFragment feed) {
        return ((NewsListAdapter) list(feed).getAdapter()).getItems();
    }

    /** The rows as "id" for news, surveys and lives, "column c1" and "jobs co1" for the blocks. */
    static String rows(DesignNewsFragment feed) {
        return items(feed).stream().map(n -> n.categoryNewsEntity != null ? "column " + n.categoryNewsEntity.id
                : n.jobRmdEntity != null ? "jobs " + n.jobRmdEntity.companyId : n.id).collect(Collectors.joining(", "));
    }

    /** The shown row of the item with this id, scrolled into view. */
    static View row(DesignNewsFragment feed, String id) {
        int index = 0;
        while (!id.equals(items(feed).get(index).id)) {
            index++;
        }
        return row(feed, index);
    }

    /** The shown row of the item at this index of the list's items. */
    static View row(DesignNewsFragment feed, int index) {
        RecyclerView list = list(feed);
        int position = index + (list.getAdapter().getItemViewType(0) == 1 ? 1 : 0);
        return scrollTo(list, position).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to the position, laid out at once as the next frame would do it. */
    static RecyclerView scrollTo(RecyclerView list, int position) {
        list.stopScroll();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list;
    }

    /** Types into the comment box shown over the screen and sends it. */
    static void send(Dialog box, String text) {
        View root = box.getWindow().getDecorView();
        find(root, EditText.class).setText(text);
        ArrayList<View> send = new ArrayList<>();
        root.findViewsWithText(send, "发送", View.FIND_VIEWS_WITH_TEXT);
        tap(send.get(0));
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
