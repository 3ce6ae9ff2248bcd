/*
 * Fetches product-library data asynchronously. getDoublePic-style callers pass a query map to
 * getProductLibraryData, which builds a call through RetrofitHelper and ProductLibraryService,
 * enqueues it, and reports the outcome through HttpCallBack. A response with a non-null body goes
 * to onSucess. A null body, which Retrofit returns for non-2xx responses, or a transport failure
 * both go to onFail.
 */
package com.zalvemex.distribution.utils.product_library;

import com.zalvemex.distribution.bean.product_library.ProductLibraryBean;
import com.zalvemex.distribution.utils.RetrofitHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductLibraryHttpUtils {
    private static ProductLibraryHttpUtils instance;

    private ProductLibraryHttpUtils() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized ProductLibraryHttpUtils getInstance() {
        if (instance == null) {
            instance = new ProductLibraryHttpUtils();
        }
        return instance;
    }

    public void getProductLibraryData(HashMap<String, String> map, final HttpCallBack<ProductLibraryBean> productLibraryBeanHttpCallBack) {
        Call<ProductLibraryBean> productLibraryBeanCall = RetrofitHelper.getInstance()
                .creatRetrofitService(ProductLibraryService.class)
                .getProductLibrary(map);
        productLibraryBeanCall.enqueue(new Callback<ProductLibraryBean>() {
            @Override
            public void onResponse(Call<ProductLibraryBean> call, Response<ProductLibraryBean> response) {
                // Reads the body twice; it is the same parsed object both times.
                if (response.body() != null) {
                    productLibraryBeanHttpCallBack.onSucess(response.body());
                } else {
                    productLibraryBeanHttpCallBack.onFail();
                }
            }

            @Override
            public void onFailure(Call<ProductLibraryBean> call, Throwable t) {
                productLibraryBeanHttpCallBack.onFail();
            }
        });
    }

    public interface HttpCallBack<T> {
        void onSucess(T t);

        void onFail();
    }
}
