/*
 * Holds one author's profile; the two totals arrive under snake_case keys that @SerializedName
 * maps onto camelCase fields, and the other fields match their keys.
 */
package com.zalvemex.distribution.bean.miao_shuo_author;

import com.google.gson.annotations.SerializedName;

// Answer of POST /api/mms/getAuthorInfo/{id}.
public class MiaoShuoAuthorBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String author;
        private String avatar;
        private String introduction;
        /**
         * Counts are typed String, unlike the int likes and views of the article beans, so they
         * can be shown as received but must be parsed before any arithmetic.
         */
        @SerializedName("likes_count")
        private String likesCount;
        @SerializedName("views_count")
        private String viewsCount;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getLikesCount() {
            return likesCount;
        }

        public void setLikesCount(String likesCount) {
            this.likesCount = likesCount;
        }

        public String getViewsCount() {
            return viewsCount;
        }

        public void setViewsCount(String viewsCount) {
            this.viewsCount = viewsCount;
        }
    }
}
