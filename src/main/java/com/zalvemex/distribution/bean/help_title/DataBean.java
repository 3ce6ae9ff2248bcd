/*
 * One row of the help list; id is kept as a String, so it can be handed on as an extra without
 * conversion.
 */
package com.zalvemex.distribution.bean.help_title;

// One help article title; id is passed to HelpInfoActivity as the String extra "id".
public class DataBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
