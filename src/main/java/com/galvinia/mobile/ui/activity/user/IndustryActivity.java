/*
 * Shows a grid of industries fetched from the server, lets the user tick entries, and either hands
 * the choice back to the caller or saves it remotely. loadData builds the adapter from the server
 * list, and onViewBound sets up the header, footer, span sizes and buttons. Both selection getters
 * walk the adapter's checked items. The adapter exists only after loadData's response arrives, so
 * the footer button and the span lookup depend on it. The launch extras isComplete, isLead and
 * industry choose the save mode, the skip button and the preselection.
 */
package com.galvinia.mobile.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.request.UpdateIndustryParams;
import com.galvinia.mobile.comm.http.service.user.MineApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ActivityStack;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.entity.mine.UserIdentityEntity;
import com.galvinia.mobile.ui.ButtonSpec;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.mine.UserIdentityAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndustryActivity extends BaseActivity {
    /**
     * Copied from the isLead extra in onViewBound; true makes the skip button visible and active.
     */
    boolean isLead;

    @BindView(R.id.recyclerView)
    AppRecyclerView recyclerView;
    private UserIdentityAdapter adapter;

    /**
     * Returns ids and names as two comma-joined strings, e.g. ticked ids 3 and 7 give industry
     * "3,7", then closes with RESULT_OK.
     */
    final void returnResult(List<String> data) {
        Intent intent = new Intent();
        intent.putExtra("industry", StringUtils.join(data, ","));
        intent.putExtra("industry_name", getSelectedNames());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_industry;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    /**
     * Keeps adapter order, so the list lines up with getSelectedNames; nothing ticked gives an
     * empty list.
     */
    public List<String> getSelectedIds() {
        List<UserIdentityEntity> data = adapter.getItems();
        List<String> selected = new ArrayList<>();
        for (UserIdentityEntity d : data) {
            if (d.checked) {
                selected.add(d.id);
            }
        }
        return selected;

    }

    /**
     * Same walk as getSelectedIds, but it joins names instead of ids, so the two strings line up
     * entry by entry.
     */
    public String getSelectedNames() {
        List<UserIdentityEntity> data = adapter.getItems();
        List<String> selected = new ArrayList<>();
        for (UserIdentityEntity d : data) {
            if (d.checked) {
                selected.add(d.name);
            }
        }
        return StringUtils.join(selected, ",");
    }

    @Override
    public ButtonSpec[] getRightMenus() {
        ButtonSpec spec = new ButtonSpec();
        spec.label = getResources().getString(R.string.skip);
        spec.style = ButtonSpec.ButtonStyle.TEXT;
        // The skip button's id goes in iconRes; onViewBound later looks up R.id.tv_skip to hide it
        // or wire it.
        spec.iconRes = R.id.tv_skip;
        return new ButtonSpec[]{spec};
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        recyclerView.setHeaderView(inflater.inflate(R.layout.layout_user_identity_top_tip, null));
        View footer = inflater.inflate(R.layout.layout_industry_footer, null);
        recyclerView.setFooterView(footer);

        // Assumes the recycler view already uses a GridLayoutManager; the cast fails otherwise.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getRecyclerView().getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and the adapter's last position is the footer; both
                // take 4 spans, and every other cell takes 1.
                if (position == 0 || position == adapter.getItemCount() - 1) {
                    return 4;
                }
                return 1;
            }
        });

        footer.findViewById(R.id.btn_complete).setOnClickListener(view -> {
            // With isComplete the choice only goes back to the caller; otherwise the ids are
            // posted with updateUserIndustry and UpdateIndustryCallback handles the reply.
            if (extras.getBoolean("isComplete")) {
                returnResult(getSelectedIds());
                return;
            }
            final UpdateIndustryParams params = new UpdateIndustryParams();
            params.industrys = getSelectedIds();
            swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(MineApiService.class).updateUserIndustry(params), LoadingTransformer.LoadingType.LOADING).subscribe(new UpdateIndustryCallback(this, params));
        });

        // Outside the lead flow skip is hidden; inside it, skip clears the whole activity stack
        // and opens MainActivity.
        if (!(isLead = extras.getBoolean("isLead"))) {
            findViewById(R.id.tv_skip).setVisibility(View.GONE);
        } else findViewById(R.id.tv_skip).setOnClickListener(v -> {
            ActivityStack.getInstance().finishAll();
            ActivityNavigator.startActivity(IndustryActivity.this, MainActivity.class);
        });
    }

    @Override
    public void loadData() {
        Bundle extras = this.extras;
        // A missing extras bundle leaves industry null, so the request goes out with no
        // preselection.
        String industry = null;
        if (extras != null) {
            industry = extras.getString("industry");
        }
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(MineApiService.class).getUserIdentity("industry", null, industry), LoadingTransformer.LoadingType.INIT_LOADING)
                .subscribe(new ResponseObserver<UserIdentityEntity>() {
                    @Override
                    protected void onResponse(Response<UserIdentityEntity> entityResponse) {
                        super.onResponse(entityResponse);
                        // Each response replaces the adapter, so earlier ticks are not carried
                        // over.
                        adapter = new UserIdentityAdapter(entityResponse.list, IndustryActivity.this);
                        recyclerView.setAdapter(adapter);
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores isLead in the saved state under the same key as the launch extra.
        outState.putBoolean("isLead", isLead);
    }
}
