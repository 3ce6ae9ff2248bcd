/*
 * Wraps one help article in a status, msg and data envelope; unlike the title list, data here is a
 * single object, not a list.
 */
package com.zalvemex.distribution.bean.help_info;

// Answer of index.php?m=App&a=agentsNews&id=: one help article, content is HTML.
public class HelpInfoBean {
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only title and content are read from the article object; any other keys in it are ignored.
     */
    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
