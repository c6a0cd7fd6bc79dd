/*
 * Checks, under Robolectric, which map-app rows the address dialogs show and what a tapped row or
 * a direct opener starts. Each test installs the map packages it needs in the shadow package
 * manager and opens ActivityJobDetail through AppHost. It then either clicks the address view to
 * raise the latest dialog, or calls MapDialog's static openers with a NavigationEntity. Each check
 * ends by reading the data URI of the next started intent from the shadow application. The dialog
 * is fetched only after the main looper idles, because the click is handled on a later turn.
 */
package com.galvinia.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.widget.dialog.MapDialog;
import com.galvinia.mobile.comm.widget.dialog.MapMarkDialog;
import com.galvinia.mobile.entity.comment.NavigationEntity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityJobDetail;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The map apps offered for an address: MapMarkDialog on a job, MapDialog on an exhibition hall. */
@RunWith(RobolectricTestRunner.class)
public class MapDialogTest {

    /**
     * The application whose shadow holds the installed packages and the queue of started
     * activities that every check reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void jobAddressWithNoMapAppInstalledSaysSo() throws Exception {
        AppHost host = new AppHost(null);
        Bundle b = new Bundle();
        b.putString("id", "j1");
        b.putString("source", "1");
        ActivityJobDetail job = host.start(ActivityJobDetail.class, b);
        // The address view is looked for only once the job detail has laid it out, so the test
        // waits up to 5000 ms before clicking it.
        assertTrue(host.runUntil(() -> job.findViewById(R.id.tv_address_map) != null, 5000));
        job.findViewById(R.id.tv_address_map).performClick();
        ShadowLooper.idleMainLooper();             // ButterKnife takes one click per looper turn
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MapMarkDialog && dialog.isShowing());
        // Nothing is installed in the shadow package manager here, so all four map rows are hidden
        // and the empty row takes their place.
        for (int id : new int[]{R.id.tv_gd, R.id.tv_bd, R.id.tv_tx, R.id.tv_google}) {
            assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
        }
        TextView empty = dialog.findViewById(R.id.btn_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No map app installed", empty.getText().toString());
        // Cancel dismisses the dialog once the looper has run the click.
        dialog.findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void jobAddressShowsItsMarkerInGaodeOrSendsToTheMarket() throws Exception {
        // Only the package behind tv_gd is installed, so that row alone is visible and the empty
        // row is hidden.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(gaode);
        AppHost host = new AppHost(null);
        Bundle b = new Bundle();
        b.putString("id", "j1");
        b.putString("source", "1");
        ActivityJobDetail job = host.start(ActivityJobDetail.class, b);
        assertTrue(host.runUntil(() -> job.findViewById(R.id.tv_address_map) != null, 5000));
        job.findViewById(R.id.tv_address_map).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_gd).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_bd).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_empty).getVisibility());
        dialog.findViewById(R.id.tv_gd).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so the later call in this test
        // sees the next start. The coordinates come from job j1 as the server returns it.
        String marker = shadowOf(app).getNextStartedActivity().getData().toString();
        assertTrue(marker, marker.startsWith("androidamap://viewMap?"));
        assertTrue(marker, marker.endsWith("&lat=22.96&lon=113.08&dev=0"));
        // Tapping a map row also closes the dialog.
        assertFalse(dialog.isShowing());

        // Directions to an app that is not installed: the user is told and sent to its market page.
        NavigationEntity hall = new NavigationEntity();
        hall.latitude = "31.2050";
        hall.longitude = "121.5590";
        // Calling the opener directly skips the dialog. The Baidu package is not installed in this
        // test, so a toast and a market intent follow instead of the map.
        MapDialog.openBaiduMap(job, hall);
        assertEquals("您尚未安装百度地图", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(app).getNextStartedActivity().getData().toString());
    }

    @Test
    public void hallAddressWithAHashKeepsTheWholeDirectionsLink() throws Exception {
        // Both packages are installed, so each opener starts its map app rather than a market
        // page.
        for (String name : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo map = new PackageInfo();
            map.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(map);
        }
        NavigationEntity hall = new NavigationEntity();
        hall.latitude = "31.2050";
        hall.longitude = "121.5590";
        // The '#' must reach the app encoded. Left raw, everything after it would parse as the URI
        // fragment, and destination would stop at the name 世博展览馆3.
        hall.buildingAddress = "世博展览馆3#馆";
        Bundle b = new Bundle();
        b.putString("id", "j1");
        // No source extra is given; the activity only serves as the context the openers start
        // from.
        ActivityJobDetail job = new AppHost(null).start(ActivityJobDetail.class, b);
        MapDialog.openBaiduMap(job, hall);
        Uri baidu = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("latlng:31.2050,121.5590|name:世博展览馆3#馆", baidu.getQueryParameter("destination"));
        assertEquals("gcj02", baidu.getQueryParameter("coord_type"));
        MapDialog.openAmap(job, hall);
        // The second queued intent is the amap one. Its lat keeps the string exactly as given,
        // trailing zero included.
        Uri gaode = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("世博展览馆3#馆", gaode.getQueryParameter("poiname"));
        assertEquals("31.2050", gaode.getQueryParameter("lat"));
    }
}
