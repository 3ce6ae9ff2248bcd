/*
 * Holds the ranking answer as a status code and a list of rows, each with a rank, name, phone and
 * effect, all as strings. Rows keep the JSON array order; nothing here sorts them, so readers get
 * the order the server sends.
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.List;

// Answer of POST /api/agents/members_rand (token[, type]): effect is a number in text.
public class Ranking {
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
        private String ranking;
        private String name;
        private String phone;
        /**
         * Parsing "12.5" gives 12.5; a null or non-numeric value makes the parse throw.
         */
        private String effect;

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
