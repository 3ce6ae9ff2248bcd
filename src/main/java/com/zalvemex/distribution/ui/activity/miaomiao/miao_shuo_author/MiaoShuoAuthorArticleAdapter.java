/*
 * Binds each row of an author's article list: the title with a fixed fallback, the view count, the
 * category name, a play marker for video posts and a cover image. Category names come from a
 * MiaoShuoClassNameBean, which the activity supplies through setClassName after the adapter
 * already exists.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_author;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.miao_shuo_article_list.DataBean;
import com.zalvemex.distribution.bean.miao_shuo_classname.MiaoShuoClassNameBean;

import java.util.List;

public class MiaoShuoAuthorArticleAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Null until setClassName is called; while it is null, rows are bound without writing a
     * category name.
     */
    private MiaoShuoClassNameBean classNameBean;

    public MiaoShuoAuthorArticleAdapter(List<DataBean> data, Context context) {
        super(R.layout.item_miao_shuo_author_article, data);
        mContext = context;
    }

    public void setClassName(MiaoShuoClassNameBean classNameBean) {
        this.classNameBean = classNameBean;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DataBean dataBean) {
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            baseViewHolder.setText(R.id.tv_article_title, dataBean.getTitle());
        } else {
            baseViewHolder.setText(R.id.tv_article_title,"喵喵说");
        }
        baseViewHolder.setText(R.id.tv_read_count,""+dataBean.getViews());
        // Each category id is turned into text and compared with the row's categoryId string, so
        // id 3 matches "3". The loop runs through the whole list, so when several ids match, the
        // last name stays. When none match, tv_class is not written.
        if (classNameBean != null && classNameBean.getData() != null){
            for (int i = 0; i < classNameBean.getData().size(); i++) {
                if (dataBean.getCategoryId().equals(classNameBean.getData().get(i).getId()+"")){
                    baseViewHolder.setText(R.id.tv_class,classNameBean.getData().get(i).getName()+"");
                }
            }
        }

        ImageView ivPlayBtn = baseViewHolder.getView(R.id.play_btn);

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
