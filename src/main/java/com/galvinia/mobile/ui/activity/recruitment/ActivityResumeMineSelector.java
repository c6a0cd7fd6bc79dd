/*
 * Lets the user pick up to a set number of entries from a two-level list loaded from the
 * recruitment API. The left list shows the groups, and the right list shows the chosen group's
 * entries two per row. Callers launch it through start with a type, a limit and the codes already
 * chosen, then read the chosen codes and their display names from the result intent. The code list
 * selectedSn is state shared by both adapters: they read it to draw counts and highlights, the
 * right adapter's clicks change it, and each change refreshes both lists. Groups are flattened
 * once on load, so the adapters only ever see one level of entries.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.entity.recruitment.RecruitmentBaseInfo;
import com.galvinia.mobile.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择求职意向
 */
public class ActivityResumeMineSelector extends BaseActivity {
    @BindView(R.id.lv_left) ListView lvLeft;
    @BindView(R.id.lv_right) ListView lvRight;
    LeftAdapter leftAdapter;
    RightAdapter rightAdapter;

    /**
     * Group whose entries the right list shows; LeftAdapter compares it by reference to highlight
     * its row, and it stays null until the first non-empty response.
     */
    private RecruitmentBaseInfo selectedGroup;
    /**
     * Chosen codes in the order they were tapped; onViewBound makes sure it is never null, so the
     * contains, add and remove calls need no null checks.
     */
    private ArrayList<String> selectedSn;
    /**
     * maxCount comes from the "max" extra and defaults to 3; type comes from "type" and defaults
     * to 0, which getTypeKey treats as region.
     */
    private int maxCount, type;
    /**
     * Null until a non-empty list arrives; while null, the positive button does nothing and both
     * adapters report zero rows.
     */
    private List<RecruitmentBaseInfo> groups;

    /**
     * Maps type to the key sent to resumeBaseInfo: 1 gives "position", 2 gives "industry", and any
     * other value, including the default 0, gives "region".
     */
    private String getTypeKey() {
        if (type == 1) {
            return "position";
        } else if (type == 2) {
            return "industry";
        } else {
            return "region";
        }
    }

    /**
     * Packs the arguments under the same keys onViewBound reads; the result extras from
     * onClickPositive come back to the caller's onActivityResult with requestCode.
     */
    public static void start(Activity activity, String title, int type, int max, ArrayList<String> selectedSN, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("max", max);
        bundle.putString("title", title);
        bundle.putStringArrayList("selectedSN", selectedSN);
        ActivityNavigator.startActivityForResult(activity, ActivityResumeMineSelector.class, bundle, requestCode);
    }

    /**
     * Turns a pipe-joined string into a list, for example "a|b|c" into [a, b, c]; it returns null
     * for empty input, and onViewBound then treats that as an empty selection.
     */
    public static ArrayList<String> splitSelected(String selectedSN) {
        if (!ListUtils.isNotEmpty(selectedSN)) return null;
        ArrayList<String> selectedSNList = new ArrayList<>();
        // The pipe is escaped because split takes a regex, where a bare | would match the empty
        // string; as with any String.split, trailing empty pieces are dropped.
        String[] selectedArray = selectedSN.split("\\|");
        for(int i = 0; i < selectedArray.length; i++) selectedSNList.add(selectedArray[i]);
        return selectedSNList;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_resume_mine_selector;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        this.type = getIntent().getIntExtra("type", 0);
        this.maxCount = getIntent().getIntExtra("max", 3);
        this.selectedSn = getIntent().getStringArrayListExtra("selectedSN");
        if(this.selectedSn == null) this.selectedSn = new ArrayList<>();
        if(ListUtils.isNotEmpty(getIntent().getStringExtra("title"))){
            swipeBackHelper.setTitle(getIntent().getStringExtra("title"));
        }
    }

