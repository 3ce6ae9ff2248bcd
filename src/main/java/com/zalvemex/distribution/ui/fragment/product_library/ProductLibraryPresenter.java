/*
 * Connects a model and a view given at construction: getProductLibraryData asks the model to load
 * with the caller's parameters and turns the callback into view calls, passing the bean on success
 * and a fixed message on failure.
 */
package com.zalvemex.distribution.ui.fragment.product_library;

import com.zalvemex.distribution.bean.product_library.ProductLibraryBean;
import com.zalvemex.distribution.utils.product_library.ProductLibraryHttpUtils;

import java.util.HashMap;

public class ProductLibraryPresenter implements ProductLibraryContract.Presenter {
    private ProductLibraryContract.Model model;
    private ProductLibraryContract.View view;

    public ProductLibraryPresenter(ProductLibraryContract.Model model, ProductLibraryContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void getProductLibraryData(HashMap<String,String> params) {
        model.getProductLibraryData(params, new ProductLibraryHttpUtils.HttpCallBack<ProductLibraryBean>() {
            @Override
            public void onSucess(ProductLibraryBean productLibraryBean) {
                view.onSuccess(productLibraryBean);
            }

            @Override
            public void onFail() {
                // The callback's onFail carries no detail, so the view always receives this same
                // Chinese message.
                view.onFail("获取数据失败!");
            }
        });
    }
}
