/*
 * Covers the web-based recruit centre. The first test signs in as a company from the job home
 * header, hands the login result back to MainActivity by hand and checks that the centre loads the
 * recruit-centre page. It then calls the page's JS handler selectPhoto, answers the gallery intent
 * with a JPEG written by picture, and checks that one upload is stored on the server and its URL
 * is handed back to the page as JavaScript. The second test calls the handler's login twice: a
 * returned RESULT_OK keeps the centre open, while a login finished without a result closes it.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.galvinia.mobile.AppHost;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.user.CompanyLoginActivity;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.google.gson.JsonObject;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.galvinia.mobile.ui.activity.recruitment.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recruit web centre: reached as a company, its JS bridge and the photo upload. */
@RunWith(RobolectricTestRunner.class)
public class RecruitWebTest {

    /** A small picture in the app's files, as the gallery hands one back. */
    static String picture(String name) throws Exception {
        // Writes a 40 by 30 single-colour bitmap as a quality-90 JPEG into the app's files
        // directory; try-with-resources closes the stream, and the absolute path is returned for
        // the gallery result.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366aa);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * The WebView's Robolectric shadow records the last loaded URL and the last evaluated script.
     */
    private static ShadowWebView web(ActivityRecruitmentWeb centre) {
        return shadowOf(centre.appWebView);
    }

    @Test
    public void companyCentreOpensAfterACompanyLoginAndUploadsAPhoto() throws Exception {
        AppHost host = new AppHost(null);
        MainActivity main = host.start(MainActivity.class, null);
        RecruitmentFragment home = (RecruitmentFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(host.runUntil(() -> home.header.getView().isShown(), 5000));
        tap(home.header.getView().findViewById(R.id.rl_center_company));
        CompanyLoginActivity login = host.runUntilOpen(CompanyLoginActivity.class, 2000);
        ((EditText) login.findViewById(R.id.et_account)).setText("acme");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("acme1234");
        tap(login.findViewById(R.id.btn_login));
        // The login screen finishing marks a successful sign-in; the company flag in preferences
        // confirms which kind.
        assertTrue(host.runUntil(login::isFinishing, 5000));
        assertTrue(AppPreferences.getInstance(login).getValue("isCompanyLogin", Boolean.class));
        // The login's result is delivered to MainActivity by hand before the centre is expected to
        // open.
        Screens.returnResult(main, login);

        ActivityRecruitmentWeb centre = host.runUntilOpen(ActivityRecruitmentWeb.class, 2000);
        assertNotNull(centre);
        String page = centre.getIntent().getStringExtra("h5Url");
        // The page is a local file URL ending with the recruit-centre route; the message shows the
        // actual URL on failure.
        assertTrue(page, page.startsWith("file://") && page.endsWith("jjrw/index.html#/recruit/recruitCenter"));
        assertEquals(page, web(centre).getLastLoadedUrl());

        // The page asks for a photo: the gallery opens for a square crop, and the picked photo is
        // uploaded and handed back to the page.
        int uploads = AppHost.server().state().getAsJsonArray("uploads").size();
        centre.appWebView.getJsHandler().selectPhoto();
        // The photo request is the next activity started for a result, and it must target the
        // gallery class.
        Intent gallery = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals("com.cn.gallery.activity.GalleryActivity", gallery.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>(List.of(picture("avatar.jpg")));
        // The gallery's answer is simulated with RESULT_OK and the picked path under the
        // selectPhotos key.
        shadowOf(centre).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectPhotos", photos));
        // String.valueOf lets the condition be polled before any script has been evaluated.
        assertTrue(host.runUntil(() -> String.valueOf(web(centre).getLastEvaluatedJavascript()).startsWith("javascript:updateUserAvatar("), 5000));
        List<JsonObject> stored = Screens.objects(AppHost.server().state().getAsJsonArray("uploads"));
        assertEquals(uploads + 1, stored.size());
        // The newest stored upload's fileUrl is the value that must be passed to updateUserAvatar.
        String url = stored.get(stored.size() - 1).get("fileUrl").getAsString();
        assertEquals("javascript:updateUserAvatar('" + url + "')", web(centre).getLastEvaluatedJavascript());
    }

    @Test
    public void pageAsksForALoginAndACancelledOneClosesIt() throws Exception {
        AppHost host = new AppHost(null);
        ActivityRecruitmentWeb centre = host.start(ActivityRecruitmentWeb.class, null);
        // Started without extras, the centre loads the bare index page.
        assertTrue(web(centre).getLastLoadedUrl().endsWith("jjrw/index.html"));

        centre.appWebView.getJsHandler().login("/my/resume");
        LoginByPhoneActivity login = host.runUntilOpen(LoginByPhoneActivity.class, 2000);
        // A result is set but the login is not finished; after it is returned, the centre must
        // stay open.
        login.setResult(Activity.RESULT_OK);
        Screens.returnResult(centre, login);
        assertFalse(centre.isFinishing());

        centre.appWebView.getJsHandler().login("/my/resume");
        // Waits until the second login call has opened a new login screen, not the first one.
        assertTrue(host.runUntil(() -> host.last(LoginByPhoneActivity.class) != login, 2000));
        LoginByPhoneActivity again = host.last(LoginByPhoneActivity.class);
        // Finishing without setResult returns Android's default RESULT_CANCELED, which must close
        // the centre.
        again.finish();
        Screens.returnResult(centre, again);
        assertTrue(centre.isFinishing());
    }
}