    /**
     * Fetches the group tree for the current type. A non-empty list removes the empty view,
     * selects the first group, flattens every group and builds both adapters. An empty list shows
     * the EMPTY state. A failure routed through showToast shows the ERROR state, and the reload
     * listener from loadData can retry from there.
     */
    void loadGroups() {
        RecruitmentApiService apiService = RetrofitManager.getInstance().create(RecruitmentApiService.class);
        swipeBackHelper.bindRequest(apiService.resumeBaseInfo(getTypeKey()), LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<RecruitmentBaseInfo>() {
            @Override
            protected void showToast(String tip) {
                super.showToast(tip);
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }

            @Override
            protected void onResponse(Response<RecruitmentBaseInfo> response) {
                super.onResponse(response);
                if(ListUtils.isNotEmpty(response.list)) {
                    swipeBackHelper.removeEmptyView();
                    groups = response.list;
                    // 默认第一个
                    selectedGroup = groups.get(0);
                    // 结构差不多变成一层
                    for (RecruitmentBaseInfo group : groups) {
                        // A child that has children of its own is replaced by those children, and
                        // a childless child is kept as is: [A(a1, a2), B] becomes [a1, a2, B].
                        // Only one level is lifted, and every later lookup uses this flattened
                        // list.
                        List<RecruitmentBaseInfo> tmp = new ArrayList<>();
                        for(int i = 0; i < group.childs.size(); i++){
                            RecruitmentBaseInfo child = group.childs.get(i);
                            if(ListUtils.isNotEmpty(child.childs)){
                                if(ListUtils.isNotEmpty(child.childs)) tmp.addAll(child.childs);
                            }else{
                                tmp.add(child);
                            }
                        }
                        group.childs = tmp;
                    }
                    // The adapters are created only after groups and selectedGroup are set,
                    // because getCount and getView in both adapters read them.
                    lvLeft.setAdapter(leftAdapter = new LeftAdapter());
                    lvRight.setAdapter(rightAdapter = new RightAdapter());
                } else {
                    swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                }
            }
        });
    }

    @Override
    public int getTitleResId() {
        return R.string.resume_intention;
    }

