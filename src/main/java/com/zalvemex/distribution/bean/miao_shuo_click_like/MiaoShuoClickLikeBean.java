/*
 * Holds the result of a like toggle; type says which way it went, and because likesCount is a
 * String, an empty or non-numeric value makes Integer.parseInt throw NumberFormatException.
 */
package com.zalvemex.distribution.bean.miao_shuo_click_like;

import com.google.gson.annotations.SerializedName;

// Answer of POST /api/mms/doLike/{id}: type 1 = liked, 2 = like taken back; likes_count is
// the new count (parsed with Integer.parseInt).
public class MiaoShuoClickLikeBean {
    @SerializedName("status_code")
    private int statusCode;
    /**
     * Plain int with no annotation; a missing key gives 0, which is neither of the two known
     * values.
     */
    private int type;
    @SerializedName("likes_count")
    private String likesCount;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }
}
