/*
 * Lets the user pick a stop timer for audio playback and toggle a stop setting, both held in the
 * shared MediaPlayerManager. Each of six rows carries a string tag. The tag "-1" opens MyDialog to
 * choose hours and minutes, and any other tag is parsed as minutes and passed to startStopTimer.
 * After every change, loadData reads the manager again and redraws the switch, each row's icon and
 * the remaining-time text. onViewBound must build both view arrays and the dialog before the first
 * loadData, because loadData indexes both arrays at 0 to 5.
 */
package com.galvinia.mobile.ui.activity.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.MediaPlayerManager;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.view.NumberPickerView;
import com.galvinia.mobile.ui.view.SwitchButton;

public class ActivityNewsDetailAudioSetting extends BaseActivity {

    @BindView(R.id.sb_switch)
    SwitchButton sbSwitch;
    /**
     * Parallel to iconImageViews: index i belongs to row i, and loadData relies on indexes 0 to 5
     * standing for 0, 15, 30, 60 and 90 minutes and then the custom row.
     */
    TextView timeTextViews[];
    ImageView iconImageViews[];

    MediaPlayerManager audioTimerSettings;
    MyDialog timerDialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_news_details_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_audio_timer_setting;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        asBaseActivity();
        audioTimerSettings = MediaPlayerManager.getInstance(this);
        timeTextViews = new TextView[]{
                (TextView) findViewById(R.id.tv_01),
                (TextView) findViewById(R.id.tv_11),
                (TextView) findViewById(R.id.tv_21),
                (TextView) findViewById(R.id.tv_31),
                (TextView) findViewById(R.id.tv_41),
                (TextView) findViewById(R.id.tv_51),
        };
        iconImageViews = new ImageView[]{
                (ImageView) findViewById(R.id.iv_0),
                (ImageView) findViewById(R.id.iv_1),
                (ImageView) findViewById(R.id.iv_2),
                (ImageView) findViewById(R.id.iv_3),
                (ImageView) findViewById(R.id.iv_4),
                (ImageView) findViewById(R.id.iv_5),
        };
        audioTimerSettings.setProgressEnabled(false);
        sbSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Writes the checked state passed in isChecked, so the stored setting follows the switch.
            audioTimerSettings.setStopFinished(isChecked);
        });
        // Fires after the dialog's positive button. For example, 1 h 30 min arrives as 90, which
        // matches the fixed 90 row, so loadData highlights row 4 rather than the custom row.
        timerDialog = new MyDialog(this, totalMinute -> {
            audioTimerSettings.startStopTimer(totalMinute);
            loadData();
        });
        loadData();
    }

    @OnClick({R.id.rl_0, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5})
    public void onClickItem(View view) {
        // The tag must be a String, or the cast fails. Any tag other than "-1" that is not an
        // integer makes parseInt throw.
        String minuteString = (String) view.getTag();
        switch (minuteString) {
            case "-1": {
                // Only shows the dialog when it is not already on screen.
                if (!timerDialog.isShowing())
                    timerDialog.show();
            }
            break;
            default: {
                // For example, tag "30" starts a 30-minute timer, then loadData puts the icon and
                // remaining-time text on row 2.
                audioTimerSettings.startStopTimer(Integer.parseInt(minuteString));
                loadData();
            }
        }
    }

    public void loadData() {
        // Every row is derived only from getStopMinutes: a fixed row lights up when the stored
        // minutes equal its value exactly.
        sbSwitch.setChecked(audioTimerSettings.isStopFinished());
        sbSwitch.setTag(R.id.value, audioTimerSettings.isStopFinished());

        // Row 0 never shows time text; only its icon appears, and only when the stored minutes are
        // 0.
        timeTextViews[0].setVisibility(View.GONE);
        iconImageViews[0].setVisibility(audioTimerSettings.getStopMinutes() == 0 ? View.VISIBLE : View.GONE);
        timeTextViews[1].setText(audioTimerSettings.getStopMinutes() == 15 ? audioTimerSettings.getStopTimeText() : "");
        iconImageViews[1].setVisibility(audioTimerSettings.getStopMinutes() == 15 ? View.VISIBLE : View.GONE);

        timeTextViews[2].setText(audioTimerSettings.getStopMinutes() == 30 ? audioTimerSettings.getStopTimeText() : "");
        iconImageViews[2].setVisibility(audioTimerSettings.getStopMinutes() == 30 ? View.VISIBLE : View.GONE);

        timeTextViews[3].setText(audioTimerSettings.getStopMinutes() == 60 ? audioTimerSettings.getStopTimeText() : "");
        iconImageViews[3].setVisibility(audioTimerSettings.getStopMinutes() == 60 ? View.VISIBLE : View.GONE);

        timeTextViews[4].setText(audioTimerSettings.getStopMinutes() == 90 ? audioTimerSettings.getStopTimeText() : "");
        iconImageViews[4].setVisibility(audioTimerSettings.getStopMinutes() == 90 ? View.VISIBLE : View.GONE);

        boolean showCustom = false;
        // Any value outside -1, 0, 15, 30, 60 and 90 counts as custom, so 45 lights row 5 with its
        // time text. A value of -1 lights no row at all, since it also matches none of the fixed
        // rows.
        switch (audioTimerSettings.getStopMinutes()) {
            case -1:
            case 0:
            case 15:
            case 30:
            case 60:
            case 90:
                break;
            default:
                showCustom = true;
                break;
        }
        timeTextViews[5].setText(showCustom ? audioTimerSettings.getStopTimeText() : "");
        iconImageViews[5].setVisibility(showCustom ? View.VISIBLE : View.GONE);
    }

    /**
     * 停止倒计时对话框
     */
    public static class MyDialog extends Dialog {

        @BindView(R.id.np_hours)
        NumberPickerView npHours;
        @BindView(R.id.np_minutes)
        NumberPickerView npMinutes;
        /**
         * May be null; onClickPositive then only dismisses.
         */
        TimeSelectListener timeSelectListener;

        public MyDialog(Context context, TimeSelectListener timeSelectListener) {
            super(context, R.style.bottom_dialog);
            this.timeSelectListener = timeSelectListener;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_news_detail_audio_setting, null);
            setContentView(contentView);

            // Binds the dialog as both target and view source, so it must follow setContentView;
            // npHours and npMinutes are used right after it.
            ButterKnife.bind(this, this);
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
            MediaPlayerManager.getInstance((Activity) context);
            npHours.setDisplayedValues(buildHourOptions(), true);
            npMinutes.setDisplayedValues(buildMinuteOptions(), true);

        }

        /**
         * Thirteen labels, "0" to "12", so the hour picker tops out at 12 hours.
         */
        String[] buildHourOptions() {
            String options[] = new String[13];
            for (int i = 0; i < options.length; i++) {
                options[i] = String.valueOf(i);
            }
            return options;
        }

        /**
         * Sixty labels, "0" to "59".
         */
        String[] buildMinuteOptions() {
            String options[] = new String[60];
            for (int i = 0; i < options.length; i++) {
                options[i] = String.valueOf(i);
            }
            return options;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            //设置窗口大小及显示位置
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both dimensions use the full display size in pixels.
            lp.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
            lp.height = this.getContext().getResources().getDisplayMetrics().heightPixels;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }

        /**
         * Dismisses without calling the listener, so the stored timer stays unchanged.
         */
        @OnClick({R.id.tv_cancel, R.id.v_outer})
        public void onClickCancel(View view) {
            dismiss();
        }


        @OnClick(R.id.tv_positive)
        public void onClickPositive(View view) {
            if (timeSelectListener != null) {
                // The labels are the decimal strings built by buildHourOptions and
                // buildMinuteOptions, so parseInt always gets digits. For example, 2 and 5 give 2
                // * 60 + 5 = 125, and the largest result is 12 * 60 + 59 = 779. Choosing 0 and 0
                // sends 0, which loadData then shows on row 0.
                int hours = Integer.parseInt(npHours.getContentByCurrValue());
                int minutes = Integer.parseInt(npMinutes.getContentByCurrValue());
                int totalMinute = hours * 60 + minutes;
                timeSelectListener.onTimeSelected(totalMinute);
            }
            // Dismisses whether or not a listener was set.
            dismiss();
        }

        interface TimeSelectListener {
            void onTimeSelected(int totalMinute);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the showSelector extra set to true, the dialog opens on every resume, not only the
        // first; without the extra the value defaults to false.
        if (getIntent().getBooleanExtra("showSelector", false)) {
            timerDialog.show();
        }
    }

}
