/*
 * Retrofit GET to index.php that turns each map entry into a query parameter; max-age=0 asks any
 * cache to revalidate.
 */
package com.zalvemex.distribution.utils.product_library;

import com.zalvemex.distribution.bean.product_library.ProductLibraryBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface ProductLibraryService {
    @Headers("Cache-Control: public, max-age=0")
    @GET("index.php")
    Call<ProductLibraryBean> getProductLibrary(@QueryMap HashMap<String, String> map);
}
