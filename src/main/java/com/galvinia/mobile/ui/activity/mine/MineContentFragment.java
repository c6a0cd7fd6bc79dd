/*
 * One of two content pages, chosen by the type argument. Type 1 builds a job-centre header and
 * list from company_job_center.json or job_center.json, depending on the stored company-login
 * flag. Any other type builds the mine-centre header and list from mine_center.json. Both pages
 * share the footer and MineAdapter and pass along the parent's MineTabListener. For type 1 the
 * header numbers come from the server: a company login loads statistics and then head info,
 * otherwise only job counts. onResume rebuilds the page when the flag changed, else refreshes.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.user.MineApiService;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.IoUtils;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.entity.mine.CompanyInfoEntity;
import com.galvinia.mobile.entity.mine.JobCountEntity;
import com.galvinia.mobile.entity.mine.MineEntity;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.adapter.mine.MineAdapter;
import com.galvinia.mobile.ui.adapter.mine.MineCenterFooter;
import com.galvinia.mobile.ui.adapter.mine.MineCenterHeaderVM;
import com.galvinia.mobile.ui.adapter.mine.MineJobCenterHeaderVM;

import java.io.IOException;
import java.util.List;

public class MineContentFragment extends BaseFragment {

    @BindView(R.id.app_recycler_view)
    AppRecyclerView appRecyclerView;

    private MineAdapter adapter;

    /**
     * 1 selects the job-centre layout; any other value selects the mine-centre layout.
     */
    public int type;

    private MineCenterFooter footer;

    /**
     * Flag as of the last build; onResume compares it with the stored value to choose between
     * rebuilding and refreshing.
     */
    private boolean isCompanyLogin;

    private MineApiService apiService;
    /**
     * Created only when type is 1, so it is null on the other page.
     */
    private MineJobCenterHeaderVM jobCenterHeaderVM;

    /**
     * Parent fragment as MineTabListener, or null when the parent does not implement it; handed to
     * the header, footer and adapter.
     */
    private MineTabListener tabCallback;

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_recycler_view;
    }

    private void loadCompanyHeadInfo() {
        layoutHelper.bindRequest(apiService.getCompanyHeadInfo(), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<CompanyInfoEntity>() {
                    @Override
                    protected void onData(CompanyInfoEntity data) {
                        super.onData(data);
                        jobCenterHeaderVM.bindCompanyInfo(data);
                    }
                });
    }

    /**
     * Chains the two company requests: head info is requested only after statistics deliver data,
     * so a failed statistics call skips it.
     */
    private void loadCompanyStatistic() {
        layoutHelper.bindRequest(apiService.companyStatistic(), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<JobCountEntity>() {
                    @Override
                    protected void onData(JobCountEntity data) {
                        super.onData(data);
                        if (jobCenterHeaderVM != null) {
                            jobCenterHeaderVM.setData(data);
                        }
                        loadCompanyHeadInfo();
                    }
                });
    }

    /**
     * Job-count load for non-company logins, with no follow-up request.
     */
    private void loadJobCount() {
        layoutHelper.bindRequest(apiService.jobCount(), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<JobCountEntity>() {
                    @Override
                    protected void onData(JobCountEntity data) {
                        super.onData(data);
                        if (jobCenterHeaderVM != null) {
                            jobCenterHeaderVM.setData(data);
                        }
                    }
                });
    }

    //按登录身份刷新头部数据
    private void refreshData() {
        // Non-company logins first pass null to the header's company info, removing any company
        // details shown before.
        if (isCompanyLogin) {
            loadCompanyStatistic();
        } else {
            jobCenterHeaderVM.bindCompanyInfo(null);
            loadJobCount();
        }
    }

    @Override
    public void loadData() {
        // Header choice depends on type; the footer is shared, and setCenterMode gives it the page
        // type.
        if (type == 1) {
            jobCenterHeaderVM = new MineJobCenterHeaderVM(getActivity(), tabCallback);
            appRecyclerView.setHeaderView(jobCenterHeaderVM.getView());
        } else {
            MineCenterHeaderVM headerVM = new MineCenterHeaderVM(getActivity(), tabCallback);
            appRecyclerView.setHeaderView(headerVM.getView());
        }
        footer = new MineCenterFooter(getActivity(), tabCallback);
        footer.setCenterMode(type);
        appRecyclerView.setFooterView(footer.getView());

        try {
            // Read before the asset because it picks the job-centre file and sets the adapter's
            // recruit mode.
            isCompanyLogin = AppPreferences.getInstance(getActivity()).getValue("isCompanyLogin", Boolean.class);
            if (type == 0) {
                // Here only type 0 updates the footer text; onResume does so on every resume for
                // pages other than type 1.
                footer.setCenterText(isCompanyLogin);
            }
            List<MineEntity> mineEntities;
            Gson gson = new Gson();
            String json;
            if (type == 1) {
                json = IoUtils.readString(getActivity().getAssets().open(isCompanyLogin ? "company_job_center.json" : "job_center.json"));
            } else {
                json = IoUtils.readString(getActivity().getAssets().open("mine_center.json"));
            }
            mineEntities = gson.fromJson(json, new TypeToken<List<MineEntity>>() {
            }.getType());

            adapter = new MineAdapter(mineEntities, getActivity(), type, tabCallback);
            adapter.setRecruitMode(isCompanyLogin);
            appRecyclerView.setAdapter(adapter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Server data is loaded only for the job-centre page and only after its header exists,
        // since refreshData writes into jobCenterHeaderVM.
        if (type == 1) {
            refreshData();
        }
    }

    /**
     * type comes from getArgsOrSaved(); a missing "type" key gives 0 under Bundle.getInt, which
     * means the mine-centre page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = RetrofitManager.getInstance().create(MineApiService.class);
        if (getParentFragment() instanceof MineTabListener) {
            tabCallback = (MineTabListener) getParentFragment();
        }
        type = getArgsOrSaved().getInt("type");
    }

    /**
     * Example: a page built for a personal login now reads true, so it stores true and calls
     * loadData again, switching to company_job_center.json and the statistics chain. If the flag
     * is unchanged, it only refreshes the counts. Other pages just update the footer text.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean companyLoginNow = AppPreferences.getInstance(getActivity()).getValue("isCompanyLogin", Boolean.class);
        if (type == 1) {
            if (isCompanyLogin != companyLoginNow) {
                isCompanyLogin = companyLoginNow;
                loadData();
            } else {
                refreshData();
            }
        } else {
            footer.setCenterText(companyLoginNow);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
