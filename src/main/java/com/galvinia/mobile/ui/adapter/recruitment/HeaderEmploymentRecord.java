/*
 * Header row for an employment-record list that works as a three-way filter: tapping the all,
 * person or company label gives that label the orange rectangle background, clears the other two,
 * and sends a broadcast with a "type" int extra through the broadcast manager. Any screen that
 * registers for the action learns the selection this way, rather than through a direct callback.
 * The label fields and click handlers are wired up by the companion binding class before any tap
 * can arrive.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class HeaderEmploymentRecord extends BaseItemView<NewsEntity> {
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    DalvoRoBroadcastManager broadcastManager;

    public HeaderEmploymentRecord(Context context) {
        super(context);
        // Looked up once here and reused by all three click handlers.
        broadcastManager = DalvoRoBroadcastManager.getInstance(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.header_employment_record;
    }

    @Override
    public void bindData() {

    }

    // broadcast "type": 0 = all, 1 = person, 2 = company
    @OnClick(R.id.tv_all)
    public void onClickAll(View view) {
        tvAll.setBackgroundResource(R.drawable.bg_rectangle_orange);
        // Passing 0 removes the background, so only one label looks selected at a time.
        tvPerson.setBackgroundResource(0);
        tvCompany.setBackgroundResource(0);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        // All three handlers send the same action string, so receivers can tell the choices apart
        // only by the "type" extra.
        broadcastManager.sendBroadcast("ACTION_HEADER_EMPLOYMENT_RECORD_ONCLICK", bundle);
    }

    @OnClick(R.id.tv_person)
    public void onClickPerson(View view) {
        tvAll.setBackgroundResource(0);
        tvPerson.setBackgroundResource(R.drawable.bg_rectangle_orange);
        tvCompany.setBackgroundResource(0);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        broadcastManager.sendBroadcast("ACTION_HEADER_EMPLOYMENT_RECORD_ONCLICK", bundle);

    }

    @OnClick(R.id.tv_company)
    public void onClickCompany(View view) {
        tvAll.setBackgroundResource(0);
        tvPerson.setBackgroundResource(0);
        tvCompany.setBackgroundResource(R.drawable.bg_rectangle_orange);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        broadcastManager.sendBroadcast("ACTION_HEADER_EMPLOYMENT_RECORD_ONCLICK", bundle);

    }
}
