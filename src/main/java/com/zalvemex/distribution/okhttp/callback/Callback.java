package com.zalvemex.distribution.okhttp.callback;

import com.zalvemex.distribution.okhttp.Response;

import okhttp3.Call;

/**
 * 回调
 */
public abstract class Callback {

    /**
     * 错误
     */
    public abstract void onFailure(Call call, Exception e, int requestCode);

    /**
     * 返回成功
     */
    public abstract void onResponse(Call call, Response response, int requestCode);
}
