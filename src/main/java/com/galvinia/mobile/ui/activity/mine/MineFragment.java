/*
 * Hosts two MineContentFragment pages, the job centre (type 1) and the mine centre (type 0), in
 * mine_content_view, and swaps them on toggleTab. As the MineTabListener, it receives the
 * children's toggle, search and share requests. Search forwards the key to the activity when that
 * activity implements MainTabListener, then selects tab 1. Share info is fetched once and cached
 * in shareEntity for later shares.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.user.MineApiService;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.mine.AppShareInfoEntity;
import com.galvinia.mobile.ui.MainTabListener;
import com.galvinia.mobile.ui.activity.BaseFragment;

public class MineFragment extends BaseFragment implements MineTabListener {

    /**
     * Starts true, but loadData toggles once, so the first page shown is the mine centre; each
     * later toggle flips it.
     */
    private boolean showingJobTab = true;//反应2个MineContentFragment显示

    private MineContentFragment jobFragment; //“我的求职”
    private MineContentFragment mineFragment;//“我的”

    /**
     * Set in onAttach; null when the activity is not a MainTabListener, in which case onSearch
     * does nothing.
     */
    private MainTabListener mainTabHost;

    private ShareDialog shareDialog;
    private ShareEntity shareEntity;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Maps the server fields into the share entity: link, icon as preview image, name as title,
     * summary as description.
     */
    private void fillShareEntity(AppShareInfoEntity result) {
        shareEntity = new ShareEntity();
        shareEntity.linkUrl = result.link;
        shareEntity.previewImgUrl = result.icon;
        shareEntity.title = result.name;
        shareEntity.shareDescription = result.summary;
    }

    @Override
    public void loadData() {
        // Both pages are created once, so toggleTab switches between the same two instances.
        jobFragment = createFragment(1);
        mineFragment = createFragment(0);

        toggleTab();
    }

    private MineContentFragment createFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);

        MineContentFragment fragment = new MineContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainTabListener) {
            mainTabHost = (MainTabListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // API levels 21 and 22 get color_half for the status bar; every other level gets white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            layoutHelper.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.color_half));
        } else {
            layoutHelper.setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public void onSearch(String searchKey) {
        if (mainTabHost != null) {
            mainTabHost.openCompanyDetail(searchKey);
            mainTabHost.selectTab(1);
        }
    }

    @Override
    public void toggleTab() {
        showingJobTab = !showingJobTab;
        // Uses the child fragment manager, so the pages live inside this fragment and each replace
        // removes the previous page from the container.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.mine_content_view, showingJobTab ? jobFragment : mineFragment);
        transaction.commit();
    }

    /**
     * The first call fetches share info with the LOADING indicator, fills shareEntity, then opens
     * the dialog. If that request fails, no dialog appears and shareEntity stays null, so the next
     * call fetches again.
     */
    @Override
    public void showShareDialog() {
        if (shareEntity == null) {
            RetrofitManager retrofitManager = RetrofitManager.getInstance();
            MineApiService mineApiService = retrofitManager.create(MineApiService.class);
            layoutHelper.bindRequest(mineApiService.getAppShareInfo(), LoadingTransformer.LoadingType.LOADING)
                    .subscribe(new ResponseObserver<AppShareInfoEntity>() {
                        @Override
                        protected void onData(AppShareInfoEntity data) {
                            super.onData(data);
                            fillShareEntity(data);
                            openShareDialog();
                        }
                    });
        } else {
            openShareDialog();
        }
    }

    /**
     * Builds a new ShareDialog on every call; shareEntity must already be filled.
     */
    public void openShareDialog() {
        shareDialog = new ShareDialog(getActivity());
        shareDialog.setShareEntity(shareEntity);
        shareDialog.show();
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // Runs after the base class has handled the bound views.
        applyStatusBarPadding();
    }
}
