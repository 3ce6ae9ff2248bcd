/*
 * Maps the article detail answer onto one data object that carries the text, the counters, an
 * author block and a goods list. @SerializedName turns each snake_case key into a camelCase field,
 * while keys such as title, views or likes already match their field names. Numeric keys go into
 * ints and become 0 when the answer lacks them, while strings, the author block and the goods list
 * become null, so readers must check the objects before using them.
 */
package com.zalvemex.distribution.bean.miao_shuo_article_info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Answer of POST /api/mms/getMMArticleInfo/{id} (from_id, from_type): one article, body is
// HTML, products the goods it mentions.
public class MiaoShuoArticleInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Numeric id of the article, the same value that goes into the request path; 0 when the
         * answer has no id.
         */
        private int id;
        private String title;
        private String summary;
        /**
         * Markup text, not plain text, so it has to be rendered rather than set directly as a
         * label.
         */
        private String body;
        @SerializedName("cover_path")
        private String coverPath;
        @SerializedName("video_path")
        private String videoPath;
        /**
         * views and likes are ints, so a count the server sends as text that is not a number would
         * fail to parse.
         */
        private int views;
        private int likes;
        /**
         * Kept as an int flag rather than a boolean; a missing is_like also gives 0.
         */
        @SerializedName("is_like")
        private int isLike;
        /**
         * A String, unlike the int id, so comparing it with another author id must use equals, not
         * ==.
         */
        @SerializedName("author_id")
        private String authorId;
        /**
         * Null when author_info is absent, so check it before reading the author name or avatar.
         */
        @SerializedName("author_info")
        private AuthorInfoBean authorInfo;
        /**
         * Keeps the order of the answer's array; null when there is no products key, so loops must
         * check before iterating.
         */
        private List<ProductsBean> products;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public int getViews() {
            return views;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public AuthorInfoBean getAuthorInfo() {
            return authorInfo;
        }

        public void setAuthorInfo(AuthorInfoBean authorInfo) {
            this.authorInfo = authorInfo;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * Author block of the detail answer; bg_path is read only here, because the list row's
         * author block has no such field.
         */
        public static class AuthorInfoBean {
            private String author;
            private String avatar;
            private String introduction;
            @SerializedName("bg_path")
            private String bgPath;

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

            public String getBgPath() {
                return bgPath;
            }

            public void setBgPath(String bgPath) {
                this.bgPath = bgPath;
            }
        }
    }
}
