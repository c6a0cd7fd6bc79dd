/*
 * Intro screen with a swipeable pager of two fixed images and a circle indicator kept in step with
 * the selected page. Back is ignored, so the screen is left only through onClickStart, which opens
 * LoginLeadActivity or MainActivity and then finishes itself. onResume registers this activity as
 * the application's current one.
 */
package com.galvinia.mobile.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.user.LoginLeadActivity;

import java.util.ArrayList;

public class WelcomeActivity extends AppCompatActivity {
    ViewPager viewPager;
    WelcomeActivity.ImagePagerAdapter adapter;
    BannerCirclePageIndicator indicator;

    /**
     * Array order is page order, and the indicator count is taken from this array's length.
     */
    private static final int[] imageResIds = new int[]{
            R.mipmap.ic_launcher_bottom_logo,
            R.mipmap.bg_top_date
    };

    @Override
    public void onBackPressed() {
        // Ignore
    }

    public void onClickStart(View v){
        AppPreferences preferences = AppPreferences.getInstance(getApplication());
        // LoginLeadActivity opens only while isFirstOpen reports true; otherwise MainActivity.
        if (preferences.isFirstOpen()) {
            ActivityNavigator.startActivity(this, LoginLeadActivity.class);
            // The flag is cleared after the lead screen is started, so later launches go to
            // MainActivity.
            preferences.setNotFirstOpen();
        } else {
            ActivityNavigator.startActivity(this, MainActivity.class);
        }

        // Finishing removes the welcome screen from the back stack, so back from the next screen
        // does not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        viewPager = (ViewPager) findViewById(R.id.vp_welcome);
        indicator = (BannerCirclePageIndicator) findViewById(R.id.banner_indicator);
        // The indicator gets the pager, auto scroll off and the page count, and is also fed each
        // selection by the listener below.
        indicator.setViewPager(viewPager);

        adapter = new WelcomeActivity.ImagePagerAdapter(this, imageResIds);
        viewPager.setAdapter(adapter);

        indicator.setAutoScroll(false);

        indicator.setCount(imageResIds.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        JJRWAApplication.setCurrentActivity(this);
    }

    static class ImagePagerAdapter extends PagerAdapter {

        private Context context;
        private ArrayList<ImageView> imageViews;

        /**
         * One ImageView per resource is created up front and reused for the adapter's lifetime
         * instead of being built per page.
         */
        public ImagePagerAdapter(Context context,
                                 final int[] imageResIds) {
            super();
            this.context = context;

            imageViews = new ArrayList<>();
            for (int i = 0; i < imageResIds.length; i++) {
                imageViews.add(createImageView(imageResIds[i]));
            }
        }


        private ImageView createImageView(int resid) {
            ImageView imgView = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imgView.setLayoutParams(params);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.setImageResource(resid);
            return imgView;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView img = imageViews.get(position);
            // A cached view can still be attached from an earlier instantiation, and a view with a
            // parent cannot be added again.
            if (img.getParent() != null)
                ((ViewGroup) img.getParent()).removeView(img);
            container.addView(img);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the cached ImageView stays for the next instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison
            // matches it.
            return view == object;
        }
    }
}
