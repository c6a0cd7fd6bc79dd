/*
 * Shows short toasts centered on the screen: either plain text, or a custom layout with an icon
 * above text in a chosen color.
 */
package com.galvinia.mobile.comm.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jjrw.mobile.R;

public class ToastUtils {

    public static void showToast(Context context,String text) {
        Toast toast = Toast.makeText(context,text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showIconToast(Context context,String text,int resId,int colorId){
        Toast toast = new Toast(context);
        //第一个参数表示toast显示的位置，比如在中间的位置
        //单位：像素px
        toast.setGravity(Gravity.CENTER,0,0);
        //获取自定义Toast布局
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast,null);
        // The layout_toast layout must contain a TextView with the id tv.
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText(text);
        //非必须，添加toast提示图片
        Drawable drawable = ContextCompat.getDrawable(context,resId);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The second slot is the top position, so the icon sits above the text.
        tv.setCompoundDrawables(null, drawable , null, null);
        // colorId is a color resource id, not a color value; resId likewise must name a drawable
        // resource.
        tv.setTextColor(ContextCompat.getColor(context,colorId));
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        //显示toast
        toast.show();
    }
}
