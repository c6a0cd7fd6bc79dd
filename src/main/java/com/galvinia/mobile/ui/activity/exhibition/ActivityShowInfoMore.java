/*
 * Shows a block of HTML passed in the launching intent as styled, tappable text with a toolbar and
 * a back button. loadData reads the HTML, renders it into the text view and swaps which of the two
 * bound views is visible.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.ui.activity.BaseActivity;

public class ActivityShowInfoMore extends BaseActivity {

    @BindView(R.id.webView)
    AppWebView appWebView;
    private String infoHtml;
    @BindView(R.id.web_tv)
    TextView webTV;

    @Override
    public int getIconResId() {
        return R.mipmap.global_show_info;
    }

    @Override
    public void loadData() {
        // The HTML arrives under the intent extra key "imageType", despite what the key's name
        // suggests.
        infoHtml = getIntent().getStringExtra("imageType");
        webTV.setText(Html.fromHtml(infoHtml));
        // LinkMovementMethod lets taps on links inside the spanned text be followed rather than
        // ignored.
        webTV.setMovementMethod(LinkMovementMethod.getInstance());


        // The web view stays bound but hidden, and only the text view displays the content.
        webTV.setVisibility(View.VISIBLE);
        appWebView.setVisibility(View.GONE);


    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_show_info_more;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_exhibition_info;
    }

    @OnClick(R.id.btn_back)
    public void onClickBack(View view){
        // Closing the activity is all the back button does.
        finish();
    }
}
