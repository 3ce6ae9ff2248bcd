package com.zalvemex.distribution.ui.activity.miaomiao.miao_miao_shuo;

import com.zalvemex.distribution.bean.miao_shuo_article_info.ProductsBean;

// One goods card of the miaomiao pager (CardPagerAdapter). Its keys and types are those
// of the article goods, so it takes them from the article-info ProductsBean.
public class DataBean extends ProductsBean {
}
