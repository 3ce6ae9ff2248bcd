/*
 * Single-field holder; content stays null if the answer omits it.
 */
package com.zalvemex.distribution.bean.banner;

// One banner; content is the picture URL.
public class DataBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
