/*
 * Lets the note editor pick either a note type or a visibility and returns the pick as the
 * activity result. onViewBound reads the "type" and "typeId" extras, creates the adapter and wires
 * row taps. loadData then fills the shared choices list, either with the fixed visibility pair or
 * from the getNoteType request. ChoiceAdapter draws that list and ticks the row whose code equals
 * selectedCode, and onChoose sends the tapped entity back. loadData uses the adapter that
 * onViewBound creates, so it relies on onViewBound running first.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.entity.exhibition.NotesTypeEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one choice for the note editor. The "type" extra says which: 1 the note type, loaded from
 * getNoteType, or 2 the visibility, a fixed pair. "typeId" is the code chosen now and is ticked.
 * A tap returns the choice as the Serializable extra "type", with result code 102 for a note type
 * and 101 for a visibility, the codes ActivityExhibitionNoteAdd reads for request code 200.
 */
public class ActivityExhibitionNoteSelector extends BaseActivity {

    /**
     * Values of the "type" extra; both the result code and the name table branch on them.
     */
    private static final int TYPE_NOTE_TYPE = 1;
    private static final int TYPE_VISIBILITY = 2;

    ListView listView;

    private int type;
    private String selectedCode;
    private List<NotesTypeEntity> choices = new ArrayList<>();
    private ChoiceAdapter adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_exhibition_note_selector;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // A missing extra falls back to the note type mode.
        type = getIntent().getIntExtra("type", TYPE_NOTE_TYPE);
        // May be null, and then no row is ticked.
        selectedCode = getIntent().getStringExtra("typeId");
        swipeBackHelper.setTitle(type == TYPE_VISIBILITY ? "可见范围" : "笔记类型");
        listView = findViewById(R.id.lv_selector);
        listView.setAdapter(adapter = new ChoiceAdapter());
        // No header rows are added here, so the click position indexes choices directly.
        listView.setOnItemClickListener((parent, view, position, id) -> onChoose(choices.get(position)));
    }

    @Override
    public void loadData() {
        if (type == TYPE_VISIBILITY) {
            // The two visibility codes the note editor knows: "1" everyone, "2" only me.
            choices.add(newChoice("1"));
            // No request is made, so the loading view is never shown and no reload listener is set
            // for this mode.
            choices.add(newChoice("2"));
            adapter.notifyDataSetChanged();
            return;
        }
        swipeBackHelper.showLoading();
        // A retry from the empty view switches it back to LOADING before calling loadNoteTypes
        // again.
        swipeBackHelper.getEmptyView().setReloadListener(() -> {
            swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.LOADING);
            loadNoteTypes();
        });
        loadNoteTypes();
    }

    private NotesTypeEntity newChoice(String code) {
        NotesTypeEntity entity = new NotesTypeEntity();
        entity.code = code;
        return entity;
    }

    private void loadNoteTypes() {
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class).getNoteType(),
                LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<NotesTypeEntity>() {
            @Override
            protected void onResponse(Response<NotesTypeEntity> response) {
                super.onResponse(response);
                // A null or empty list shows EMPTY and leaves choices unchanged.
                if (!ListUtils.isNotEmpty(response.list)) {
                    swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                    return;
                }
                // Clearing first makes a reload replace the rows instead of adding to them.
                choices.clear();
                choices.addAll(response.list);
                adapter.notifyDataSetChanged();
                swipeBackHelper.removeEmptyView();
            }

            @Override
            protected void showToast(String message) {
                super.showToast(message);
                // Any message passed to showToast also marks the view as failed, so the reload
                // listener becomes reachable.
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        });
    }

    private void onChoose(NotesTypeEntity choice) {
        Intent intent = new Intent();
        // A visibility choice carries only its code, while a loaded note type carries whatever the
        // response filled in.
        intent.putExtra("type", choice);
        setResult(type == TYPE_VISIBILITY ? 101 : 102, intent);
        finish();
    }

    /**
     * The same names the note editor shows for these codes; an unknown code is shown as it is.
     */
    private String getChoiceName(String code) {
        // A row whose code is null shows blank text.
        if (code == null) {
            return "";
        }
        // The same code maps to different names in each mode; for example "1" is a visibility in
        // one and an exhibition note in the other.
        if (type == TYPE_VISIBILITY) {
            switch (code) {
                case "1":
                    return "所有人可见";
                case "2":
                    return "仅自己可见";
            }
        } else {
            switch (code) {
                case "1":
                    return "展会笔记";
                case "2":
                    return "工厂笔记";
                case "3":
                    return "看店笔记";
            }
        }
        // Reached when no case matches, so a note type code "4" is shown as "4".
        return code;
    }

    class ChoiceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return choices.size();
        }

        @Override
        public Object getItem(int position) {
            return choices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change whenever the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because getView only ever creates plain TextViews.
            TextView textView = (TextView) convertView;
            // Styling is set only when the row is created, and a recycled row keeps it.
            if (textView == null) {
                textView = new TextView(ActivityExhibitionNoteSelector.this);
                textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(ActivityExhibitionNoteSelector.this, 50)));
                int padding = DensityUtils.dp2px(ActivityExhibitionNoteSelector.this, 15);
                textView.setPadding(padding, 0, padding, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setTextColor(ContextCompat.getColor(ActivityExhibitionNoteSelector.this, R.color.blackColor));
            }
            NotesTypeEntity choice = choices.get(position);
            // The name depends on the current mode as well as the code.
            textView.setText(getChoiceName(choice.code));
            // Rows are recycled, so the tick is set or cleared on every bind.
            boolean selected = choice.code != null && choice.code.equals(selectedCode);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? R.mipmap.ic_tick_black : 0, 0);
            return textView;
        }
    }
}
