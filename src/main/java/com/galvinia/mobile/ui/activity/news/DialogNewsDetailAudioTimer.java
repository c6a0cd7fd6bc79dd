/*
 * Shows a bottom sheet for the audio sleep timer: an on/off switch, four preset durations plus a
 * custom one, and the stop time text, all read from the shared MediaPlayerManager. show registers
 * for the stop time broadcast and dismiss removes it again. updateTimerUi redraws the sheet on
 * each broadcast, and also in onCreate. Switch flips and preset taps start a new timer on the
 * manager, and the expand row and the custom step open ActivityNewsDetailAudioSetting. The value
 * tag on the switch holds the last drawn on/off state, and that state decides what a flip does.
 */
package com.galvinia.mobile.ui.activity.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.MediaPlayerManager;
import com.galvinia.mobile.ui.view.SwitchButton;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class DialogNewsDetailAudioTimer extends Dialog implements DalvoRoBroadcastManager.Receiver<Object>,
        com.galvinia.mobile.ui.view.SwitchButton.OnSwitchCheckedListener {

    @BindView(R.id.tv_tip)
    TextView tvDate;

    @BindView(R.id.v_line)
    View vLing;

    @BindView(R.id.iv_switch)
    SwitchButton sbSwitch;

    @BindView(R.id.ll_expand)
    LinearLayout llExpand;

    /**
     * Index 0 to 3 hold the 15, 30, 60 and 90 minute presets and index 4 holds the custom choice,
     * as updateTimerUi reads them.
     */
    TextView[] stepLabels;
    ImageView[] stepIcons;
    DalvoRoBroadcastManager broadcastManager;
    MediaPlayerManager timerManager;
    Context context;
    boolean suppressCheckCallback;

    public DialogNewsDetailAudioTimer(Context context) {
        super(context, R.style.bottom_dialog);

        broadcastManager = DalvoRoBroadcastManager.getInstance(context);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_news_detail_audio_timer, null);
        setContentView(view);//这里的view是自定义布局的根布局

        ButterKnife.bind(this, this);
        stepIcons = new ImageView[]{
                findViewById(R.id.iv_0),
                findViewById(R.id.iv_1),
                findViewById(R.id.iv_2),
                findViewById(R.id.iv_3),
                findViewById(R.id.iv_4)
        };
        stepLabels = new TextView[]{
                findViewById(R.id.tv_0),
                findViewById(R.id.tv_1),
                findViewById(R.id.tv_2),
                findViewById(R.id.tv_3),
                findViewById(R.id.tv_4)
        };
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The cast needs an Activity context; any other Context throws ClassCastException here.
        timerManager = MediaPlayerManager.getInstance((Activity) context);
        // The tag starts as off, so a flip made before any redraw asks for a 30 minute timer.
        sbSwitch.setTag(R.id.value, false);
        sbSwitch.setOnCheckedChangeListener(this);

        int width = DensityUtils.getScreenWidth(context);

        // Half of one fifth of the screen width: on a 1080 px screen, 1080 / 5 / 2 = 108 px on
        // each side of the line.
        int margin = (int) (width / (double) 5 / 2);


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vLing.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;

        vLing.setLayoutParams(layoutParams);
    }

    void updateTimerUi() {
        // Zero minutes means no timer: the switch is turned off, the options row is hidden, and
        // the code falls through to the off label at the end.
        if (timerManager.getStopMinutes() == 0) {
            sbSwitch.setChecked(false);
            sbSwitch.setTag(R.id.value, false);
            llExpand.setVisibility(View.GONE);
        } else {
            sbSwitch.setChecked(true);
            sbSwitch.setTag(R.id.value, true);
            llExpand.setVisibility(View.VISIBLE);

            stepIcons[0].setImageResource(timerManager.getStopMinutes() == 15 ? R.mipmap.ic_audio_detail_step_1 : R.mipmap.ic_audio_detail_step_0);
            stepIcons[1].setImageResource(timerManager.getStopMinutes() == 30 ? R.mipmap.ic_audio_detail_step_1 : R.mipmap.ic_audio_detail_step_0);
            stepIcons[2].setImageResource(timerManager.getStopMinutes() == 60 ? R.mipmap.ic_audio_detail_step_1 : R.mipmap.ic_audio_detail_step_0);
            stepIcons[3].setImageResource(timerManager.getStopMinutes() == 90 ? R.mipmap.ic_audio_detail_step_1 : R.mipmap.ic_audio_detail_step_0);


            stepLabels[0].setTextColor(ContextCompat.getColor(context, timerManager.getStopMinutes() == 15 ? R.color.blackColor : R.color.darkGreyColor));
            stepLabels[1].setTextColor(ContextCompat.getColor(context, timerManager.getStopMinutes() == 30 ? R.color.blackColor : R.color.darkGreyColor));
            stepLabels[2].setTextColor(ContextCompat.getColor(context, timerManager.getStopMinutes() == 60 ? R.color.blackColor : R.color.darkGreyColor));
            stepLabels[3].setTextColor(ContextCompat.getColor(context, timerManager.getStopMinutes() == 90 ? R.color.blackColor : R.color.darkGreyColor));

            // Any nonzero value other than the four presets, such as 45, marks the custom step;
            // for 30, only stepIcons[1] and stepLabels[1] are highlighted.
            boolean customSelected = (timerManager.getStopMinutes() != 0 && timerManager.getStopMinutes() != 15 && timerManager.getStopMinutes() != 30 && timerManager.getStopMinutes() != 60 && timerManager.getStopMinutes() != 90);

            stepIcons[4].setImageResource(customSelected ? R.mipmap.ic_audio_detail_step_1 : R.mipmap.ic_audio_detail_step_0);
            stepLabels[4].setTextColor(ContextCompat.getColor(context, customSelected ? R.color.blackColor : R.color.darkGreyColor));
            tvDate.setText(timerManager.getStopTimeText());

            // An empty stop time text also falls through to the off label, even while a timer is
            // set.
            if (tvDate.getText().length() >= 1)
                return;
        }

        tvDate.setText("不开启");
    }

    /**
     * A flag set around updateTimerUi swallows the callback that its setChecked may cause.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (suppressCheckCallback) {
            suppressCheckCallback = false;
            return;
        }

        // The tag holds the state drawn last, not the new one: a flip from on asks for 0 minutes
        // and a flip from off asks for 30. Only updateTimerUi and the constructor change the tag,
        // so two flips with no redraw between them send the same value twice.
        timerManager.startStopTimer((Boolean) sbSwitch.getTag(R.id.value) ? 0 : 30);
    }

    @Override
    public void dismiss() {
        // Back presses and outside taps also end up here, since Dialog.cancel calls dismiss, so
        // every way of closing the sheet removes the receiver.
        super.dismiss();
        broadcastManager.unregisterReceiver(this);
    }

    @OnClick({R.id.tv_cancel, R.id.v_outer})
    public void onClickCandel(View v) {
        dismiss();
    }

    @OnClick(R.id.ll_expand)
    public void onClickExpand(View v) {
        // Opens the settings screen without the showSelector extra, unlike the custom step in
        // onClickTimer.
        Intent intent = new Intent(context, ActivityNewsDetailAudioSetting.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_time_0, R.id.tv_time_1, R.id.tv_time_2, R.id.tv_time_3, R.id.tv_time_4, R.id.iv_button_0, R.id.iv_button_1, R.id.iv_button_2, R.id.iv_button_3, R.id.iv_button_4})
    public void onClickTimer(View v) {
        // Each bound view must carry a string tag: "-1" opens settings with the selector, and any
        // other tag is read as minutes, so "60" starts a 60 minute timer; a null tag, or one that
        // is not a number, throws.
        String value = (String) v.getTag();

        // Placing the default label first changes nothing: "-1" is still matched by its own case.
        switch (value) {
            default:
                timerManager.startStopTimer(Integer.parseInt(value));
                break;

            case "-1":
                Intent intent = new Intent(context, ActivityNewsDetailAudioSetting.class);
                intent.putExtra("showSelector", true);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = getContext().getResources().getDisplayMetrics().widthPixels;
        attributes.height = getContext().getResources().getDisplayMetrics().heightPixels;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);

        // onCreate runs only on the first show, so later shows are redrawn only when the broadcast
        // arrives.
        suppressCheckCallback = true;
        updateTimerUi();
        suppressCheckCallback = false;
    }


    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object params) {
        switch (intent.getAction()) {
            case "com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP_TIME":
                // Set around updateTimerUi so the setChecked it performs does not start a new
                // timer, and cleared after it, as setChecked calls back only on a change.
                suppressCheckCallback = true;
                updateTimerUi();
                suppressCheckCallback = false;
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Registration comes after super.show, so the first redraw in onCreate has already run;
        // each show is matched by the unregister in dismiss.
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_PLAYER_STOP_TIME");
    }
}
