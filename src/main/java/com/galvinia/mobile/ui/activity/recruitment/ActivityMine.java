/*
 * Shows the logged-in user's avatar, name and resume completion. Its rows open settings, feedback,
 * sharing, favorites, bookings, comments, contributions, about, resume and employment screens.
 * User data is fetched in onResume, after login through onLoginReady and loadData, and when a
 * started screen returns RESULT_OK, each time only if swipeBackHelper reports a login. A stored
 * isCompanyLogin flag hides the recruitment and employment rows. Share info is fetched on the
 * first share tap and cached in shareEntity. On first visit a full-screen hint dialog appears
 * until it is dismissed once. On API 21 and later the header is resized around the status bar.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.ResultCode;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.http.service.user.MineApiService;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.PreferenceStore;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.mine.AppShareInfoEntity;
import com.galvinia.mobile.entity.mine.UserInfoEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.comment.UserCommentManagerActivity;
import com.galvinia.mobile.ui.activity.mine.ActivityAbout;
import com.galvinia.mobile.ui.activity.mine.ActivityBooking;
import com.galvinia.mobile.ui.activity.mine.ActivityContribute;
import com.galvinia.mobile.ui.activity.mine.FavoriteActivity;
import com.galvinia.mobile.ui.activity.mine.FeedBackActivity;
import com.galvinia.mobile.ui.activity.mine.MineAccountSettingActivity;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.UtilEnvironment;

public class ActivityMine extends BaseActivity {
  /**
   * Built once in onCreate with the default avatar as placeholder and error image, then reused for
   * every avatar load in fetchUserInfo.
   */
  private RequestBuilder avatarRequest;

  @BindView(R.id.ll_root)
  LinearLayout llRoot;
  @BindView(R.id.rl_header_view)
  ViewGroup rlHeaderView;
  @BindView(R.id.ll_header)
  ViewGroup llHeader;

  @BindView(R.id.civ_header)
  ImageView civHeader;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.ll_recruitment)
  LinearLayout llRecruitment;
  @BindView(R.id.ll_employment)
  LinearLayout llEmployment;
  @BindView(R.id.tv_complete)
  TextView tvComplete;
  @BindView(R.id.ll_live)
  LinearLayout llLive;
  @BindView(R.id.tv_version)
  TextView tvVersion;

  /**
   * Created only on API 21 and 22 by fitHeaderToStatusBar; on other versions it stays null.
   */
  View statusBarView;

  private ShareDialog shareDialog;

  /**
   * Null until the first successful share-info request. After that, share taps reuse it without
   * another request.
   */
  private ShareEntity shareEntity;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ImageLoader.LoadOptions options = new ImageLoader.LoadOptions();
    options.placeholderRes = R.mipmap.ic_mine_user_normal;
    options.errorRes = R.mipmap.ic_mine_user_normal;
    avatarRequest = ImageLoader.buildBitmapRequest(this, options);

    // Nothing else in this class touches llLive, so the row stays hidden for the activity's
    // lifetime.
    llLive.setVisibility(View.GONE);

    // Screen height in pixels, so the root fills at least one full screen even when its content is
    // shorter.
    llRoot.setMinimumHeight(
        getResources().getDisplayMetrics().heightPixels);

    tvVersion.setText(String.format("版本号 %1$s", new UtilEnvironment().getCurrentVersionName("v")));

    fitHeaderToStatusBar();

  }

  @Override protected void onPause() {
    super.onPause();
    // All three lifecycle overrides forward to the same ShareAuthManager instance for this
    // context.
    ShareAuthManager.getInstance(this).onActivityPause();
  }

  @Override protected void onRestart() {
    super.onRestart();
    ShareAuthManager.getInstance(this).onActivityRestart();

  }

  @Override protected void onResume() {
    super.onResume();
    ShareAuthManager.getInstance(this).onActivityResume();

    // Both rows are set to VISIBLE or GONE on every resume, so a change of account type between
    // visits is reflected. When logged out, the views keep whatever they showed before.
    if(swipeBackHelper.isLoggedIn()){
      asBaseActivity();
      boolean isCompanyLogin =
          AppPreferences.getInstance(this).getValue("isCompanyLogin", Boolean.class);
      int visibility = View.VISIBLE;
      if(isCompanyLogin){
        visibility = View.GONE;
      }
      llRecruitment.setVisibility(visibility);
      llEmployment.setVisibility(visibility);

      fetchUserInfo();
    }
  }

  /**
   * Sends two independent requests through swipeBackHelper.bindRequest with a loading indicator:
   * user info and resume ratio. Either may finish first, and each updates only its own views.
   */
  private void fetchUserInfo(){
    swipeBackHelper.bindRequest(RetrofitManager.getInstance()
        .create(MineApiService.class)
        .getUserInfoEntity(), LoadingTransformer.LoadingType.LOADING)
        .subscribe(new ResponseObserver<UserInfoEntity>() {
          @Override public void onNext(Response<UserInfoEntity> response) {
            // A response with any code other than success stops here, so onData is never reached
            // and the avatar and name keep their previous values.
            if(response.code.equals(ResultCode.success.getCode())){
              super.onNext(response);
            }
          }

          // The empty body means a failed request leaves the views unchanged and shows nothing.
          @Override public void onError(Throwable e) {

          }

          @Override protected void onData(UserInfoEntity userInfoEntity) {
            super.onData(userInfoEntity);
            ImageLoader.loadCroppedBitmapUrl(avatarRequest, civHeader, userInfoEntity.avatar);
            tvName.setText(userInfoEntity.name);
          }
        });

    swipeBackHelper.bindRequest(RetrofitManager.getInstance()
        .create(RecruitmentApiService.class)
        .resumeRatio(), LoadingTransformer.LoadingType.LOADING)
        .subscribe(new ResponseObserver<String>() {
          @Override protected void onResponse(Response<String> response) {
            super.onResponse(response);
            // %% in the format yields a literal percent sign, so data "75" gives text ending in
            // "75%".
            tvComplete.setText(String.format("简历完成度%1$s%%", response.data));
          }

          @Override public void onNext(Response<String> response) {
            if(response.code.equals(ResultCode.success.getCode())){
              super.onNext(response);
            }
          }

          @Override public void onError(Throwable e) {

          }
        });

  }

  @OnClick(R.id.btn_back)
  public void onClickBack(View view) {
    finish();
  }

  @OnClick(R.id.rl_header)
  public void onClickSetter(View view) {
    // When logged in, settings opens with request code 1025, which onActivityResult checks to
    // close this screen after a logout. Otherwise the phone login flow starts.
    if(swipeBackHelper.isLoggedIn()){
      ActivityNavigator.startActivityForResult(ActivityMine.this,
          MineAccountSettingActivity.class, 1025);
    }else{
      swipeBackHelper.goToPhoneLogin();
    }
  }

  @OnClick(R.id.ll_account_set)
  public void onClickAccountSet() {
    if(swipeBackHelper.isLoggedIn()){
      ActivityNavigator.startActivityForResult(ActivityMine.this,
          MineAccountSettingActivity.class, 1025);
    }else{
      swipeBackHelper.goToPhoneLogin();
    }
  }

  @OnClick(R.id.rl_feedback)
  public void onClickFeedback(View view) {
    // A tap that isClickFast reports as too quick after the previous one is ignored, so two taps
    // do not open two feedback screens.
    if (UtilDateTime.isClickFast()) {
      return;
    }

    ActivityNavigator.startActivity(this, FeedBackActivity.class);
  }

  @OnClick(R.id.rl_share)
  public void onClickShare(View view) {
    if(UtilDateTime.isClickFast()){
      return;
    }

    // Only the first tap, or any tap after a failed fetch, sends a request. Later taps open the
    // dialog from the cached entity.
    if(shareEntity != null){
      showShareDialog();
    }else{
      swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(MineApiService.class)
          .getAppShareInfo(), LoadingTransformer.LoadingType.LOADING).subscribe(
          new ResponseObserver<AppShareInfoEntity>(){
            @Override protected void onData(AppShareInfoEntity appShareInfoEntity) {
              super.onData(appShareInfoEntity);
              // fillShareInfo must run first, because showShareDialog hands shareEntity to
              // the new dialog.
              fillShareInfo(appShareInfoEntity);
              showShareDialog();
            }
          }
      );
    }

  }

  @OnClick(R.id.ll_favorite)
  public void onClickFavorite(View view) {
    ActivityNavigator.startActivity(ActivityMine.this,
        FavoriteActivity.class);
  }

  @OnClick(R.id.ll_booking)
  public void onClickBooking(View view) {
    ActivityNavigator.startActivity(ActivityMine.this,
        ActivityBooking.class);
  }

  @OnClick(R.id.ll_comment)
  public void onClickComment(View view) {
    ActivityNavigator.startActivity(this,
        UserCommentManagerActivity.class);
  }

  @OnClick(R.id.ll_contribute)
  public void onClickContribute(View view) {
    ActivityNavigator.startActivity(ActivityMine.this,
        ActivityContribute.class);
  }

  @OnClick(R.id.ll_about)
  public void onClickAbout(View view) {
    ActivityNavigator.startActivity(ActivityMine.this,
        ActivityAbout.class);
  }

  @OnClick(R.id.ll_recruitment)
  public void onClickRecruitment(View view) {
    if(UtilDateTime.isClickFast()){
      return;
    }
    // Request code 1 has no special case in onActivityResult. A RESULT_OK from the resume screen
    // just triggers the logged-in refresh.
    ActivityNavigator.startActivityForResult(this, ActivityResumeMine.class, 1);
  }

  @OnClick(R.id.ll_employment)
  public void onClickEmployment(View view) {
    if(UtilDateTime.isClickFast()){
      return;
    }
    ActivityNavigator.startActivity(this, ActivityEmploymentRecord.class);
  }

  @Override public void onLoginReady() {
    super.onLoginReady();
    // Runs loadData after login so the placeholder texts are reset and the user info is fetched.
    loadData();
  }

  public void initViews() {
  }

  @Override public int getTitleResId() {
    return -1;
  }

  @Override public int getContentLayoutId() {
    return R.layout.activity_mine_recruitment;
  }

  @Override public boolean isToolbarVisible() {
    return false;
  }

  protected void fitHeaderToStatusBar() {
    // 设置状态栏颜色
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The status bar colour is set only on API 21 and later, the same guard as the header
      // resizing below.
      swipeBackHelper.setStatusBarColor(Color.parseColor("#1B1B1B"));

      FrameLayout.LayoutParams params =
          (FrameLayout.LayoutParams) rlHeaderView.getLayoutParams();
      params.width = FrameLayout.LayoutParams.MATCH_PARENT;
      // Header height is the toolbar height plus the status bar height. For example, 144 px plus
      // 72 px gives 216 px, with a top padding of 72 px so the header's content sits below the
      // status bar.
      params.height =
          getResources().getDimensionPixelSize(R.dimen.toolbar_height)+ StatusBarUtils.getStatusBarHeight(this);
      rlHeaderView.setLayoutParams(params);
      // 适配状态栏
      rlHeaderView.setPadding(0,
          StatusBarUtils.getStatusBarHeight(this), 0, 0);

      LinearLayout.LayoutParams headerBlockParams =
          (LinearLayout.LayoutParams) llHeader.getLayoutParams();
      headerBlockParams.height = DensityUtils.dp2px(this, 152) + StatusBarUtils.getStatusBarHeight(this);
      // The top padding equals the full header height from params, so llHeader's content starts
      // below the header area.
      llHeader.setPadding(0, params.height, 0, 0);
    }

    // 5.x 系统在状态栏位置垫一个黑色视图
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
      // The black view starts fully transparent, so adding it changes nothing visible until its
      // alpha is raised.
      statusBarView = new View(this);
      ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
      statusBarView.setLayoutParams(lp);
      statusBarView.setBackgroundColor(ContextCompat.getColor(this,R.color.blackColor));
      ViewCompat.setAlpha(statusBarView, 0.0F);
      // fl_header_view must be a FrameLayout in this layout, or the assignment fails.
      FrameLayout frameLayout = findViewById(R.id.fl_header_view);
      frameLayout.addView(statusBarView);
    }
  }

  private void fillShareInfo(AppShareInfoEntity appShareInfoEntity){
    // A new entity is built on each call, copying link, icon, name and summary into the share
    // fields.
    shareEntity = new ShareEntity();
    shareEntity.linkUrl = appShareInfoEntity.link;
    shareEntity.previewImgUrl = appShareInfoEntity.icon;
    shareEntity.title = appShareInfoEntity.name;
    shareEntity.shareDescription = appShareInfoEntity.summary;
  }

  public void showShareDialog() {

    asBaseActivity();

    // A new dialog is made on every call, and the field keeps only the latest one.
    shareDialog = new ShareDialog(this);
    shareDialog.setShareEntity(shareEntity);
    shareDialog.show();
  }

  @Override public void loadData() {
    // 首次进入时显示提示图
    if (!PreferenceStore.mineActivityShown.getPreference(PreferenceStore.getPreferences(this)).booleanValue()) {
      new HintImageDialog(this).show();
    }

    // Reset before the login check. A logged-out user sees the login prompt and an empty
    // completion text, and a logged-in user sees these until the requests succeed.
    tvName.setText("点击登录账号");
    tvComplete.setText("");

    if(swipeBackHelper.isLoggedIn()){
      asBaseActivity();
      boolean isCompanyLogin =
          AppPreferences.getInstance(this).getValue("isCompanyLogin", Boolean.class);
      // This only hides the rows. Showing them again happens in onResume and onActivityResult,
      // which set both states.
      if(isCompanyLogin){
        llRecruitment.setVisibility(View.GONE);
        llEmployment.setVisibility(View.GONE);
      }

      fetchUserInfo();
    }
  }

  /**
   * A full-screen, title-less dialog with a transparent background showing dialog_hint_image. A
   * tap on the image, a tap outside, or the back key dismisses it, and any dismissal records that
   * the hint was seen.
   */
  class HintImageDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    Context context;

    public HintImageDialog(Context context) {
      super(context, R.style.dialog);
      this.context = context;
      setCancelable(true);
      setCanceledOnTouchOutside(true);
      // Android requires requestWindowFeature before setContentView, so it must stay above that
      // call.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_image, null);
      view.setOnClickListener(this);
      setContentView(view);
      setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
      dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      DisplayMetrics display = getContext().getResources().getDisplayMetrics();

      // Sizes the window to the display's pixel width and height and centres it, repeating the
      // full-screen layout set in the constructor.
      WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
      dialogParams.width = display.widthPixels;
      dialogParams.height = display.heightPixels;
      dialogParams.gravity = Gravity.CENTER;
      getWindow().setAttributes(dialogParams);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
      // Uses the context passed at construction, which is the activity, to write the shown flag.
      PreferenceStore.mineActivityShown.putPreference(PreferenceStore.getPreferences(context), true);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored for every request code.
    if(resultCode == Activity.RESULT_OK){
      if(swipeBackHelper.isLoggedIn()){
        asBaseActivity();
        boolean isCompanyLogin =
            AppPreferences.getInstance(this).getValue("isCompanyLogin", Boolean.class);
        int visibility = View.VISIBLE;
        if(isCompanyLogin){
          visibility = View.GONE;
        }
        llRecruitment.setVisibility(visibility);
        llEmployment.setVisibility(visibility);

        fetchUserInfo();
      }else if(requestCode == 1025){
        finish();
      }
    }
  }
}
