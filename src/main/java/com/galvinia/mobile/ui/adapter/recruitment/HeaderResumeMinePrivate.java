/*
 * Shows a header item with a switch and turns each user toggle into a local broadcast that carries
 * the new state under the key open. The broadcast manager is fetched once in the constructor and
 * reused for every toggle, while setSwitchChecked changes the switch without broadcasting.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.galvinia.mobile.ui.view.SwitchButton;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class HeaderResumeMinePrivate extends BaseItemView<JobInfoEntity> implements SwitchButton.OnSwitchCheckedListener {

    @BindView(R.id.iv_switch) SwitchButton switchButton;

    DalvoRoBroadcastManager broadcastManager;

    public HeaderResumeMinePrivate(Context context) {
        super(context);
        broadcastManager = DalvoRoBroadcastManager.getInstance(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.header_resume_mine_private;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("open", isChecked);
        // Receivers registered for this action read the boolean under open; true means the switch
        // has just been turned on.
        broadcastManager.sendBroadcast("ACTION_HEADER_RESUME_MINE_PRIVATE_OPEN", bundle);
    }

    public void onFinish() {

    }

    public void setSwitchChecked(boolean ischeck){
        // Detaching first keeps the programmatic setChecked from calling onCheckedChanged and
        // sending a broadcast; reattaching makes later user toggles broadcast again.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(ischeck);
        switchButton.setOnCheckedChangeListener(this);
    }
}
