/*
 * Horizontal row of five equally wide text buttons, each bound to a platform and a share type. A
 * tap writes that type into the one ShareEntity and passes it to ShareAuthManager for that
 * platform. The callback then runs, even when no entity has been set.
 */
package com.galvinia.mobile.comm.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.entity.ShareEntity;

/**
 * 分享面板: one button per share target in a row. A tap shares the entity set with
 * setShareEntity to that target through ShareAuthManager and then reports to the callback.
 */
public class ShareView extends LinearLayout {

    /**
     * Runs after every tap, whether or not a share was attempted.
     */
    public interface CallBack {
        void onShare();
    }

    /**
     * The same object serves every tap and is changed in place, so the caller's entity ends up
     * holding the last chosen shareType.
     */
    private ShareEntity shareEntity;
    private CallBack callBack;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 20dp converted to pixels for the top and bottom padding.
        int padding = DensityUtils.dp2px(context, 20);
        setPadding(0, padding, 0, padding);
        // shareType 0 is a chat (WeChat friend, QQ) and 1 the timeline (Moments, QZone).
        addTarget("微信", ShareAuthManager.SharePlatform.WX, 0);
        addTarget("朋友圈", ShareAuthManager.SharePlatform.WX, 1);
        addTarget("QQ", ShareAuthManager.SharePlatform.QQ, 0);
        addTarget("QQ空间", ShareAuthManager.SharePlatform.QQ, 1);
        // Weibo has only the type 0 target.
        addTarget("微博", ShareAuthManager.SharePlatform.WB, 0);
    }

    private void addTarget(String label, ShareAuthManager.SharePlatform platform, int shareType) {
        TextView target = new TextView(getContext());
        target.setText(label);
        target.setTextSize(13);
        target.setTextColor(ContextCompat.getColor(getContext(), R.color.darkGreyColor));
        target.setGravity(Gravity.CENTER);
        target.setOnClickListener(v -> share(platform, shareType));
        // Width 0 with weight 1 splits the row evenly among the labels.
        addView(target, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void share(ShareAuthManager.SharePlatform platform, int shareType) {
        if (shareEntity != null) {
            // Set just before sharing, because this one entity is reused for every target.
            shareEntity.shareType = shareType;
            ShareAuthManager.getInstance(getContext()).share(platform, shareEntity);
        }
        if (callBack != null) {
            callBack.onShare();
        }
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
