/*
 * Plain mutable holder for one picture row; select starts false, so no picture is marked until
 * setSelect is called.
 */
package com.zalvemex.distribution.bean;

// One picture of the goods picker in TransformLink2Activity (ManyPicAdapter row).
// Built in code; isSelect marks the pictures to share.
public class DataBeanMany {
    private String picUrl;
    private boolean select;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
