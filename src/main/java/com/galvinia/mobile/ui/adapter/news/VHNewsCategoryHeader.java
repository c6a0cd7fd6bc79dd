/*
 * Renders the header row of a news category list: the category's cover and avatar images, its name
 * and intro, and a follow button whose icon, text and colour reflect the subscription state. The
 * constructor wires three tappable areas to this holder and builds a separate bitmap request for
 * the avatar with its own placeholder; bindData then reads everything from item.category. Taps are
 * forwarded to the hosting context only when that context implements the nested
 * CategoryActionListener, so a host that does not implement it gets a header whose buttons do
 * nothing.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.galvinia.mobile.entity.news.NewsCategory;
import com.galvinia.mobile.entity.news.NewsCategoryItem;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class VHNewsCategoryHeader extends BaseViewHolder<NewsCategoryItem> implements View.OnClickListener {

    @BindView(R.id.iv)
    ScaleImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_subscript)
    TextView tvSubscribe;
    @BindView(R.id.rl_subscript)
    RelativeLayout rlSubscript;
    @BindView(R.id.rl_shere)
    RelativeLayout rlShare;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;

    /**
     * Avatar-only request, built once per holder, so the round avatar falls back to
     * ic_placeholder_news_category_h rather than the id returned by getPlaceholderResId.
     */
    protected RequestBuilder<Bitmap> avatarRequest;

    public VHNewsCategoryHeader(View itemView, Context context) {
        super(itemView, context);
        // The views are used as soon as super returns, so the base constructor must already have
        // bound them; otherwise these calls throw NullPointerException.
        rlSubscript.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        rlMore.setOnClickListener(this);
        ImageLoader.LoadOptions loadOptions = new ImageLoader.LoadOptions();
        loadOptions.placeholderRes = R.mipmap.ic_placeholder_news_category_h;
        loadOptions.errorRes = R.mipmap.ic_placeholder_news_category_h;
        avatarRequest = ImageLoader.buildBitmapRequest(context, loadOptions);
    }

    @Override
    protected int getPlaceholderResId() {
        // Placeholder and error share one drawable for this holder.
        return R.mipmap.ic_placeholder_news_category;
    }

    @Override
    protected int getErrorResId() {
        return R.mipmap.ic_placeholder_news_category;
    }

    @Override
    public void bindData() {
        // Cover and avatar each need a non-null file object and a fileUrl that
        // ListUtils.isNotEmpty accepts; the URL is passed through toSecondaryStaticUrl before
        // loading.
        if (item.category.cover != null && ListUtils.isNotEmpty(item.category.cover.fileUrl)) {
            ImageLoader.loadCroppedBitmapUrl(imageLoader, iv, StringUtils.toSecondaryStaticUrl(item.category.cover.fileUrl));
        } else {
            // Clearing the view before setting the placeholder keeps a reused holder from showing
            // the previous category's cover.
            ImageLoader.clearImage(context, iv);
            iv.setImageResource(R.mipmap.ic_placeholder_news_category);
        }
        if (item.category.avatar != null && ListUtils.isNotEmpty(item.category.avatar.fileUrl)) {
            ImageLoader.loadCroppedBitmapUrl(avatarRequest, ivHeader, StringUtils.toSecondaryStaticUrl(item.category.avatar.fileUrl));
        } else {
            ImageLoader.clearImage(context, ivHeader);
            ivHeader.setImageResource(R.mipmap.ic_placeholder_news_category_h);
        }
        tvName.setText(item.category.nickname);
        tvDesc.setText(item.category.intro);


        // Each branch sets text, left icon and colour together, so a recycled holder never keeps
        // the other state's look; the leading space in the text separates it from the icon.
        if (item.category.isSubscribe) {
            tvSubscribe.setText(" 已关注");
            tvSubscribe.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tick_black, 0, 0, 0);
            tvSubscribe.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
        } else {
            tvSubscribe.setText(" 关注");
            tvSubscribe.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_plus_black, 0, 0, 0);
            tvSubscribe.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_subscript) {
            if (context instanceof CategoryActionListener) {
                // A subscribe tap is dropped when subscribeEnable is false, while share and more
                // taps have no such check.
                if(!item.category.subscribeEnable){
                    return;
                }
                ((CategoryActionListener) context).onSubscribeClick(item.category);
            }
        } else if (view.getId() == R.id.rl_shere) {
            if (context instanceof CategoryActionListener) {
                ((CategoryActionListener) context).onShareClick(item.category);
            }
        } else if (view.getId() == R.id.rl_more) {
            if (context instanceof CategoryActionListener) {
                ((CategoryActionListener) context).onMoreClick(item.category);
            }
        }
    }

    /**
     * Callback contract for the hosting context; each method receives the category currently bound
     * to this header.
     */
    public interface CategoryActionListener {
        void onSubscribeClick(NewsCategory category);
        void onShareClick(NewsCategory category);
        void onMoreClick(NewsCategory category);
    }


}
