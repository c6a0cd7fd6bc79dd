/*
 * Shows the signed-in personal user's own resume as an editable list, made of a header view and
 * rows built from one fetched RecruitmentMineResponse. loadResume fetches that response after
 * login, on pull-down, load-more or reload, and whenever an editor screen returns OK; it stores
 * the response in resumeData and rebuilds the adapter rows through buildItems. The click handlers
 * read resumeData to open the editor for a section. If the server returns no resume, the user is
 * sent once to the base-info screen, and the next empty result closes this screen. A
 * self-description returned under request code 65 is saved directly and patched into resumeData
 * instead of triggering a full reload.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.recruitment.RecruitmentDetail;
import com.galvinia.mobile.entity.recruitment.RecruitmentIntension;
import com.galvinia.mobile.entity.recruitment.RecruitmentMineResponse;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.recruitment.HeaderResumeMine;
import com.galvinia.mobile.ui.adapter.recruitment.ResumeAdapter;
import com.galvinia.mobile.ui.adapter.recruitment.ResumeItem;
import com.dalvoro.util.UtilDateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets header clicks (info, job, summary, private) through OnResumeActionListener, because the
 * header is built with this activity as its listener.
 */
public class ActivityResumeMine extends BaseActivity implements HeaderResumeMine.OnResumeActionListener {

    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;

    private LoadMoreHelper loadMoreHelper;
    private GIFLoadingView loadingView;

    private ResumeAdapter resumeAdapter;
    private HeaderResumeMine headerView;

    /**
     * Makes the "fill in base info first" prompt happen at most once per instance; a second empty
     * response finishes the activity instead.
     */
    private boolean hasPromptedBaseInfo = false;
    /**
     * Last fetched response, or null before the first load or when the server returned none; most
     * click handlers do nothing while it is null.
     */
    private RecruitmentMineResponse resumeData;


    @Override
    public int getTitleResId() {
        return R.string.resume_edit;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_resume_mine;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        LinearLayout llMenus = findViewById(R.id.ll_right_menus);

        // The preview menu entry is built in code and added to the title bar's right-hand menu
        // container; its clicks go to onClickPreview.
        TextView txtMenu = new TextView(this);
        txtMenu.setOnClickListener(this::onClickPreview);
        txtMenu.setText("简历预览");
        txtMenu.setGravity(Gravity.CENTER);
        txtMenu.setTextColor(ContextCompat.getColor(this, R.color.blackColor));
        txtMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The 44dp height and 20dp right margin are converted to pixels so the entry keeps the
        // same size on any screen density.
        int height = DensityUtils.dp2px(this, 44);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        lp.setMargins(0, 0, DensityUtils.dp2px(this, 20), 0);
        llMenus.addView(txtMenu, lp);

        // The loading state stays visible until onLoginReady starts the first fetch; the empty
        // view's reload button retries as a NORMAL load without a blocking progress dialog.
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadResume(RefreshMode.NORMAL, false));
        // One GIFLoadingView serves as both the load-more footer and the list footer, with its
        // no-more tip turned off.
        loadMoreHelper = new LoadMoreHelper(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        loadingView.setNeedDisplayNoMoreTip(false);
        loadMoreHelper.setFooter(loadingView);
        pullRefreshView.refreshableView.setFooterView(loadingView);
        // Pull-down and load-more both call the same single endpoint; no page parameter is sent,
        // so each one reloads the whole resume.
        pullRefreshView.setOnRefreshListener((refreshView) -> loadResume(RefreshMode.DOWN, false));
        loadMoreHelper.setLoadMoreListener(() -> loadResume(RefreshMode.UP, false));
        RecyclerView recyclerView = pullRefreshView.refreshableView.getRecyclerView();
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder builder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this);
        builder.colorResId(R.color.driver_line_color);
        builder.size(DensityUtils.dp2px(asBaseActivity(), 5));
        // Returning true for every position draws the 5dp divider below each row.
        builder.visibilityProvider((position, parent) -> {
            return true;
        });
        recyclerView.addItemDecoration(builder.build());

