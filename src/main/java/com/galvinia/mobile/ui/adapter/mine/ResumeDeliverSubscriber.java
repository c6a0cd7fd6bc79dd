/*
 * Handles the server reply to a résumé delivery made from one row of FavoriteAdapterResume. Two
 * reply codes bypass normal handling: they show the server message and open ActivityResumeMine.
 * Any other reply is passed to ResponseObserver. onData sets the row's job status to 1, redraws
 * the list and shows a toast.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.app.Activity;
import android.content.Context;

import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.news.JobInfoEntity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityResumeMine;

class ResumeDeliverSubscriber extends ResponseObserver<String> {
    final FavoriteAdapterResume.VH holder;
    final Context context;
    final JobInfoEntity entity;

    ResumeDeliverSubscriber(FavoriteAdapterResume.VH holder, Context context, JobInfoEntity entity) {
        this.holder = holder;
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onNext(Response<String> response) {
        // response.code must be non-null, because equals is called on it. Replies with these two
        // codes are never passed to super.onNext, and context must be an Activity for the launch.
        if (response.code.equals("1216037") || response.code.equals("1216043")) {
            if (ListUtils.isNotEmpty(response.message)) {
                holder.adapter.activity.toast(response.message);
            }
            ActivityResumeMine.launch(((Activity) context));
        } else {
            super.onNext(response);
        }
    }

    @Override
    protected void onData(String data) {
        super.onData(data);
        // status is set before notifyDataSetChanged, so the redraw of every row already sees
        // status 1 for this entity.
        entity.status = 1;
        holder.adapter.notifyDataSetChanged();
        holder.adapter.activity.toast("投递成功");
    }
}
