/*
 * Fetches the resume from the recruitment API's resumeMineDetail call and shows it as a static
 * preview. loadData starts loadResume, whose onData flattens the response into typed ResumeItem
 * rows and hands them to showResumeItems. showResumeItems adds a header, then one view holder per
 * row, to the linearLayoutCompat container. saveBitmap renders that same container to a JPEG for
 * onClickSave, which writes a dated file in Pictures, and for the inner DialogShare, which passes
 * a temporary file to ShareAuthManager. The row type numbers in onData must match the cases in
 * createViewHolder.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.entity.recruitment.RecruitmentMineResponse;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.recruitment.HeaderResumeMinePreview;
import com.galvinia.mobile.ui.adapter.recruitment.VHResumeAchievement;
import com.galvinia.mobile.ui.adapter.recruitment.VHResumePreviewCompany;
import com.galvinia.mobile.ui.adapter.recruitment.VHResumePreviewEducation;
import com.galvinia.mobile.ui.adapter.recruitment.VHResumePreviewEvaluation;
import com.galvinia.mobile.ui.adapter.recruitment.VHResumePreviewLabel;
import com.galvinia.mobile.ui.adapter.recruitment.VHResumePreviewProject;
import com.galvinia.mobile.ui.adapter.recruitment.VHResumePreviewSkill;
import com.galvinia.mobile.ui.adapter.recruitment.VHResumePreviewTitle;
import com.galvinia.mobile.ui.adapter.recruitment.ResumeItem;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilBitmap;
import com.dalvoro.util.UtilEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class ActivityResumeMinePreview extends BaseActivity {
  /**
   * Last response from resumeMineDetail, set in onData. It is null until then, and showResumeItems
   * does nothing while it is null.
   */
  private RecruitmentMineResponse resume;
  private HeaderResumeMinePreview headerView;
  /**
   * Vertical container for the header and all rows. showResumeItems fills it, saveBitmap renders
   * it, and ActivityResumeMinePreview_ViewBinding binds it.
   */
  @BindView(R.id.llc_container)
  LinearLayoutCompat linearLayoutCompat;

  /**
   * Returns a new instance on each call, because each added view keeps its own LayoutParams
   * object. Width fills the container and height follows the content.
   */
  private LinearLayoutCompat.LayoutParams newFullWidthParams() {
    return new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
  }

  /**
   * Opens the preview with an empty bundle, since the screen fetches its own data in loadData.
   */
  public static void start(Activity context) {
    Bundle bundle = new Bundle();
    ActivityNavigator.startActivity(context, ActivityResumeMinePreview.class, bundle);
  }

  private void loadResume(RefreshMode mode, boolean isFrist) {
    // isFrist picks LOADING over NORMAL for the loading transformer. loadData and its reload
    // listener both pass false.
    swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeMineDetail(), isFrist ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<RecruitmentMineResponse>() {
      @Override
      protected void onData(RecruitmentMineResponse data) {
        super.onData(data);
        resume = data;
        // Rows are built in display order, and each non-empty section gets a type 2 title row
        // followed by its entries. For a resume with two jobs and every other list empty, the rows
        // are title 2, intension 10, title 2, work 4, work 4 and footer 0, six in all.
        ArrayList<ResumeItem> list = new ArrayList<>();
        // 期望工作
        list.add(new ResumeItem(2, "期望工作", R.mipmap.ic_resume_flag_evaluation));
        // The expected-work row is added even when resumeIntension is null, unlike the sections
        // below, which are skipped when their list is empty.
        ResumeItem item = new ResumeItem(10, null, 0);
        item.intension = resume.resumeIntension;
        list.add(item);
        // 工作经历
        if (ListUtils.isNotEmpty(resume.resumeWorks)) {
          list.add(new ResumeItem(2, "工作经历", R.mipmap.ic_resume_flag_company));
          for (int i = 0; i < resume.resumeWorks.size(); i++) {
            item = new ResumeItem(4, null, 0);
            item.work = resume.resumeWorks.get(i);
            list.add(item);
          }
        }
        // 教育经历
        if (ListUtils.isNotEmpty(resume.resumeEducations)) {
          list.add(new ResumeItem(2, "教育经历", R.mipmap.ic_resume_flag_education));
          for (int i = 0; i < resume.resumeEducations.size(); i++) {
            item = new ResumeItem(5, null, 0);
            item.education = resume.resumeEducations.get(i);
            list.add(item);
          }
        }
        // 职业技能
        if (ListUtils.isNotEmpty(resume.resumeSkills)) {
          list.add(new ResumeItem(2, "职业技能", R.mipmap.ic_resume_flag_skill));
          for (int i = 0; i < resume.resumeSkills.size(); i++) {
            item = new ResumeItem(7, null, 0);
            item.skill = resume.resumeSkills.get(i);
            list.add(item);
          }
        }
        // 项目经验
        if (ListUtils.isNotEmpty(resume.resumeProjects)) {
          list.add(new ResumeItem(2, "项目经验", R.mipmap.ic_resume_flag_evaluation));
          for (int i = 0; i < resume.resumeProjects.size(); i++) {
            item = new ResumeItem(6, null, 0);
            item.project = resume.resumeProjects.get(i);
            list.add(item);
          }
        }
        // 简历标签
        if (ListUtils.isNotEmpty(resume.resumeTags)) {
          list.add(new ResumeItem(2, "简历标签", R.mipmap.ic_resume_flag_tag));
          // Tags make a single type 8 row that carries the whole list, while the other sections
          // get one row per entry.
          item = new ResumeItem(8, null, 0);
          item.tags = resume.resumeTags;
          list.add(item);
        }
        // 个人作品
        if (ListUtils.isNotEmpty(resume.resumeCompositions)) {
          list.add(new ResumeItem(2, "个人作品", R.mipmap.ic_resume_flag_achievement));
          for (int i = 0; i < resume.resumeCompositions.size(); i++) {
            item = new ResumeItem(9, null, 0);
            item.composition = resume.resumeCompositions.get(i);
            list.add(item);
          }
        }
        // 底部
        list.add(new ResumeItem(0, null, 0));
        showResumeItems(list);
        swipeBackHelper.removeEmptyView();
      }

      @Override
      protected void showToast(String message) {
        // Whenever the observer shows a message, the placeholder also switches to its error look,
        // so the reload listener set in loadData can retry.
        super.showToast(message);
        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
      }

    });
  }

  private void showResumeItems(ArrayList<ResumeItem> list) {
    // onData assigns resume just before calling this, so a null response body leaves the screen
    // without rows.
    if (resume == null) {
      return;
    }
    // The header is added first so it sits at the top. Rows are appended after it and do not
    // replace earlier children.
    headerView = new HeaderResumeMinePreview(this);
    headerView.setData(resume);
    headerView.bindData();
    LinearLayoutCompat.LayoutParams headParams = newFullWidthParams();
    linearLayoutCompat.addView(headerView.getView(), headParams);
    for (ResumeItem item : list) {
      // Each row gets its own holder. It is inflated with the container as parent but not
      // attached, and addView attaches it. item must be set before bindData reads it.
      BaseViewHolder<ResumeItem> holder = createViewHolder(linearLayoutCompat, item.type);
      LinearLayoutCompat.LayoutParams params = newFullWidthParams();
      linearLayoutCompat.addView(holder.itemView, params);
      holder.item = item;
      holder.bindData();
    }
  }

  public BaseViewHolder<ResumeItem> createViewHolder(ViewGroup parent, int viewType) {
    // Starts as a plain holder on the title layout, which any type not listed below keeps. Type 0
    // is the footer, 2 a section title, and 4 to 10 one resume entry each, matching the numbers
    // used in onData.
    BaseViewHolder<ResumeItem> vh = new BaseViewHolder<>(inflater.inflate(R.layout.item_resume_title_preview, parent, false), this);
    switch (viewType) {
      case 0:
        vh = new BaseViewHolder<>(inflater.inflate(R.layout.footer_resume_mine_preview, parent, false), this);
        break;
      case 2:
        vh = new VHResumePreviewTitle(inflater.inflate(R.layout.item_resume_title_preview, parent, false), this);
        break;
      case 4:
        vh = new VHResumePreviewCompany(inflater.inflate(R.layout.item_resume_company_preview, parent, false), this);
        break;
      case 5:
        vh = new VHResumePreviewEducation(inflater.inflate(R.layout.item_resume_education_preview, parent, false), this);
        break;
      case 6:
        vh = new VHResumePreviewProject(inflater.inflate(R.layout.item_resume_product_preview, parent, false), this);
        break;
      case 7:
        vh = new VHResumePreviewSkill(inflater.inflate(R.layout.item_resume_skill_preview, parent, false), this);
        break;
      case 8:
        vh = new VHResumePreviewLabel(inflater.inflate(R.layout.item_resume_label, parent, false), this);
        break;
      case 9:
        vh = new VHResumeAchievement(inflater.inflate(R.layout.item_resume_achievement, parent, false), this);
        break;
      case 10:
        vh = new VHResumePreviewEvaluation(inflater.inflate(R.layout.item_resume_worke, parent, false), this);
        break;
      default:
        break;
    }

    return vh;
  }

  /**
   * Renders the container at its measured size, so it must already be laid out. Writes a JPEG at
   * quality 80 to path and returns the absolute path, or null on any failure.
   */
  public String saveBitmap(String path) {
    try {
      Bitmap bitmap = UtilBitmap.drawViewToBitmap(linearLayoutCompat, linearLayoutCompat.getMeasuredWidth(), linearLayoutCompat.getMeasuredHeight(), 1.0F, 1.0F, 2.0F);
      File file = new File(path);
      if (!file.exists()) {
        boolean created = file.createNewFile();
        // A failed create returns null, like any exception below, so callers only need to test for
        // null.
        if (!created)
          return null;
      }
      FileOutputStream out = new FileOutputStream(file);
      // finally closes the stream even if compress or flush throws. That exception then reaches
      // the outer catch and gives null.
      try {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.flush();
      } finally {
        out.close();
      }
      return file.getAbsolutePath();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public void loadData() {
    // Shows the loading placeholder and wires its retry to the same request, so a failed load can
    // be repeated from the error view.
    swipeBackHelper.showLoading();
    swipeBackHelper.getEmptyView().setReloadListener(() -> loadResume(RefreshMode.NORMAL, false));
    loadResume(RefreshMode.NORMAL, false);
  }

  public void onClickSave(View view) {
    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    // The name is year, month and day plus "_resume.jpg", so saves on the same day write to the
    // same file.
    File file = new File(dir, String.format("%1$tY%<tm%<td_resume.jpg", new Date()));
    // Uses the same rendering as sharing. A null result means drawing or writing failed.
    String savedPath = saveBitmap(file.getAbsolutePath());
    if (savedPath != null) {
      // 通知图库更新
      Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      Uri contentUri = Uri.fromFile(new File(file.getAbsolutePath()));
      scannerIntent.setData(contentUri);
      // The media scanner is told twice, once by this broadcast and once by the scanFile call
      // below, whose callback only logs the result.
      sendBroadcast(scannerIntent);
      MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, (path, uri) -> LogUtils.log("file " + path
          + " was scanned seccessfully: " + uri));
      ToastUtils.showIconToast(this, "已保存到相册", R.mipmap.ic_live_download_success, R.color.whiteColor);
    } else {
      toast("保存失败 请重试");
    }
  }

  public void onClickShare(View view) {
    // DialogShare is an inner class, so its buttons can call saveBitmap, onClickSave and toast on
    // this activity.
    new DialogShare(ActivityResumeMinePreview.this).show();
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_resume_mine_preview;
  }

  @Override
  public void onViewBound() {
    super.onViewBound();
    // Adds a share icon to the title bar's right menu area, with wrap width, 44dp height and a
    // 20dp right margin. Clicking it opens DialogShare.
    LinearLayout ll_menus = (LinearLayout) findViewById(R.id.ll_right_menus);
    ImageView imageView = new ImageView(this);
    imageView.setOnClickListener(this::onClickShare);
    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    imageView.setImageResource(R.mipmap.ic_share);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 44));
    params.setMargins(0, 0, DensityUtils.dp2px(this, 20), 0);
    ll_menus.addView(imageView, params);
  }

  @Override
  public int getTitleResId() {
    return R.string.resume_preview;
  }

  /**
   * Bottom dialog offering the share targets and save. Its clicks are bound through
   * ActivityResumeMinePreview$DialogShare_ViewBinding.
   */
  class DialogShare extends Dialog {

    /**
     * Context given to ShareAuthManager.getInstance when a share target is clicked.
     */
    Context context;

    public DialogShare(Context context) {
      super(context, R.style.bottom_dialog);
      this.context = context;
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_resume, null);
      setContentView(view);
      // Binds the dialog to its own content view. This runs after setContentView so the button ids
      // can be found.
      ButterKnife.bind(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs in onCreate, once the window exists, to stretch the dialog to the full screen width
      // and pin it to the bottom.
      WindowManager.LayoutParams params = getWindow().getAttributes();
      params.width = getContext().getResources().getDisplayMetrics().widthPixels;
      params.gravity = Gravity.BOTTOM;
      getWindow().setAttributes(params);
    }

    @OnClick({R.id.tv_share_to_wx, R.id.tv_share_to_wx_moments, R.id.tv_share_to_wb, R.id.tv_share_to_qq, R.id.tv_share_to_qzone, R.id.rl_save})
    public void onViewClicked(View view) {
      try {
        // Every button, save included, first renders the resume to a new temporary file in
        // external storage. Only createTempFile can throw the IOException caught below, since
        // saveBitmap catches its own exceptions.
        String path = File.createTempFile("resume", ".tmp", UtilEnvironment.getExternalStorageDirectory()).getAbsolutePath();
        String imagePath = saveBitmap(path);
        if (imagePath != null) {
          ShareAuthManager instance = ShareAuthManager.getInstance(context);
          // The boolean picks the second target on a platform. For QQ, false means QQ and true
          // means Qzone. For WX, false means chat and true means Moments.
          switch (view.getId()) {
            case R.id.rl_save:
              // Save does its own rendering to the dated Pictures file, so it does not use the
              // temporary image.
              onClickSave(view);
              break;
            case R.id.tv_share_to_qq:
              instance.shareImage(ShareAuthManager.SharePlatform.QQ, false, imagePath);
              break;
            case R.id.tv_share_to_qzone:
              instance.shareImage(ShareAuthManager.SharePlatform.QQ, true, imagePath);
              break;
            case R.id.tv_share_to_wb:
              instance.shareImage(ShareAuthManager.SharePlatform.WB, false, imagePath);
              break;
            case R.id.tv_share_to_wx:
              instance.shareImage(ShareAuthManager.SharePlatform.WX, false, imagePath);
              break;
            case R.id.tv_share_to_wx_moments:
              instance.shareImage(ShareAuthManager.SharePlatform.WX, true, imagePath);
              break;
          }
        } else {
          toast("截取屏幕失败 请重试");
        }
      } catch (IOException e) {
        e.printStackTrace();
        toast("截取屏幕失败 请重试");
      }
      // Dismissed in every outcome, success or failure, after any toast.
      dismiss();
    }
  }
}
