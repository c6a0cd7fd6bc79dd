/*
 * Runs the app's splash screen. On first launch it shows a privacy dialog and waits for agreement;
 * after that it asks the server for launch data and a fallback timer (message 1) opens
 * MainActivity. Launch data can reset that timer, download and unzip resource archives, show an
 * image advert with a once-per-second countdown (message 2), and merge OpenInstall wake-up data.
 * The handler is the single point where the screen ends. The launch response is stored on the
 * application so MainActivity can act on ad or deep-link details.
 */
package com.galvinia.mobile.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import io.reactivex.ObservableOnSubscribe;

import com.jjrw.mobile.R;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.response.AppResourceEntity;
import com.galvinia.mobile.comm.http.service.comm.CommApiService;
import com.galvinia.mobile.comm.utils.DeviceUtils;
import com.galvinia.mobile.comm.utils.AppPaths;
import com.galvinia.mobile.comm.utils.IoUtils;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.PermissionManager;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ReflectFieldMapper;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.entity.DeviceInfo;
import com.galvinia.mobile.entity.comment.FlashADEntity;
import com.galvinia.mobile.entity.comment.LaunchResponse;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import okhttp3.ResponseBody;

import java.io.File;

import org.json.JSONObject;

public class LauncherActivity extends AppCompatActivity implements PermissionManager.PermissionCallback, View.OnClickListener
{
	private ImageView adImageView;
	private TextView skipView;
	/**
	 * Set from the server reply in requestLaunchInfo. The OpenInstall callback and onClick may
	 * then mutate it and hand it to the application. It is null until a non-null reply arrives.
	 */
	private LaunchResponse launchResponse;
	private DalvoRoBroadcastManager broadcastManager;
	private PermissionManager permissionManager;
	private AppPreferences preferenceCache;
	
