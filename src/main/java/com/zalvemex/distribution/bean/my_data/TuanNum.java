/*
 * Holds the team-member list: an integer status_code and one nested row per member. Every member
 * field is text, so phone keeps any leading zero or plus sign as sent.
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.List;

// Answer of POST /api/agents/team_members (token).
public class TuanNum {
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

    /**
     * One member row. A key absent from the JSON leaves its field null, so code that displays a
     * row must allow for null.
     */
    public static class DataBean {
        private String name;
        private String post;
        private String phone;
        private String effect;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }
    }
}
