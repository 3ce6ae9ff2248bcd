/*
 * Fulfils the model role by passing the parameters and callback unchanged to the object returned
 * by ProductLibraryHttpUtils.getInstance(), which performs the request and later calls back.
 */
package com.zalvemex.distribution.ui.fragment.product_library;

import com.zalvemex.distribution.bean.product_library.ProductLibraryBean;
import com.zalvemex.distribution.utils.product_library.ProductLibraryHttpUtils;

import java.util.HashMap;

public class ProductLibraryModel implements ProductLibraryContract.Model {
    @Override
    public void getProductLibraryData(HashMap<String,String> params,ProductLibraryHttpUtils.HttpCallBack<ProductLibraryBean> productLibraryBeanHttpCallBack) {
        ProductLibraryHttpUtils.getInstance().getProductLibraryData(params,productLibraryBeanHttpCallBack);
    }
}
