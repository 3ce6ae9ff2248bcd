/*
 * Declares the three roles of the product library screen: a View that receives a loaded
 * ProductLibraryBean or a failure message, a Presenter that starts a load from request parameters,
 * and a Model that performs the request and reports back through a ProductLibraryHttpUtils
 * callback.
 */
package com.zalvemex.distribution.ui.fragment.product_library;

import com.zalvemex.distribution.base.IBaseModel;
import com.zalvemex.distribution.base.IBasePresenter;
import com.zalvemex.distribution.base.IBaseView;
import com.zalvemex.distribution.bean.product_library.ProductLibraryBean;
import com.zalvemex.distribution.utils.product_library.ProductLibraryHttpUtils;

import java.util.HashMap;

public class ProductLibraryContract {
    public interface View extends IBaseView {
        void onSuccess(ProductLibraryBean productLibraryBean);

        void onFail(String str);
    }

    public interface Presenter extends IBasePresenter {
        void getProductLibraryData(HashMap<String,String> params);
    }

    public interface Model extends IBaseModel {
        void getProductLibraryData(HashMap<String,String> params,ProductLibraryHttpUtils.HttpCallBack<ProductLibraryBean> productLibraryBeanHttpCallBack);
    }
}
