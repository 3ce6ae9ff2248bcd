/*
 * One category from the categories answer; banner_path and icon_path are mapped onto camelCase
 * fields, and id, name and alias are read under their own names.
 */
package com.zalvemex.distribution.bean.miao_shuo_classname;

import com.google.gson.annotations.SerializedName;

// One article category.
public class DataBean {
    /**
     * An int, while article rows hold category_id as a String, so comparing the two needs a
     * conversion; a missing id reads as 0.
     */
    private int id;
    private String name;
    private String alias;
    @SerializedName("banner_path")
    private String bannerPath;
    @SerializedName("icon_path")
    private String iconPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getBannerPath() {
        return bannerPath;
    }

    public void setBannerPath(String bannerPath) {
        this.bannerPath = bannerPath;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
