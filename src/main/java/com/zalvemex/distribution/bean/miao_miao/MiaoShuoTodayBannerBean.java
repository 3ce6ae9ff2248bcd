/*
 * Reads only the banner picture path from the answer: data is a single object and banner_path is
 * mapped onto bannerPath, so any other keys are ignored.
 */
package com.zalvemex.distribution.bean.miao_miao;

import com.google.gson.annotations.SerializedName;

// Answer of POST /api/mms/getCategories?recommend=1: the banner of the "today" tab.
public class MiaoShuoTodayBannerBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("banner_path")
        private String bannerPath;

        public String getBannerPath() {
            return bannerPath;
        }

        public void setBannerPath(String bannerPath) {
            this.bannerPath = bannerPath;
        }
    }
}
