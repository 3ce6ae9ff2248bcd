/*
 * One article row of the list answer; unlike the detail bean it has category_id and a
 * category_info block but no body or author_id, and its author block has no bg_path.
 * @SerializedName maps each snake_case key onto camelCase, ints default to 0 and objects to null
 * when a key is missing.
 */
package com.zalvemex.distribution.bean.miao_shuo_article_list;

import com.google.gson.annotations.SerializedName;

// One article of the article list; is_like 0 = not liked by this from_id.
public class DataBean {
    private int id;
    private String title;
    private String summary;
    /**
     * A String here, while the category bean's own id is an int, so matching a row to a tab needs
     * a conversion, e.g. String.valueOf(3) equals "3".
     */
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("cover_path")
    private String coverPath;
    @SerializedName("video_path")
    private String videoPath;
    /**
     * views and likes are ints; 0 is also what a missing key gives, so a zero cannot tell an empty
     * count from an absent one.
     */
    private int views;
    private int likes;
    /**
     * Int flag mapped from is_like rather than a boolean, so it is tested against 0, not true or
     * false.
     */
    @SerializedName("is_like")
    private int isLike;
    /**
     * Null when author_info is absent, so the row's author name and avatar must be null-checked.
     */
    @SerializedName("author_info")
    private AuthorInfoBean authorInfo;
    /**
     * Only the category's name is read; any other key inside category_info is ignored.
     */
    @SerializedName("category_info")
    private CategoryInfoBean categoryInfo;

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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(AuthorInfoBean authorInfo) {
        this.authorInfo = authorInfo;
    }

    public CategoryInfoBean getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(CategoryInfoBean categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    /**
     * Same keys as the detail bean's author block minus bg_path; the two are separate classes, so
     * one cannot be passed where the other is expected.
     */
    public static class AuthorInfoBean {
        private String author;
        private String avatar;
        private String introduction;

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
    }

    /**
     * Holds just name, so code that needs the category id must take categoryId from the row
     * instead.
     */
    public static class CategoryInfoBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
