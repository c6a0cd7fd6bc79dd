/*
 * Base fragment that hands its view to PageLayoutHelper and gives neutral defaults for most
 * BaseFragmentCallback hooks: no toolbar, no title or icon, no right menus, no login and empty
 * event handlers. onCreateView builds a shared frame once and the helper's bindView fills it,
 * binds views and starts loading. Subclasses still supply loadData and getContentLayoutId.
 */
package com.galvinia.mobile.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.ui.ButtonSpec;
import com.dalvoro.util.DalvoRoBroadcastManager;

public abstract class BaseFragment extends Fragment implements BaseFragmentCallback {

    public PageLayoutHelper layoutHelper;

    protected Bundle savedState;

    protected View rootView;

    protected DalvoRoBroadcastManager broadcastManager;


    @Override
    public int getToolbarLayoutId() {
        // -1 makes PageLayoutHelper inflate its shared toolbar layout instead of a custom one.
        return -1;
    }

    protected Bundle getArgsOrSaved() {
        // Prefers the saved bundle; when savedState is null the fragment arguments are returned,
        // which may themselves be null.
        return savedState != null ? savedState : getArguments();
    }

    protected void applyStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Reads layoutHelper, so this must run after onCreateView has created it; below API 21
            // nothing changes.
            layoutHelper.rootView.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public int getIconResId() {
        return -1;
    }



    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the helper handle the login request code 3: cancel finishes the page, OK runs
        // onLoginReady then loadData.
        layoutHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onViewBound() {

    }

    @Override
    public ButtonSpec[] getRightMenus() {
        return null;
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void onLoginReady() {

    }

    @Override
    public void finishPage() {
        // Closes the whole host activity, not only this fragment, and requires the fragment to be
        // attached.
        getActivity().finish();
    }


    @Override
    public void popBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame is built only on the first call; later calls return the cached rootView.
        if (rootView == null) {
            broadcastManager = DalvoRoBroadcastManager.getInstance(getActivity());
            if (savedState != null) {
                savedState = savedInstanceState;
            }
            rootView = inflater.inflate(R.layout.fragment_base, null);
            layoutHelper = new PageLayoutHelper(this);
            layoutHelper.bindView(rootView);
        } else {
            // A reused view may still sit in the previous container, and adding a view that has a
            // parent throws IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

}