    @Override
    public void loadData() {
        // The reload listener is registered before the first request so that a failed load can be
        // retried from the empty view.
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadGroups());
        loadGroups();
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel(View view){
        if(ListUtils.isNotEmpty(selectedSn)){
            selectedSn.clear();
            if(leftAdapter != null) leftAdapter.notifyDataSetChanged();
            if(rightAdapter != null) rightAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_positive)
    public void onClickPositive(View view){
        if(groups == null)  return;
        ArrayList<String> selectedName = new ArrayList<>();
        for(int i = 0; groups != null && i < groups.size(); i++) {
            RecruitmentBaseInfo group = groups.get(i);
            for (int j = 0; group.childs != null && j < group.childs.size(); j++) {
                RecruitmentBaseInfo child = group.childs.get(j);
                if(selectedSn.contains(child.sn)) {
                    selectedName.add(child.nameCn);
                }
            }
        }
        Intent intent = new Intent().putExtra("type", type)
                .putExtra("selectedSN", selectedSn)
                .putExtra("selectedName", selectedName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * One row per group. Each row shows the group name, a flag and a white background when the
     * group is selectedGroup, and a count of its chosen entries that is hidden at zero. Tapping a
     * row switches selectedGroup and refreshes both lists.
     */
    class LeftAdapter extends BaseAdapter implements View.OnClickListener {

        /**
         * Counts the entries whose sn appears in selectedSn; returns 0 for a null or empty list.
         */
        int countSelected(List<RecruitmentBaseInfo> childs){
            int count = 0;
            if(ListUtils.isNotEmpty(childs)){
                for (RecruitmentBaseInfo next : childs) {
                    if (selectedSn.contains(next.sn)) {
                        count++;
                    }
                }
            }
            return count;
        }

        @Override
        public int getCount() {
            return groups == null ? 0 : groups.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if(view == null){
                view = inflater.inflate(R.layout.item_recruitment_search, viewGroup, false);
                // The listener is attached only when the row is inflated; recycled rows keep it,
                // so each bind only has to refresh the position tag.
                view.setOnClickListener(this);
            }
            RecruitmentBaseInfo baseInfo = groups.get(i);
            // Stores the row index under R.id.position so that onClick can look the group up in
            // groups.
            view.setTag(R.id.position, i);
            RelativeLayout rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
            View v = view.findViewById(R.id.v_flag);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            // Reference comparison, which works because selectedGroup is always taken from the
            // same groups list.
            if(selectedGroup == baseInfo){
                v.setVisibility(View.VISIBLE);
                rlRoot.setBackgroundColor(Color.WHITE);
            }else{
                v.setVisibility(View.INVISIBLE);
                rlRoot.setBackgroundColor(Color.TRANSPARENT);
            }
            tv.setText(baseInfo.nameCn);
            int selectedCount = countSelected(baseInfo.childs);
            tv = (TextView) view.findViewById(R.id.tv_selected);
            tv.setText(String.valueOf(selectedCount));
            tv.setVisibility(selectedCount <= 0 ? View.INVISIBLE : View.VISIBLE);
            return view;
        }

        @Override
        public void onClick(View view) {
            selectedGroup = groups.get((int) view.getTag(R.id.position));
            notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lays out the selected group's entries two per row, giving ceil(n / 2) rows: 5 entries make 3
     * rows, and the last row has only a left cell. A tap toggles the entry in selectedSn.
     */
    class RightAdapter extends BaseAdapter implements View.OnClickListener{

        @Override
        public int getCount() {
            if(selectedGroup == null) return 0;
            if(selectedGroup.childs == null) return 0;
            return (int) Math.ceil(selectedGroup.childs.size() / 2d);
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if(view == null){
                view = inflater.inflate(R.layout.item_recruitment_search_data_two, viewGroup, false);
                view.findViewById(R.id.tv_left).setOnClickListener(this);
                view.findViewById(R.id.tv_right).setOnClickListener(this);
            }
            List<RecruitmentBaseInfo> childs = selectedGroup.childs;
            // Row i shows entries 2i and 2i + 1; for i = 2 these are indices 4 and 5.
            int index1 = i * 2;
            int index2 = index1 + 1;
            TextView tv1 = (TextView) view.findViewById(R.id.tv_left), tv2 = (TextView) view.findViewById(R.id.tv_right);

            // index1 is below the size for every row under getCount, because 2i is at most n - 1,
            // so the left cell never needs hiding.
            if(index1 < childs.size()){
                tv1.setTag(R.id.position, index1);
                tv1.setText(childs.get(index1).nameCn);
                tv1.setBackgroundResource(selectedSn.contains(childs.get(index1).sn) ? R.color.orangeColor : R.drawable.bg_border_recruitment_icon);
            }
            if(index2 < childs.size()){
                // Visibility is set again on every bind because a recycled row may have been
                // hidden for an odd-length last row.
                tv2.setVisibility(View.VISIBLE);
                tv2.setTag(R.id.position, index2);
                tv2.setText(childs.get(index2).nameCn);
                tv2.setBackgroundResource(selectedSn.contains(childs.get(index2).sn) ? R.color.orangeColor : R.drawable.bg_border_recruitment_icon);
            }else{
                tv2.setVisibility(View.INVISIBLE);
            }
            // The bottom view is shown only on the last row.
            view.findViewById(R.id.v_bottom).setVisibility(i < getCount() - 1 ? View.GONE : View.VISIBLE);
            return view;
        }

        @Override
        public void onClick(View view) {
            // Removes a chosen entry; otherwise adds it unless maxCount codes are already chosen,
            // in which case a toast shows the limit and nothing changes. With max 3 and 3 chosen,
            // a fourth tap is refused.
            RecruitmentBaseInfo baseInfo = selectedGroup.childs.get((int) view.getTag(R.id.position));
            if(selectedSn.contains(baseInfo.sn)){
                selectedSn.remove(baseInfo.sn);
            }else{
                // The limit counts codes chosen across all groups, not just the current one.
                if(selectedSn.size() >= maxCount) {
                    toast(String.format("最多选择%1$d个", maxCount));
                    return;
                }
                selectedSn.add(baseInfo.sn);
            }
            notifyDataSetChanged();
            // The left list is refreshed too, so its per-group counts follow the change.
            leftAdapter.notifyDataSetChanged();
        }
    }
}
