/*
 * Fills each row of the article list from a DataBean: like icon, title, read and like counts,
 * category tag, summary, author name, introduction and avatar, play button and cover image. Rows
 * are recycled, so every view is set on each bind. A missing value gets a fixed fallback text, and
 * a missing image path gets a cleared image. Images load through Glide with the Context passed to
 * the constructor.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_miao_shuo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.miao_shuo_article_list.DataBean;
import com.zalvemex.distribution.utils.GlideCircleTransform;

import java.util.List;

public class MiaoShuoArticleAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {

    private Context mContext;
    private String className;

    public MiaoShuoArticleAdapter(List<DataBean> data, Context mContext) {
        super(R.layout.item_miao_shuo_article, data);
        this.mContext = mContext;
    }

    public void setClassName(String name) {
        className = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {

        ImageView iv = helper.getView(R.id.iv_like_ico);
        // Only an isLike of 0 shows the unlike icon, and any other value shows the liked one.
        if (item.getIsLike() == 0) {
            iv.setImageResource(R.mipmap.unlike_ico);
        } else {
            iv.setImageResource(R.mipmap.like_ico);
        }
        helper.setText(R.id.tv_class, "#" + className);

        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_article_title, item.getTitle());
        }else {
            helper.setText(R.id.tv_article_title, "喵喵说");
        }
        // Concatenating with an empty string makes the count a String, so the text form of setText
        // is used rather than one taking a resource id.
        helper.setText(R.id.tv_read_count, "" + item.getViews());

        // The category falls back to the default tag both when the category object is absent and
        // when its name is empty; for example, a name of "" shows "#喵喵说".
        if (item.getCategoryInfo() != null) {
            if (!TextUtils.isEmpty(item.getCategoryInfo().getName())){
                helper.setText(R.id.tv_class, "#" + item.getCategoryInfo().getName());
            }else {
                helper.setText(R.id.tv_class, "#喵喵说");
            }
        } else {
            helper.setText(R.id.tv_class, "#喵喵说");
        }
        // The summary gets a # prefix like the category, and a null summary and an empty one share
        // the same fallback.
        if (item.getSummary() != null) {
            if (!TextUtils.isEmpty(item.getSummary())) {
                helper.setText(R.id.tv_article_introduce, "#" + item.getSummary());
            } else {
                helper.setText(R.id.tv_article_introduce, "#喵喵说");
            }
        } else {
            helper.setText(R.id.tv_article_introduce, "#喵喵说");
        }
        // The introduction and the author name are checked separately, so one can fall back while
        // the other shows real text.
        if (item.getAuthorInfo() != null) {
            if (!TextUtils.isEmpty(item.getAuthorInfo().getIntroduction())) {
                helper.setText(R.id.tv_author_introduce, "" + item.getAuthorInfo().getIntroduction());
            }else {
                helper.setText(R.id.tv_author_introduce, "喵喵说");
            }

            if (!TextUtils.isEmpty(item.getAuthorInfo().getAuthor())) {
                helper.setText(R.id.tv_author, "" + item.getAuthorInfo().getAuthor());
            }else {
                helper.setText(R.id.tv_author, "喵喵说");
            }

            // The avatar is loaded only when a path exists, and cleared otherwise.
            // GlideCircleTransform crops it to a circle.
            if (!TextUtils.isEmpty(item.getAuthorInfo().getAvatar())) {
                Glide.with(mContext)
                        .load(item.getAuthorInfo().getAvatar())
                        .crossFade()
                        .transform(new GlideCircleTransform(mContext))
                        .into((ImageView) helper.getView(R.id.iv_author_logo));
            } else {
                // Clearing cancels any request still bound to the recycled view, so an earlier
                // row's avatar cannot arrive later, and the drawable is then emptied.
                Glide.clear((ImageView) helper.getView(R.id.iv_author_logo));
                ((ImageView) helper.getView(R.id.iv_author_logo)).setImageDrawable(null);
            }
        } else {
            // With no author info, both author texts fall back and the avatar is cleared.
            helper.setText(R.id.tv_author_introduce, "喵喵说");
            helper.setText(R.id.tv_author, "喵喵说");
            Glide.clear((ImageView) helper.getView(R.id.iv_author_logo));
            ((ImageView) helper.getView(R.id.iv_author_logo)).setImageDrawable(null);
        }
        helper.setText(R.id.tv_like_count, "" + item.getLikes());

        ImageView ivBtn = helper.getView(R.id.play_btn);
        // The play button marks rows that have a video path and is hidden otherwise, so a recycled
        // row never keeps a stale button.
        if (TextUtils.isEmpty(item.getVideoPath())) {
            ivBtn.setVisibility(View.GONE);
        } else {
            ivBtn.setVisibility(View.VISIBLE);
        }

        // The placeholder banner shows while the cover loads; with no cover the image is cleared.
        if (!TextUtils.isEmpty(item.getCoverPath())) {
            Glide.with(mContext)
                    .load(item.getCoverPath())
                    .placeholder(R.mipmap.place_holder_banner)
                    .into((ImageView) helper.getView(R.id.iv_article_logo));
        } else {
            // This clears the image the same way as the avatar, so a recycled row shows no earlier
            // cover.
            Glide.clear((ImageView) helper.getView(R.id.iv_article_logo));
            ((ImageView) helper.getView(R.id.iv_article_logo)).setImageDrawable(null);
        }
    }
}
