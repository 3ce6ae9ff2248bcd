/*
 * Fills each row of a list of related articles from a DataBean: the title, view count, author name
 * and round avatar, a play marker for video posts, and a cover image. The list and a Context come
 * in through the constructor. The Context is kept for Glide image loads, and the base adapter
 * calls convert for each row it binds.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_article;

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

public class MiaoShuoXiangGuanArticleAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    private Context mContext;

    public MiaoShuoXiangGuanArticleAdapter(List<DataBean> data, Context context) {
        super(R.layout.item_miao_shuo_gong_lue_article, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DataBean dataBean) {
        // An empty or null title falls back to a fixed label, so the title view is written on
        // every bind.
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            baseViewHolder.setText(R.id.tv_article_title, dataBean.getTitle());
        } else {
            baseViewHolder.setText(R.id.tv_article_title,"喵喵说");
        }
        // Prefixing with an empty string turns the view count into text, so setText receives a
        // CharSequence whatever type getViews returns.
        baseViewHolder.setText(R.id.tv_read_count,""+dataBean.getViews());
        // The author label gets the same fallback whether authorInfo is missing or its name is
        // empty. The avatar is loaded only when a URL is present.
        if (dataBean.getAuthorInfo() != null){
            if (!TextUtils.isEmpty(dataBean.getAuthorInfo().getAuthor())){
                baseViewHolder.setText(R.id.tv_author,""+dataBean.getAuthorInfo().getAuthor());
            }else {
                baseViewHolder.setText(R.id.tv_author,"喵了个咪");
            }
            if (!TextUtils.isEmpty(dataBean.getAuthorInfo().getAvatar())){
                Glide.with(mContext).load(dataBean.getAuthorInfo().getAvatar()).crossFade().
                        transform(new GlideCircleTransform(mContext)).into((ImageView) baseViewHolder.getView(R.id.iv_author_logo));
            }
        }else {
            baseViewHolder.setText(R.id.tv_author,"喵了个咪");
        }
        ImageView ivPlayBtn = baseViewHolder.getView(R.id.play_btn);

        // A row shows the play button only when getVideoPath is non-empty.
        if (TextUtils.isEmpty(dataBean.getVideoPath())){
            ivPlayBtn.setVisibility(View.GONE);
        }else {
            ivPlayBtn.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(dataBean.getCoverPath())){
            Glide.with(mContext).load(dataBean.getCoverPath()).into((ImageView) baseViewHolder.getView(R.id.iv_article_logo));
        }
    }
}