	// 1: 进入主页; 2: 广告倒计时
	private Handler handler = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			// Both messages run on the main looper, so the countdown text and the navigation never
			// race with each other.
			switch (msg.what)
			{
				case 1:
				{
					Log.e("TAG", "");
					// Whether or not this is the first open, only MainActivity is started; the
					// branch differs only in clearing the first-open flag.
					JJRWAApplication.onLauncherFinished();
					AppPreferences appPreferences = AppPreferences.getInstance(getApplication());
					if(appPreferences.isFirstOpen())
					{
						ActivityNavigator.startActivity(LauncherActivity.this, MainActivity.class);
						appPreferences.setNotFirstOpen();
					}else
					{
						ActivityNavigator.startActivity(LauncherActivity.this, MainActivity.class);
					}

					finish();
					// Clears pending countdown (2) and any duplicate exit (1) messages, so the
					// screen cannot finish twice after skip, ad click or timeout.
					handler.removeCallbacksAndMessages(null);
					break;
				}
				case 2:
				{
					// arg1 holds the seconds still to show. With displaySeconds 3, the countdown
					// shows 2 and then 1, one second apart. When arg1 reaches 1 it sends message
					// 1, so the ad stays up about 3 seconds.
					if(msg.arg1 < 2)
					{
						handler.sendEmptyMessage(1);
					}else
					{
						skipView.setText(String.format("", msg.arg1-1));
						Message message = handler.obtainMessage(2, msg.arg1 - 1, 0);
						handler.sendMessageDelayed(message, 1000);
					}
					break;
				}
			}
			return true;
		}
	});
	
	void showLaunchAdvert()
	{
		LogUtils.log("有广告,执行显示广告");
		// Only type "1" (image) is handled. Type "2" and unknown types leave the 2-second exit
		// timer from onData running.
		switch (launchResponse.launchAdvert.fileType)
		{
			case "1":
			{

				// A missing URL skips the ad entirely, so the pending exit timer still ends the
				// splash.
				if(launchResponse.launchAdvert.fileUrl == null)
					return;
				launchResponse.launchAdvert.fileUrl = StringUtils.toSecondaryStaticUrl(launchResponse.launchAdvert.fileUrl);
				RequestBuilder<Bitmap> bitmapRequest = ImageLoader.buildBitmapRequest(this, new ImageLoader.LoadOptions());
				bitmapRequest.load(launchResponse.launchAdvert.fileUrl);
				bitmapRequest.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>()
				{
					@Override
					public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition)
					{
						// Once the bitmap arrives, the countdown takes over from the fallback
						// exit. A slow or failed load therefore never blocks the user.
						handler.removeMessages(1);
						switch (launchResponse.launchAdvert.style)
						{
							case 1:
								adImageView.setImageBitmap(bitmap);
								skipView.setVisibility(View.VISIBLE);
								skipView.setText(String.format("", launchResponse.launchAdvert.displaySeconds));
								break;
							// Style 3 lifts the image 130dp from the bottom, leaving the bottom
							// area of the layout visible beneath the ad.
							case 3:
								int bottomMargin = DensityUtils.dp2px(getApplication(), 130);
								RelativeLayout.LayoutParams layoutParams = (RelativeLayout.
										LayoutParams)adImageView.getLayoutParams();
								layoutParams.setMargins( layoutParams.leftMargin,
										layoutParams.topMargin, layoutParams.rightMargin,
										bottomMargin);
								adImageView.setLayoutParams(layoutParams);
								adImageView.setImageBitmap(bitmap);

								skipView.setVisibility(View.VISIBLE);
								skipView.setText(String.format("", launchResponse.launchAdvert.displaySeconds));
								break;
							// Other styles set no image, yet the countdown below still starts with
							// displaySeconds.
							default:

								break;
						}

						// The first tick fires after one second carrying the full displaySeconds.
						// The handler shows the value minus one, so the label counts down from the
						// ad's length.
						Message message = handler.obtainMessage(2, launchResponse.launchAdvert.displaySeconds, 0);
						handler.sendMessageDelayed(message, 1000);
						// The image becomes clickable only after it is shown. onClick then decides
						// whether the ad has a usable target.
						adImageView.setOnClickListener(LauncherActivity.this);
					}
				});

				break;
			}
			case "2":
				break;
		}
	}
	
	
	void requestLaunchInfo()
	{
		// Runs on an io thread, so unzipping does not delay the splash. Each bundled archive is
		// extracted only when its target folder is missing. A failure is logged and does not stop
		// the launch request below.
		io.reactivex.Observable.create((ObservableOnSubscribe<Object>) emitter -> {
			LogUtils.log("启动检查资源包");
			AppPaths appPaths = AppPaths.getInstance(JJRWAApplication.getInstance());
			File folder = new File(appPaths.getFolder(AppPaths.PathType.ASSETS.getFolderName()));
			File file = new File(folder, "");
			if (!file.exists()){
				IoUtils.unzip(getAssets().open(""),file.getAbsolutePath());
			}

			file = new File(folder, "newsTemplate");
			if (!file.exists()){
				IoUtils.unzip(getAssets().open("newsTemplate.zip"),file.getAbsolutePath());
			}

			file = new File(folder, "bidingTemplate");
			if (!file.exists()){
				IoUtils.unzip(getAssets().open("bidingTemplate.zip"),file.getAbsolutePath());
			}

			file = new File(folder, "exhibitionActivityTemplate");
			if (!file.exists()){
				IoUtils.unzip(getAssets().open("exhibitionActivityTemplate.zip"),file.getAbsolutePath());
			}
		}).subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(result -> {}, throwable -> LogUtils.log("解压资源包失败"));



		// The stored resource version goes to the server so it can decide whether new resource
		// files are needed. When none is stored, "-2" is sent instead.
		final String version = AppPreferences.getInstance(getApplicationContext()).getValue("version", String.class);
		DeviceInfo deviceInfo = DeviceUtils.collectDeviceInfo(getApplicationContext());
		deviceInfo.sleepSeconds = -1;
		deviceInfo.fileVersion = ListUtils.isNotEmpty(version)?version:"-2";
		LoadingTransformer.create(this).applyLoading(LoadingTransformer.LoadingType.NORMAL,
				RetrofitManager.getInstance().create(CommApiService.class).getLaunch(ReflectFieldMapper.toFieldMap(deviceInfo)))
				.subscribe(new ResponseObserver<LaunchResponse>()
				{
					@Override
					protected void onData(LaunchResponse response)
					{
						super.onData(response);

						// A null reply leaves the earlier 3- or 2-second exit timer to close the
						// splash.
						if (response == null)
						{
							return;
						}
						handler.removeMessages(1);
						// Restarts the exit timer from this moment. An ad that loads in time
						// cancels it again in showLaunchAdvert.
						handler.sendEmptyMessageDelayed(1, 2000);
						JJRWAApplication application = JJRWAApplication.getInstance();

						launchResponse = response;
						if(launchResponse.version != null)
						{
							application.setLaunchResponse(response);
						}




						if (launchResponse.sysFile != null)
						{
							downloadResources(version);
						}
						if (launchResponse.windowAdvert != null)
						{
							application.setLaunchResponse(response);
						}
						if (launchResponse.launchAdvert != null)
						{
							showLaunchAdvert();
						}

						// Wake-up data from OpenInstall is read after the launch data so it can
						// override the advert target. If targetContent is present, it builds a
						// minimal advert marked for display on resume and stores it on the
						// application.
						com.fm.openinstall.OpenInstall.getWakeUp(getIntent(), (appData, error) -> {
								LogUtils.log("" + appData);
								if(appData != null){
									try
									{
										JSONObject jsonObject = new JSONObject(appData.getData());
										if(jsonObject.has("targetContent"))
										{
											String targetContent = jsonObject.getString("targetContent");
											// Guards against the callback running when no launch
											// data exists, creating the objects the deep link
											// needs.
											if(launchResponse == null)
												launchResponse = new LaunchResponse();
											if(launchResponse.advert == null)
												launchResponse.advert = new FlashADEntity();
											launchResponse.showAdDetail = true;
											launchResponse.advert.displayOnResume = true;
											launchResponse.advert.targetType = "";
											launchResponse.isFromOpenInstall = true;
											launchResponse.advert.targetContent = targetContent;
											application.setLaunchResponse(launchResponse);
											LogUtils.log("" + targetContent);
										}
									} catch (Exception e)
									{
										LogUtils.log("浏览器无效唤起参数");
									}
								}
						});
					}
				});
	}
	
	/**
	 * Records agreement first, so later launches skip the dialog and go straight to the timer and
	 * request in onCreate.
	 */
	void onAgreeClick(View view)
	{
		preferenceCache.putValue("LauncherActivity_firstopen", true);
		handler.sendEmptyMessageDelayed(1, 3000);
		requestLaunchInfo();
		JJRWAApplication.getInstance().onPrivacyAgreed();
	}
	
	void onDisagreeClick(View view)
	{
		finish();
	}
	
	void openPrivacyPolicy(View view)
	{
		Bundle bundle = new Bundle();
		bundle.putString("", "https://www.app-site.example/protocol/privacy.html");
		ActivityNavigator.startActivity(this, H5Activity.class, bundle);

	}
	
	@Override
	public void onDenied(int requestCode)
	{
		finish();
	}

	void downloadResources(final String version)
	{
		// The new version is saved before any download finishes. onError writes the old version
		// back, so a failed download makes the next launch ask again.
		if (!launchResponse.sysFile.latestVersion.equals("0"))
		{
			AppPreferences.getInstance(JJRWAApplication.getInstance()).putValue("version", launchResponse.sysFile.latestVersion);
		}
		// Each file is downloaded and unzipped on its own io-thread subscription; one failure does
		// not stop the others.
		for (final AppResourceEntity.FileItem item : launchResponse.sysFile.files)
		{
			RetrofitManager.getInstance().create(CommApiService.class)
					.download(item.content).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new io.reactivex.Observer<ResponseBody>()
			{
				@Override
				public void onSubscribe(io.reactivex.disposables.Disposable disposable)
				{

				}

				@Override
				public void onNext(ResponseBody body)
				{
					LogUtils.log("下载资源文件成功 Launcher: " + item.content);
					String folderName = item.folderName;
					// Files without a folder name go into the same assets folder used for the
					// bundled templates.
					if (folderName == null)
						folderName = AppPaths.PathType.ASSETS.getFolderName();
					// Server-supplied folder names must stay inside the app's resource area before
					// anything is unzipped there.
					if (!isRelativeFolderName(folderName))
					{
						LogUtils.log("资源文件目录无效: " + folderName);
						return;
					}
					IoUtils.unzip(body.byteStream(), AppPaths.getInstance(JJRWAApplication.getInstance()).getFolder(folderName));
					// Other screens listening for this action can reload after each archive is
					// unpacked.
					broadcastManager.sendBroadcast("com.galvinia.mobile.comm.constant.ACTION_DOWNLOAD_SUCCESS");
				}

				@Override
				public void onError(Throwable e)
				{
					LogUtils.log("下载资源文件失败");
					preferenceCache.putValue("version", version);
				}

				@Override
				public void onComplete()
				{

				}
			});
		}
	}

	/**
	 * Rejects absolute paths and any ".." segment, splitting on both slash kinds. For example,
	 * "a/../b" splits into a, .., b and fails; "/data" is absolute and fails; "news\\v2" passes.
	 */
	private static boolean isRelativeFolderName(String name)
	{
		if (new File(name).isAbsolute())
			return false;
		for (String part : name.split("[/\\\\]"))
		{
			if ("..".equals(part))
				return false;
		}
		return true;
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		// Only when the system font scale is not 1 does this reset it. Text then keeps its
		// designed size whatever the user's font setting.
		if (res != null && res.getConfiguration().fontScale != 1) {
			Configuration config = res.getConfiguration();
			config.fontScale = 1f;

			//创建了Resources对象后，会调用Resources的updateConfiguration方法，
			// 该方法根据config的fontScale属性选择矢量缩放因子
			DisplayMetrics dm = res.getDisplayMetrics();
			WindowManager wm = (WindowManager) getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(dm);
			// With fontScale forced to 1, scaledDensity equals density. For example, density 3 and
			// system scale 1.3 give 3.0 instead of 3.9.
			dm.scaledDensity = config.fontScale * dm.density;
			res.updateConfiguration(config, dm);

			if (Build.VERSION.SDK_INT >= 17) {
				//版本兼容
				createConfigurationContext(config);
			} else {
				res.updateConfiguration(config, dm);
			}

			LogUtils.log("LauncherActivity 还原字体大小");
		}
		return res;
	}

	@Override
	public void onGranted(int requestCode)
	{
		// If the device ID read from the file changed, the common request parameters are rebuilt
		// before the launch request is sent.
		if(DeviceUtils.syncDeviceIdWithFile())
		{
			RetrofitManager.refreshParams();
		}
		handler.sendEmptyMessageDelayed(1, 2000);
		requestLaunchInfo();
	}
	
	@Override
	public void onPermanentlyDenied(int requestCode)
	{
		ToastUtils.showToast(this, "应用已被拒绝授权");
		finish();
	}
	
	/**
	 * Left empty so Back cannot leave the splash while the timer or countdown is running.
	 */
	@Override
	public void onBackPressed()
	{
		
	}
	
	@Override
	public void onClick(View view)
	{
		// Only an advert with a non-empty target and a target type other than "0" reacts to taps.
		// Otherwise the countdown simply continues.
		if(launchResponse == null
				|| launchResponse.advert == null
				|| TextUtils.isEmpty(launchResponse.advert.targetContent)
				|| TextUtils.isEmpty(launchResponse.advert.targetType)
					|| "0".equals(launchResponse.advert.targetType)
				)
			return;
		launchResponse.showAdDetail = true;
		launchResponse.isFromSplash = true;
		JJRWAApplication.getInstance().setLaunchResponse(launchResponse);
		// Drops the countdown and pending exit, then exits at once so MainActivity sees
		// showAdDetail and isFromSplash.
		handler.removeMessages(2);
		handler.removeMessages(1);
		handler.sendEmptyMessage(1);
	}
	
	public void onClickSkip(View view)
	{
		// Skip exits immediately; case 1 then clears any countdown ticks still queued.
		handler.sendEmptyMessageDelayed(1, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_luancher);
		adImageView = (ImageView) findViewById(R.id.iv_ad);
		skipView = (TextView) findViewById(R.id.tv_skip);
		broadcastManager = DalvoRoBroadcastManager.getInstance(this);
		permissionManager = PermissionManager.getInstance();
		preferenceCache = AppPreferences.getInstance(this);
		// Until the dialog's agree button stores this flag, no launch request is made and no exit
		// timer runs.
		boolean privacyAgreed = preferenceCache.getValue("LauncherActivity_firstopen", Boolean.class).booleanValue();
		if(!privacyAgreed)
			new PrivacyDialog(this).show();
		else
		{
			handler.sendEmptyMessageDelayed(1, 3000);
			requestLaunchInfo();
		}
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		//设置全屏
		lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE
								|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		getWindow().setAttributes(lp);

		ImageView iv_loading = (ImageView) findViewById(R.id.iv_loading);
		// The loading image's drawable must be an AnimationDrawable, or this cast fails during
		// onCreate.
		AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
		animationDrawable.start();
		LogUtils.log("Intent Extras: " + getIntent().getExtras());
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes this activity as the callback, so a grant leads to onGranted and a denial ends
		// the screen.
		permissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
	}
	
	//服务协议与隐私政策弹框
	class PrivacyDialog extends Dialog implements View.OnClickListener
	{
		/**
		 * Must be the LauncherActivity itself, because both click handlers cast it to reach the
		 * agree, disagree and policy methods.
		 */
		Context context;
		
		public PrivacyDialog(Context context)
		{
			super(context, R.style.dialog);
			this.context = context;
			// The user has to choose one of the two buttons; back and outside taps cannot close
			// the dialog.
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			View v = LayoutInflater.from(context).inflate(R.layout.dialog_launcher_service, null);
			v.findViewById(R.id.tv_cancel).setOnClickListener(this);
			v.findViewById(R.id.tv_positive).setOnClickListener(this);
			TextView tv = (TextView) v.findViewById(R.id.tv_policy);
			String content = "";
			SpannableString spannableString = new SpannableString(content);
			// The spans mark places in the full policy text; a text too short to hold them gets none.
			if (content.length() >= 80) {
			// Characters 50 to 56 become the tappable policy link, and the last 80 characters are
			// drawn grey.
			spannableString.setSpan(new PrivacySpan(context), 50 ,56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(
					ContextCompat.getColor(context,R.color.darkGreyColor)), spannableString
					.length() - 80, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			//为了使上面定义的内容生效(使点击跳转事件生效),必须进行以下两个方法的设置,否则点击事件无效
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			tv.setText(spannableString);
			// Hides the highlight that LinkMovementMethod would otherwise paint behind a tapped
			// link.
			tv.setHighlightColor(Color.TRANSPARENT);
			
			setContentView(v);
		}
		
		class PrivacySpan extends ClickableSpan
		{
			Context context;
			public PrivacySpan(Context context)
			{
				this.context = context;
			}
			@Override
			public void onClick(View view)
			{
				// isClickFast drops rapid repeated taps, so the policy page is not opened several
				// times.
				if (UtilDateTime.isClickFast()) return;
				((LauncherActivity) context).openPrivacyPolicy(view);
			}
			
			@Override
			public void updateDrawState(TextPaint ds)
			{
				// Draws the link orange without the default underline.
				ds.setColor(ContextCompat.getColor(context, R.color.darkOrangeColor));
				ds.setUnderlineText(false);
			}
		}
		
		@Override
		public void onClick(View view)
		{
			if (view.getId() == R.id.tv_cancel)
			{
				((LauncherActivity) context).onDisagreeClick(view);
			} else if (view.getId() == R.id.tv_positive)
			{
				((LauncherActivity) context).onAgreeClick(view);
			} else
			{
				// Taps on any other view return before dismiss, so the dialog stays open.
				return;
			}
			// Dismissed after disagreeing as well, because the activity is already finishing.
			dismiss();
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			WindowManager.LayoutParams params = getWindow().getAttributes();
			// The dialog is 80% of the screen width; for example, 1080 pixels gives 864.
			params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.80);
			params.gravity = Gravity.CENTER;
			getWindow().setAttributes(params);
		}
	}
	
}
