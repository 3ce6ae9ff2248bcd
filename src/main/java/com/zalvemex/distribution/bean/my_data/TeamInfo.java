/*
 * Holds the team answer as a status code and a data object with one title string. An unset data
 * leaves the reference null, so reading the title needs that check first; an unset status_code
 * stays 0.
 */
package com.zalvemex.distribution.bean.my_data;

// Answer of POST /api/agents/team_info?token=: the team name.
public class TeamInfo {
    private int status_code;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