        headerView = new HeaderResumeMine(this);
        pullRefreshView.refreshableView.setHeaderView(headerView.getView());

    }

    /**
     * Builds the flat row list in a fixed order: a type-0 row, then one group each for work,
     * education, projects and skills, the tag row, and compositions. Each group is a type-2 title
     * row, one row per entry and a type-3 add row. Example: 2 work entries and nothing else give 1
     * + (1+2+1) + 2 + 2 + 2 + 1 + 2 = 14 rows. It is only called after onData has stored a
     * non-null response.
     */
    private List<ResumeItem> buildItems() {
        List<ResumeItem> items = new ArrayList<>();

        items.add(new ResumeItem(0, null, false, true, true));

        items.add(new ResumeItem(2, "工作经历", null, false, true, false, true));
        if (resumeData != null && ListUtils.isNotEmpty(resumeData.resumeWorks)) {
            for (int i = 0; i < resumeData.resumeWorks.size(); i++) {
                // Entry rows and their add row share one handler, which tells them apart by
                // item.type.
                ResumeItem item = new ResumeItem(4, null, false, true, true, this::onClickWorkCompany);
                item.work = resumeData.resumeWorks.get(i);
                items.add(item);
            }
        }
        items.add(new ResumeItem(3, "添加工作经历", false, true, false, this::onClickWorkCompany));

        items.add(new ResumeItem(2, "教育经历", null, false, true, false, true));
        if (resumeData != null && ListUtils.isNotEmpty(resumeData.resumeEducations)) {
            for (int i = 0; i < resumeData.resumeEducations.size(); i++) {
                ResumeItem item = new ResumeItem(5, null, false, true, true, this::onClickEducation);
                item.education = resumeData.resumeEducations.get(i);
                items.add(item);
            }
        }
        items.add(new ResumeItem(3, "添加新经历", false, true, false, this::onClickEducation));

        items.add(new ResumeItem(2, "项目经验", null, false, true, false));
        if (resumeData != null && ListUtils.isNotEmpty(resumeData.resumeProjects)) {
            for (int i = 0; i < resumeData.resumeProjects.size(); i++) {
                ResumeItem item = new ResumeItem(6, null, false, true, true, this::onClickProject);
                item.project = resumeData.resumeProjects.get(i);
                items.add(item);
            }
        }
        items.add(new ResumeItem(3, "添加新经验", false, true, false, this::onClickProject));

        items.add(new ResumeItem(2, "职业技能", null, false, true, false));
        if (resumeData != null && ListUtils.isNotEmpty(resumeData.resumeSkills)) {
            for (int i = 0; i < resumeData.resumeSkills.size(); i++) {
                ResumeItem item = new ResumeItem(7, null, false, true, true, this::onClickSkill);
                item.skill = resumeData.resumeSkills.get(i);
                items.add(item);
            }
        }
        items.add(new ResumeItem(3, "添加新技能", false, true, false, this::onClickSkill));

        // Tags are joined with commas. The buffer is created on the first tag, so no leading comma
        // appears: tags "A" and "B" give "A,B", and no tags give an empty string.
        StringBuffer labels = null;
        for (int i = 0; resumeData.resumeTags != null && i < resumeData.resumeTags.size(); i++) {
            if (labels == null) {
                labels = new StringBuffer();
            } else {
                labels.append(",");
            }
            labels.append(resumeData.resumeTags.get(i).tag);
        }
        // The tag row is a type-2 row that shows the joined text and is clickable. Its item.tags
        // holds the raw list for the tag editor.
        ResumeItem item = new ResumeItem(2, "简历标签", labels == null ? "" : labels.toString(), true, true, false, this::onClickTag);
        item.tags = resumeData.resumeTags;
        items.add(item);

        items.add(new ResumeItem(2, "个人作品", null, false, true, false));
        if (resumeData != null && ListUtils.isNotEmpty(resumeData.resumeCompositions)) {
            for (int i = 0; i < resumeData.resumeCompositions.size(); i++) {
                ResumeItem compositionItem = new ResumeItem(9, null, false, true, true, this::onClickAchievement);
                compositionItem.composition = resumeData.resumeCompositions.get(i);
                items.add(compositionItem);
            }
        }
        // Unlike the other add rows, the composition add row gets !hasAchievement as its fourth
        // argument, so that flag depends on whether any composition exists.
        boolean hasAchievement = resumeData != null && ListUtils.isNotEmpty(resumeData.resumeCompositions);
        items.add(new ResumeItem(3, "添加新作品", false, !hasAchievement, false, this::onClickAchievement));
        return items;
    }

    /**
     * Stops whichever indicator is running, load-more or pull-down; if neither is active, nothing
     * happens.
     */
    private void stopRefreshing() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    public static void launch(Activity context) {
        ActivityNavigator.startActivity(context, ActivityResumeMine.class, new Bundle());
    }

    /**
     * Any mode other than UP resets the load-more state, so a later scroll to the bottom can
     * trigger loading again. needProgress chooses a blocking LOADING indicator over NORMAL.
     */
    private void loadResume(RefreshMode refreshMode, boolean needProgress) {
        if (refreshMode != RefreshMode.UP) {
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(false);
        }
        LoadingTransformer.LoadingType loadingType = needProgress ? LoadingTransformer.LoadingType.LOADING : LoadingTransformer.LoadingType.NORMAL;
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeMineDetail(), loadingType).subscribe(new ResponseObserver<RecruitmentMineResponse>() {
            @Override
            protected void onData(RecruitmentMineResponse data) {
                super.onData(data);
                resumeData = data;

                // An empty response means no resume exists yet. The first time, the user is sent
                // to the base-info editor; when that editor returns OK, onActivityResult reloads,
                // and a second empty result closes this screen.
                if (resumeData == null) {
                    if (hasPromptedBaseInfo) {
                        asBaseActivity().finish();
                    } else {
                        asBaseActivity().toast("请先填写个人基本资料");
                        ActivityResumeMineBaseInfo.launch(asBaseActivity(), null);
                        hasPromptedBaseInfo = true;
                    }
                    return;
                }

                // Indicators are stopped only on the non-null path; the null path either leaves
                // the screen or navigates away.
                stopRefreshing();
                // The adapter is created on the first successful response and then reused;
                // setItems replaces all rows with a fresh buildItems list each time.
                if (resumeAdapter == null) {
                    resumeAdapter = new ResumeAdapter(new ArrayList<>(), asBaseActivity());
                    ((AppRecyclerView) pullRefreshView.refreshableView).setAdapter(resumeAdapter);
                }

                loadMoreHelper.onLoadComplete();
                if (resumeData == null) {
                    swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                } else {
                    swipeBackHelper.removeEmptyView();

                    headerView.setData(data);

                    resumeAdapter.setItems(buildItems());
                }
            }

            @Override
            protected void showToast(String msg) {
                super.showToast(msg);
                stopRefreshing();
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored. Any OK result also sets this activity's result to
        // OK, so whoever opened it can tell that something changed.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        setResult(Activity.RESULT_OK);
        switch (requestCode) {
            // Request code 65 is the one passed by onClickSummary. The edited text in the "value"
            // extra is sent to the server, then written into resumeData locally and the list
            // redrawn, without refetching.
            case 65: {
                final String value = data.getStringExtra("value");
                swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeMineSetSelfInfo(value)
                        , LoadingTransformer.LoadingType.LOADING)
                        .subscribe(new ResponseObserver<String>() {
                            @Override
                            protected void onResponse(Response<String> response) {
                                super.onResponse(response);
                                if (resumeData != null && resumeData.resume != null) {
                                    resumeData.resume.selfDescribe = value;
                                }
                                resumeAdapter.notifyDataSetChanged();
                            }
                        });
            }
            break;

            // Every other OK result reloads the whole resume with a progress dialog, but only
            // while the user is still logged in.
            default:
                if (swipeBackHelper.isLoggedIn()) {
                    loadResume(RefreshMode.NORMAL, true);
                }
                break;
        }
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    @Override
    public void onLoginReady() {
        AppPreferences preferences = AppPreferences.getInstance(asBaseActivity());
        // Company accounts are turned away before super.onLoginReady runs, so no fetch happens for
        // them.
        boolean companyLogin = preferences.getValue("isCompanyLogin", Boolean.class);
        if (companyLogin) {
            asBaseActivity().toast("请登录个人账号");
            asBaseActivity().finish();
            return;
        }
        super.onLoginReady();
        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.LOADING);
        loadResume(RefreshMode.NORMAL, false);
    }

    @Override
    public void onClickInfo(View view) {
        // Taps that come too quickly after the previous one are dropped, so the editor is not
        // opened twice.
        if (UtilDateTime.isClickFast()) {
            return;
        }
        if (resumeData == null) {
            return;
        }
        RecruitmentDetail resume = resumeData.resume;

        // When the response has no resume object, the base-info editor gets a new empty
        // RecruitmentDetail instead of null.
        ActivityResumeMineBaseInfo.launch(this, resume == null ? new RecruitmentDetail() : resume);
    }

    @Override
    public void onClickJob(View view) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        if (resumeData == null) {
            return;
        }
        RecruitmentIntension intension = resumeData.resumeIntension;
        ActivityResumeMineIntention.start(this, intension == null ? new RecruitmentIntension() : intension);
    }

    @Override
    public void onClickSummary(View view) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        if (resumeData == null) {
            return;
        }
        RecruitmentDetail resume = resumeData.resume;
        String value = "";
        if (resume != null && resume.selfDescribe != null) {
            value = resume.selfDescribe;
        }
        // The current self-description, or an empty string, is passed in, and request code 65
        // sends the result back to the matching case in onActivityResult.
        ActivityResumeMineBaseInfoInput.launch(this, value, "自我评价", "请输入自我评价", 1000, 65);
    }

    // Items of type 3 are the "add" buttons and open an empty editor.
    public void onClickWorkCompany(ResumeItem item, View view) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        ActivityResumeMineWorkCompany.start(this, item.type == 3 ? null : item.work);
    }

    public void onClickEducation(ResumeItem item, View view) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        ActivityResumeMineEducation.start(this, item.type == 3 ? null : item.education);
    }

    public void onClickProject(ResumeItem item, View view) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        ActivityResumeMineProject.start(this, item.type == 3 ? null : item.project);
    }

    public void onClickSkill(ResumeItem item, View view) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        ActivityResumeMineSkill.start(this, item.type == 3 ? null : item.skill);
    }

    public void onClickTag(ResumeItem item, View view) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        // The tag row is built with type 2, never 3, so item.tags is always passed; that list can
        // itself be null.
        ActivityResumeMineTag.start(this, item.type == 3 ? null : item.tags);
    }

    public void onClickAchievement(ResumeItem item, View view) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        // Composition entry rows pass their own composition; the type-3 add row passes null, so
        // the editor opens empty.
        ActivityResumeMineAchievement.launch(this, item.type == 3 ? null : item.composition);
    }

    @Override
    public void onClickPrivate(View view) {
        // Needs both the response and its resume object, because the resume's open flag is what
        // gets passed to the privacy screen.
        if (resumeData == null || resumeData.resume == null) {
            return;
        }
        ActivityResumeMinePrivate.start(this, resumeData.resume.open);
    }


    public void onClickPreview(View view) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        if (resumeData == null) {
            return;
        }
        // Preview opens only after a resume has loaded; no data is passed, only this activity as
        // context.
        ActivityResumeMinePreview.start(this);
    }

    public void onClickRefresh(View view) {
        // Calls the resume update endpoint and shows a success toast. resumeData is not reloaded
        // afterwards, and failures are left to ResponseObserver's default handling.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(RecruitmentApiService.class).resumeMineUpdate()
                , LoadingTransformer.LoadingType.LOADING)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void onData(String s) {
                        super.onData(s);
                        toast("刷新简历成功!");
                    }
                });
    }
}
