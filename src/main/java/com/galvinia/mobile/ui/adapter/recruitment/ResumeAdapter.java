/*
 * Drives the resume editing list: each ResumeItem's type is used directly as the view type, and
 * onCreateViewHolder maps it to a holder for titles, add rows, work, education, project, skill or
 * achievement entries. Header and footer must sit in the item list itself as types 0 and 1, since
 * neither position nor count is shifted for them; those rows wrap the header and footer views and
 * are never bound.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class ResumeAdapter extends BaseListAdapter<ResumeItem> {

    /**
     * Hides the inherited inflater; onCreateViewHolder uses this one, set in the constructor.
     */
    LayoutInflater inflater;

    public ResumeAdapter(List<ResumeItem> items, Context context) {
        super(items, context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ResumeItem> holder, int position) {
        if (getItemViewType(position) == 0) {
        } else if (getItemViewType(position) == 1) {
        } else {
            // Only item types from 2 up get their ResumeItem and a bindData call.
            holder.item = getItems().get(position);
            holder.bindData();
        }
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public BaseViewHolder<ResumeItem> onCreateViewHolder(ViewGroup parent, int viewType) {

        // Acts as the fallback, so a type with no case, such as 8, still gets a plain holder
        // around the title layout.
        BaseViewHolder<ResumeItem> holder = new BaseViewHolder<>(inflater.inflate(R.layout.item_resume_title, parent, false), context);

        switch (viewType) {
            case 0: //头部
                // Wraps the adapter's header view; the freshly inflated fallback above is dropped.
                holder = new BaseViewHolder<>(header, context);
                break;
            case 1: //尾部
                holder = new BaseViewHolder<>(footer, context);
                break;
            case 2: //标题
                holder = new VHResumeTitle(inflater.inflate(R.layout.item_resume_title, parent, false), context);
                break;
            case 3: //新建item
                holder = new VHResumeAdd(inflater.inflate(R.layout.item_resume_new, parent, false), context);
                break;
            case 4: //公司经历item
                holder = new VHResumeCompany(inflater.inflate(R.layout.item_resume_company, parent, false), context);
                break;
            case 5: //教育经历item
                holder = new VHResumeEducation(inflater.inflate(R.layout.item_resume_education, parent, false), context);
                break;
            case 6:
                holder = new VHResumeProduct(inflater.inflate(R.layout.item_resume_product, parent, false), context);
                break;
            case 7:
                holder = new VHResumeSkill(inflater.inflate(R.layout.item_resume_skill, parent, false), context);
                break;
            case 9:
                holder = new VHResumeAchievement(inflater.inflate(R.layout.item_resume_achievement, parent, false), context);
                break;
        }
        return holder;
    }

}
