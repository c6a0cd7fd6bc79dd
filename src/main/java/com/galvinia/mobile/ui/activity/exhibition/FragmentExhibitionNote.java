/*
 * Notes tab of an exhibition screen, where the layout has public and mine text tabs, a
 * pull-to-refresh list and an empty-state block. Only the add actions work so far. Tapping the add
 * icon or discover text opens ActivityAssociateArtist in exhibition mode when the user is logged
 * in, or shows a login dialog otherwise. The tab handlers and broadcast callback are empty.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class FragmentExhibitionNote extends BaseFragment implements
        DalvoRoBroadcastManager.Receiver<Object> {

    /**
     * All four fields are set when the layout is bound and set back to null by unbind.
     */
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.prrv_exhibition_global)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_exhibition_note;
    }

    /**
     * Nothing is requested yet: the list has no adapter or data source.
     */
    @Override
    public void loadData() {

    }


    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object o) {

    }


    @OnClick(R.id.tv_public)
    public void onClickPublic(View view){

    }

    @OnClick(R.id.tv_mine)
    public void onClickMine(View view){

    }


    /**
     * The same handler serves iv_add and tv_discover, so both go through the login check below.
     */
    @OnClick({R.id.iv_add,R.id.tv_discover})
    public void onClickAdd(View view){
       if(layoutHelper.isLoggedIn()) {
           Intent intent = new Intent(getActivity(), ActivityAssociateArtist.class);
           // The search extra is a single space and the type extra selects the exhibition mode of
           // ActivityAssociateArtist.
           intent.putExtra(ActivityAssociateArtist.EXTRA_SEARCH, " ");
           intent.putExtra(ActivityAssociateArtist.EXTRA_TYPE, ActivityAssociateArtist.TYPE_EXHIBITION);
           startActivity(intent);
       }else {
           // No screen is opened for a logged-out user; only a login dialog with a prompt message
           // is shown.
           LoginHelper.getInstance().showLoginDialog(getActivity(), "添加笔记请先登录");
       }

    }

}
