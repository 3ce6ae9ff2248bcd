/*
 * Holds the short-link conversion answer: a status code and a list of entries, each with one
 * content string. Gson leaves data null when the key is absent, so reading data[0] needs a null
 * check and a non-empty check first, or it throws.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Answer of POST /api/convert/urlCode?token= with convert_type shortUrl: data[0].content is
// the short link.
public class MShort {
    @SerializedName("status_code")
    private int statusCode;
    private List<DataBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
