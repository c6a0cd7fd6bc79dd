/*
 * Declares a NewsEntity item view with one AppWebView bound from appWebView. Calling getLayoutId()
 * throws AbstractMethodError, and the protected constructor passes null to the base class.
 */
package com.galvinia.mobile.ui.activity.bid;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.item.BaseItemView;

public class HeaderBidDetail extends BaseItemView<NewsEntity> {
    @BindView(R.id.appWebView)
    AppWebView webView;

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    protected HeaderBidDetail() {
        super(null);
    }
}
