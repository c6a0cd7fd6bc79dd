/*
 * Base holder for exhibition rows that opens the detail screen when the row is tapped, passing the
 * bound exhibition's id under the key "exhibitionId".
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.entity.exhibition.ExhibitionEntity;
import com.galvinia.mobile.ui.activity.exhibition.ActivityExhibitionDetail;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

public class VHExhibition extends BaseViewHolder<ExhibitionEntity> {

    public VHExhibition(View itemView, Context context) {
        super(itemView, context);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = new Bundle();
                arguments.putString("exhibitionId", item.id);
                // The item is read at click time, so the id is the one last bound, and the context
                // must be an Activity or the cast fails.
                ActivityNavigator.startActivity((Activity) context, ActivityExhibitionDetail.class, arguments);
            }
        });
    }

}
