/*
 * Fills the header of an exhibition detail screen from an ExhibitionDetailEntity and sends the
 * header's taps to other screens and dialogs. setExhibition stores the exhibition that the click
 * handlers read later. It loads the main image, picks the countdown block by status, formats title
 * and date, and builds two pagers: a shortcut pager with up to four buttons per page, and an
 * auto-scrolling advert banner. Shortcut taps reach onClick, which switches on the integer tag the
 * adapter put on each button. Venue taps go through RoomPickerDialog or straight to one shared
 * MapDialog via showMapDialog.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.widget.dialog.MapDialog;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.comm.widget.viewPager.BannerPagerAdapter;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;
import com.galvinia.mobile.entity.comment.NavigationEntity;
import com.galvinia.mobile.entity.exhibition.ExhibitionDetailEntity;
import com.galvinia.mobile.entity.news.ADEntity;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the page-change listener for the shortcut pager and as the click listener for
 * every shortcut button; the two pager callbacks it does not need are left empty.
 */
public class HeaderExhibitionDetail extends BaseItemView<Object> implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.iv_header)
    ImageView iv;
    @BindView(R.id.tv_timeout)
    TextView tvTimeout;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.tv_header_day)
    TextView tvDay;
    @BindView(R.id.tv_header_day_lb)
    TextView tvDayLb;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_visitor_business_are)
    LinearLayout llContainerVisitorBusinessSquare;
    @BindView(R.id.tv_header_visitor)
    TextView tvVisitor;
    @BindView(R.id.tv_header_business)
    TextView tvBusiness;
    @BindView(R.id.tv_header_square)
    TextView tvSquare;
    @BindView(R.id.tv_header_city)
    TextView tvCity;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.pager_indicator)
    BannerCirclePageIndicator indicator;
    @BindView(R.id.tv_header_area)
    TextView tvAddress;
    @BindView(R.id.tv_header_address)
    TextView tvAddressEng;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    /**
     * Advert banner pager bound to R.id.viewPager, which is not the same as viewPager above; that
     * one is bound to R.id.view_pager and holds the shortcuts.
     */
    @BindView(R.id.viewPager)
    NestedViewPager viewPagerAD;
    @BindView(R.id.banner_indicator)
    BannerCirclePageIndicator adIndicator;
    /**
     * Replaced by a new adapter each time setExhibition runs with a non-empty advert list.
     */
    private BannerPagerAdapter adPagerAdapter;
    /**
     * Built once in the constructor with the large placeholder and reused for every main-image
     * load.
     */
    protected RequestBuilder<Bitmap> requestManager;


    public HeaderExhibitionDetail(Context context) {
        super(context);
        ImageLoader.LoadOptions options = new ImageLoader.LoadOptions();
        options.placeholderRes = R.drawable.bg_placeholder_large;
        requestManager = ImageLoader.buildBitmapRequest(context, options);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.header_exhibition_detail;
    }

    public SpannableString buildTitleSpan(String cn, String en) {
        if (cn == null) {
            cn = " ";
        }
        if (en == null) {
            en = " ";
        }
        SpannableString spString = new SpannableString(cn + "　" + en);
        SpannableString span = new SpannableString(spString);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.darkGreyColor));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(context, 16));
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        // The +1 skips the one-character separator, so the span starts at the first character of
        // en.
        int spanStart = cn.length() + 1;
        int spanEnd = spanStart + en.length();
        span.setSpan(styleSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(foregroundColorSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(sizeSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * Reached from shortcut action 2; opens H5Activity with the exhibition's subscribeUrl, and the
     * same bundle also carries an image resource and a text.
     */
    public void onClickSubscribe(View view) {
        Bundle args = new Bundle();
        args.putString("h5Url", exhibition.subscribeUrl);
        args.putInt("imageRes", R.mipmap.bg_empty_explore);
        args.putString("text", "展会举办方暂未提供资料，请稍后再试");
        ActivityNavigator.startActivity((Activity) context, H5Activity.class, args);
    }

    /**
     * Created on first use and then reused; showMapDialog swaps its entity on each call.
     */
    MapDialog mapDialog;

    /**
     * The entity is updated even when the dialog is already showing, and show is called only when
     * it is not, so repeated calls reuse the one dialog.
     */
    public void showMapDialog(NavigationEntity mapEntity) {
        if (mapDialog == null) {
            mapDialog = new MapDialog(context);
        }
        mapDialog.setEntity(mapEntity);
        if (!mapDialog.isShowing()) {
            mapDialog.show();
        }
    }

    /**
     * Set by setExhibition and read by the click handlers; it is null until the first call and
     * stays null if setExhibition is given null.
     */
    ExhibitionDetailEntity exhibition;

    /**
     * A null exhibition is stored and the method returns at once, so the views keep whatever they
     * showed before.
     */
    public void setExhibition(ExhibitionDetailEntity exhibition) {
        this.exhibition = exhibition;
        if (exhibition == null) {
            return;
        }
        // With no main image, the view is cleared through ImageLoader and then shows the large
        // placeholder drawable.
        if (exhibition.mainImage == null) {
            ImageLoader.clearImage(context, iv);
            iv.setImageResource(R.drawable.bg_placeholder_large);
        } else {
            ImageLoader.loadBitmapUrl(requestManager, iv, exhibition.mainImage.fileUrl);
        }
        // The status picks the countdown block: "60" shows only tvTimeout, "50" and "40" show the
        // day counter with different labels and day values, and any other status, null included,
        // hides both.
        if ("60".equals(this.exhibition.status)) {
            tvTimeout.setVisibility(View.VISIBLE);
            llCount.setVisibility(View.GONE);
        } else if ("50".equals(this.exhibition.status)) {//已开展
            tvTimeout.setVisibility(View.GONE);
            llCount.setVisibility(View.VISIBLE);
            tvDayLb.setText("已开展");
            tvDay.setText(this.exhibition.getStartDay());
        } else if ("40".equals(this.exhibition.status)) {//倒计时
            tvTimeout.setVisibility(View.GONE);
            llCount.setVisibility(View.VISIBLE);
            tvDayLb.setText("倒计时");
            tvDay.setText(this.exhibition.getDayToStart());
        } else {//其他情况
            tvTimeout.setVisibility(View.GONE);
            llCount.setVisibility(View.GONE);
        }
        // Title and subtitle go through buildTitleSpan, so a null subtitle shows as a space.
        tvTitle.setText(buildTitleSpan(this.exhibition.title, this.exhibition.subTitle));
        tvDate.setText(this.exhibition.holdDate);
        // holdTime is appended after a vertical bar in grey #757575, rendered through
        // Html.fromHtml.
        if (ListUtils.isNotEmpty(this.exhibition.holdTime)) {
            tvDate.append(Html.fromHtml(String.format(" | <font color=\"#757575\">%s</font>", this.exhibition.holdTime)));
        }
        // The visitor, business and area row is shown only when all three strings are non-empty;
        // one empty value hides the whole row.
        if (TextUtils.isEmpty(this.exhibition.visitor) || TextUtils.isEmpty(this.exhibition.company) || TextUtils.isEmpty(this.exhibition.area)) {
            llContainerVisitorBusinessSquare.setVisibility(View.GONE);
        } else {
            llContainerVisitorBusinessSquare.setVisibility(View.VISIBLE);
            tvVisitor.setText(this.exhibition.visitor);
            tvBusiness.setText(this.exhibition.company);
            tvSquare.setText(this.exhibition.area);
        }
        // A new shortcut adapter is built on every call, because the set of shortcuts depends on
        // which lists the exhibition has.
        BannerShortcutPagerAdapter adapter = new BannerShortcutPagerAdapter(context, this.exhibition, this);
        indicator.setAutoScroll(false);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // Removing the listener before adding it keeps this header registered only once, even when
        // setExhibition runs repeatedly.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // The indicator takes its page count from the adapter; for example, five shortcuts give 2.
        indicator.setCount(adapter.getCount());
        // Example: country "A" and city "B" are shown as "A·B".
        tvCity.setText(String.format("%1$s·%2$s", this.exhibition.country, this.exhibition.city));
        tvAddress.setText(this.exhibition.buildingName);
        tvAddressEng.setText(this.exhibition.buildingAddress);
        if (ListUtils.isNotEmpty(this.exhibition.exhibitionAdverts)) {
            flAd.setVisibility(View.VISIBLE);
            // One URL per advert, in list order, so a banner position equals the index into
            // exhibitionAdverts that the click listener below uses.
            List<String> urls = new ArrayList<>();
            for (ADEntity adEntity : this.exhibition.exhibitionAdverts) {
                urls.add(adEntity.imageUrl);
            }
            adPagerAdapter = new BannerPagerAdapter(context, viewPagerAD, urls);
            viewPagerAD.setAdapter(adPagerAdapter);
            adIndicator.setViewPager(viewPagerAD);
            adIndicator.setAutoScroll(true);
            adIndicator.startAutoScroll();
            adIndicator.setCount(urls.size());
            adPagerAdapter.setIndicator(adIndicator);
            // Starts on the first banner without animation.
            viewPagerAD.setCurrentItem(0, false);
            adPagerAdapter.setOnBannerClickListener(position -> {
                // Positions outside the advert list are ignored.
                if (position < this.exhibition.exhibitionAdverts.size()) {
                    H5Activity.startWithUrl((Activity) context, this.exhibition.exhibitionAdverts.get(position).linkUrl);
                }
            });
        } else {
            flAd.setVisibility(View.GONE);
        }
    }

    /**
     * Reached from shortcut action 1; sends a broadcast keyed by this class's name.
     */
    public void onClickRefresh(View view) {
        DalvoRoBroadcastManager.getInstance(context).sendBroadcast(HeaderExhibitionDetail.class.getName());
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the shortcut indicator in step with the selected shortcut page.
        indicator.setCurrentPosition(position);

    }

    @Override
    public void initViews() {

    }

    /**
     * The tag is the actionId that bindShortcut stored on the tapped slot. The cases that start an
     * activity directly share one bundle; case 4 builds its own.
     */
    @Override
    public void onClick(View view) {
        int actionId = (int) view.getTag();
        Bundle args = new Bundle();
        switch (actionId) {
            case 1:
                onClickRefresh(view);
                break;
            case 2:
                onClickSubscribe(view);
                break;
            case 3:
                // This cast requires the hosting context to be an ActivityExhibitionDetail.
                // Navigation happens only when checkLogin returns true.
                if (((ActivityExhibitionDetail) context).checkLogin()){
                    args.putString("exhibitionId", exhibition.id);
                    ActivityNavigator.startActivity((Activity) context, ActivityExhibitionJourneySearch.class, args);
                }
                break;
            // Opens the note screen for a result with request code 200, after the same login check
            // as case 3.
            case 4:
                if (((ActivityExhibitionDetail) context).checkLogin()) {
                    Bundle arg = new Bundle();
                    arg.putString("exhibitionId", exhibition.id);
                    ActivityNavigator.startActivityForResult((Activity) context, ActivityExhibitionNoteAdd.class, arg, 200);
                }
                break;
            case 5:
                args.putString("exhibitionId", exhibition.id);
                // When mainImage is null, a null image URL is passed.
                args.putString("exhibitionImage", exhibition.mainImage == null ? null : exhibition.mainImage.fileUrl);
                ActivityNavigator.startActivity((Activity) context, ActivityExhibitionNews.class, args);
                break;
            case 6:
                // This case passes the exhibition id under the key activityId, not exhibitionId.
                args.putString("activityId", exhibition.id);
                ActivityNavigator.startActivity((Activity) context, ActivityExhibitionActivity.class, args);
                break;
            case 7:
                args.putString("exhibitionId", exhibition.id);
                ActivityNavigator.startActivity((Activity) context, ActivityExhibitionPhoto.class, args);
                break;
        }
    }

    /**
     * Builds every shortcut page up front and hands the same page views back from instantiateItem,
     * so paging never recreates them. Actions 1 and 2 are always added; 5, 6 and 7 are added only
     * when the news, activitys or images list is non-empty, which gives two to five shortcuts.
     */
    private static class BannerShortcutPagerAdapter extends PagerAdapter {
        LayoutInflater inflater;
        List<View> pages = new ArrayList<>();
        List<ShortcutItem> shortcuts = new ArrayList<>();
        View.OnClickListener clickListener;

        BannerShortcutPagerAdapter(Context context, ExhibitionDetailEntity exhibition, View.OnClickListener listener) {
            clickListener = listener;
            inflater = LayoutInflater.from(context);
            shortcuts.add(new ShortcutItem("添加到日历", 1, R.mipmap.ic_exhibition_calendar));
            shortcuts.add(new ShortcutItem("预先登记", 2, R.mipmap.ic_exhibition_singup));
            if (ListUtils.isNotEmpty(exhibition.news)) {
                shortcuts.add(new ShortcutItem("展会新闻", 5, R.mipmap.ic_exhibition_new));
            }
            if (ListUtils.isNotEmpty(exhibition.activitys)) {
                shortcuts.add(new ShortcutItem("同期活动", 6, R.mipmap.ic_exhibition_activity));
            }
            if (ListUtils.isNotEmpty(exhibition.images)) {
                shortcuts.add(new ShortcutItem("现场图集", 7, R.mipmap.ic_exhibition_photo));
            }
            fillPages();
        }


        @Override
        public int getCount() {
            // Uses the same formula as fillPages, so the count matches pages.size(). Example: 3
            // shortcuts give ceil(0.75) = 1, and 5 give ceil(1.25) = 2.
            return (int) Math.ceil(shortcuts.size() / 4.0f);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are cached, so a page may still be attached to an earlier container; it is
            // detached first because adding a view that already has a parent throws
            // IllegalStateException.
            View page = pages.get(position);
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * The slot's first child must be the icon ImageView and its second the label TextView. The
         * actionId tag is what HeaderExhibitionDetail.onClick switches on.
         */
        void bindShortcut(ViewGroup shortcutLayout, ShortcutItem shortcut) {
            ImageView imageView = (ImageView) shortcutLayout.getChildAt(0);
            TextView textView = (TextView) shortcutLayout.getChildAt(1);
            imageView.setImageResource(shortcut.iconRes);
            textView.setText(shortcut.title);
            shortcutLayout.setOnClickListener(clickListener);
            shortcutLayout.setTag(shortcut.actionId);
        }

        // Four shortcuts per page
        void fillPages() {
            // Each page starts at a multiple of four: page 0 at index 0 and page 1 at index 4.
            int pageCount = (int) Math.ceil(shortcuts.size() / 4.0f);
            for (int i = 0; i < pageCount; i++) {
                pages.add(createPage(i * 4));
            }
        }


        /**
         * Slot 0 is filled without a check, since fillPages only passes start indexes below the
         * shortcut count. Unused slots are set to INVISIBLE rather than GONE, so they still take
         * up space and the filled slots keep their positions. Example: with 5 shortcuts, page 1
         * starts at 4, fills ll_0 and hides ll_1 to ll_3.
         */
        View createPage(int startIndex) {
            View layout = inflater.inflate(R.layout.header_exhibition_detail_pager, null, false);
            ViewGroup ll_0 = (ViewGroup) layout.findViewById(R.id.ll_0);
            ViewGroup ll_1 = (ViewGroup) layout.findViewById(R.id.ll_1);
            ViewGroup ll_2 = (ViewGroup) layout.findViewById(R.id.ll_2);
            ViewGroup ll_3 = (ViewGroup) layout.findViewById(R.id.ll_3);
            bindShortcut(ll_0, shortcuts.get(startIndex));
            if (startIndex + 1 < shortcuts.size()) {
                ll_1.setVisibility(View.VISIBLE);
                bindShortcut(ll_1, shortcuts.get(startIndex + 1));
            } else {
                ll_1.setVisibility(View.INVISIBLE);
            }

            if (startIndex + 2 < shortcuts.size()) {
                ll_2.setVisibility(View.VISIBLE);
                bindShortcut(ll_2, shortcuts.get(startIndex + 2));
            } else {
                ll_2.setVisibility(View.INVISIBLE);
            }

            if (startIndex + 3 < shortcuts.size()) {
                ll_3.setVisibility(View.VISIBLE);
                bindShortcut(ll_3, shortcuts.get(startIndex + 3));
            } else {
                ll_3.setVisibility(View.INVISIBLE);
            }

            return layout;
        }

        /**
         * Holds one shortcut button: its title, the action id used as its click tag, and its icon
         * resource.
         */
        private class ShortcutItem {
            String title;
            int actionId;
            int iconRes;

            ShortcutItem(String title, int actionId, int iconRes) {
                this.title = title;
                this.actionId = actionId;
                this.iconRes = iconRes;
            }
        }
    }


    /**
     * With no maps, a toast is shown. With exactly one, the map dialog opens directly with that
     * venue's name, address and coordinates. With two or more, the room picker opens and hands the
     * chosen room to showMapDialog.
     */
    @OnClick(R.id.rl_navigation)
    public void onClickBuildingRoom(View view) {
        if (!ListUtils.isNotEmpty(exhibition.maps)) {
            ToastUtils.showToast(context, "暂无展馆信息");
            return;
        }
        if (exhibition.maps.size() == 1) {
            NavigationEntity navigationEntity = new NavigationEntity();
            navigationEntity.buildingName = exhibition.maps.get(0).buildingName;
            navigationEntity.buildingAddress = exhibition.maps.get(0).buildingAddress;
            navigationEntity.latitude = this.exhibition.maps.get(0).latitude;
            navigationEntity.longitude = this.exhibition.maps.get(0).longitude;
            showMapDialog(navigationEntity);
            return;
        }
        if (roomDialog == null) {
            roomDialog = new RoomPickerDialog(context, this, exhibition.maps);
        }
        if (!roomDialog.isShowing()) {
            roomDialog.show();
        }
    }


    RoomPickerDialog roomDialog;

    @OnClick(R.id.rl_path)
    public void onClickCard(View view) {
        // A new ExhibitionCardView is created for each tap.
        new ExhibitionCardView(context, exhibition).showFullScreen();
    }

    /**
     * Bottom dialog that lists one row per venue. Tapping a row passes its NavigationEntity to the
     * owner's showMapDialog, and every tap, cancel included, dismisses the dialog.
     */
    public static class RoomPickerDialog extends Dialog implements View.OnClickListener {

        Context context;
        LinearLayoutCompat roomContainer;
        HeaderExhibitionDetail owner;

        public RoomPickerDialog(Context context, HeaderExhibitionDetail owner, List<NavigationEntity> rooms) {
            super(context, R.style.bottom_dialog);
            this.context = context;
            this.owner = owner;
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_building_room, null);
            view.findViewById(R.id.btn_cancel).setOnClickListener(this);
            roomContainer = (LinearLayoutCompat) view.findViewById(R.id.llc_container);
            // Walks the rooms from last to first while addRoomView inserts at index 0, so the rows
            // end up in list order. Example: [A, B, C] gives C, then B C, then A B C.
            for (int i = rooms.size() - 1; i > -1; i--) {
                addRoomView(rooms.get(i));
            }
            setContentView(view);

        }

        void addRoomView(NavigationEntity room) {
            TextView tv = new TextView(context);
            // The room is stored under R.id.value, which onClick reads back; the cancel button
            // gets no such tag here.
            tv.setTag(R.id.value, room);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
            tv.setTextSize(15);
            tv.setText(room.buildingName);
            tv.setOnClickListener(this);
            // Each row spans the full width and is 45dp tall, converted to pixels.
            LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 45));
            roomContainer.addView(tv, 0, lp);
        }

        @Override
        public void onClick(View v) {
            // Only room rows carry the tag, so a tap on cancel just dismisses the dialog.
            if (v.getTag(R.id.value) != null) {
                owner.showMapDialog((NavigationEntity) v.getTag(R.id.value));
            }
            dismiss();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // After super.onCreate, the window is stretched to the screen's pixel width and pinned
            // to the bottom.
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
            lp.gravity = Gravity.BOTTOM;
            this.getWindow().setAttributes(lp);

        }

    }


}
