/*
 * Holds the notice answer as a status code and a list of entries, each with a single content
 * string. When data is absent the list stays null, so check it before iterating; an empty array
 * gives an empty list.
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.List;

// Answer of POST /api/agents/team_task (token): the team notices.
public class NoticeTuan {
    private int status_code;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
