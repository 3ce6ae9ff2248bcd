/*
 * Holds a reply with a status code, a message and a data object of income figures, all as plain
 * fields with no @SerializedName. A reflection-based mapper such as Gson matches JSON keys to
 * these field names exactly as written, underscores included, so renaming a field changes the key
 * it reads.
 */
package com.zalvemex.distribution.bean.my_data;

public class Tuanzhang {

    /**
     * Stays 0 if the key is absent, and a caller cannot tell that apart from a real 0.
     */
    private int status_code;
    private String message;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every income value is a String. With Gson, a JSON number here is read as its text, so 12.5
     * arrives as "12.5", and callers must parse it before doing arithmetic.
     */
    public static class DataBean {

        private String month_income;
        private String curmonth_leader_income;
        /**
         * A field-name mapper matches this exact spelling, lastmont_leader_income, against the
         * JSON keys.
         */
        private String lastmont_leader_income;
        private String curmonth_team_income;
        private String lastmonth_team_income;
        private String todaymonth_team_income;
        private String yesterday_team_income;

        public String getMonth_income() {
            return month_income;
        }

        public void setMonth_income(String month_income) {
            this.month_income = month_income;
        }

        public String getCurmonth_leader_income() {
            return curmonth_leader_income;
        }

        public void setCurmonth_leader_income(String curmonth_leader_income) {
            this.curmonth_leader_income = curmonth_leader_income;
        }

        public String getLastmont_leader_income() {
            return lastmont_leader_income;
        }

        public void setLastmont_leader_income(String lastmont_leader_income) {
            this.lastmont_leader_income = lastmont_leader_income;
        }

        public String getCurmonth_team_income() {
            return curmonth_team_income;
        }

        public void setCurmonth_team_income(String curmonth_team_income) {
            this.curmonth_team_income = curmonth_team_income;
        }

        public String getLastmonth_team_income() {
            return lastmonth_team_income;
        }

        public void setLastmonth_team_income(String lastmonth_team_income) {
            this.lastmonth_team_income = lastmonth_team_income;
        }

        public String getTodaymonth_team_income() {
            return todaymonth_team_income;
        }

        public void setTodaymonth_team_income(String todaymonth_team_income) {
            this.todaymonth_team_income = todaymonth_team_income;
        }

        public String getYesterday_team_income() {
            return yesterday_team_income;
        }

        public void setYesterday_team_income(String yesterday_team_income) {
            this.yesterday_team_income = yesterday_team_income;
        }
    }
}
