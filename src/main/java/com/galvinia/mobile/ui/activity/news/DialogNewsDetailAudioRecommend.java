/*
 * Shows a bottom sheet dialog with a list of recommended audio items and a cancel control. The
 * constructor inflates the layout, binds the fields and installs a RecommendAdapter, and onCreate
 * then stretches the window over the screen. Every way out dismisses the dialog: a row tap goes
 * through onClick, and a tap on the cancel text or the outer area goes through onClickCancel.
 */
package com.galvinia.mobile.ui.activity.news;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.widget.EmptyView;

public class DialogNewsDetailAudioRecommend extends Dialog implements View.OnClickListener {

    @BindView(R.id.rv_data)
    RecyclerView recyclerView;

    @BindView(R.id.empty_view)
    EmptyView emptyView;

    RecommendAdapter adapter;

    public DialogNewsDetailAudioRecommend(Context context) {
        super(context, R.style.bottom_dialog);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_news_detail_audio_recommend, null);
        setContentView(view);//这里的view是自定义布局的根布局

        // Binding reads views from the dialog's own content, so it must come after setContentView
        // and before recyclerView is first used below.
        ButterKnife.bind(this, this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecommendAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Receives taps on every list row, because each RecommendViewHolder registers the dialog as
     * its click listener.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @OnClick({R.id.tv_cancel, R.id.v_outer})
    public void onClickCancel(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Width and height are set to the full display size in pixels, and bottom gravity keeps
        // the sheet against the lower edge.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = getContext().getResources().getDisplayMetrics().widthPixels;
        attributes.height = getContext().getResources().getDisplayMetrics().heightPixels;
        attributes.gravity = Gravity.BOTTOM ;
        getWindow().setAttributes(attributes);
        emptyView.setVisibility(View.GONE);
    }


    /**
     * Reports a constant 20 rows, each inflated from the same item layout.
     */
    class RecommendAdapter extends RecyclerView.Adapter<RecommendViewHolder> {

        LayoutInflater inflater;

        public RecommendAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(RecommendViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            LogUtils.log("getItemCount");
            return 20;
        }

        @Override
        public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LogUtils.log("onCreateViewHolder");
            // Inflating with a null parent and attach set to false returns the row unattached, so
            // the RecyclerView can add it itself; the root's XML layout parameters are not
            // applied.
            return new RecommendViewHolder(DialogNewsDetailAudioRecommend.this,
                    inflater.inflate(R.layout.itme_dialog_news_detail_audio_recommend, null, false));
        }
    }


    class RecommendViewHolder extends RecyclerView.ViewHolder {

        /**
         * The listener is passed in rather than taken from the enclosing dialog, and the adapter
         * always passes the dialog itself.
         */
        public RecommendViewHolder(View.OnClickListener listener, View itemView) {
            super(itemView);
            itemView.setOnClickListener(listener);

            LinearLayout ll = itemView.findViewById(R.id.ll);

            TextView tvTitle = itemView.findViewById(R.id.tv_title);

            TextView tvTitleSub = itemView.findViewById(R.id.tv_title_sub);


        }
    }
}
