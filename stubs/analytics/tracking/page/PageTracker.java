// Stand-in for the outside page-analytics service behind analytics.tracking.page.PageTracker, which
// no registry serves. It sends nothing anywhere: it writes the page events to the Android log.
package analytics.tracking.page;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class PageTracker {

    private static final String TAG = "PageTracker";

    public static void onPageStart(Activity activity, String pageName, String deviceId) {
        Log.i(TAG, "page start: " + pageName + " (" + activity.getClass().getName() + "), device " + deviceId);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume: " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause: " + context.getClass().getName());
    }
}
