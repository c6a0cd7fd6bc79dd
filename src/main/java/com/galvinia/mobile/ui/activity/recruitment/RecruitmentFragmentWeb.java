/*
 * Abstract base for a recruitment fragment that holds an AppWebView bound from R.id.appWebView and
 * takes login callbacks and app broadcasts.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.comm.widget.listener.LoginCallback;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.dalvoro.util.DalvoRoBroadcastManager;

public abstract class RecruitmentFragmentWeb extends BaseFragment implements LoginCallback, DalvoRoBroadcastManager.Receiver<Object> {

    @BindView(R.id.appWebView)
    AppWebView appWebView;

}
