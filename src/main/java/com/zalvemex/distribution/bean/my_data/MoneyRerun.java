/*
 * Holds one page of withdrawal history, nested twice: the root's data is DataBeanX, whose own data
 * is the list of records, each with an amount and a time as strings. Keys match the field names
 * directly. Unset levels stay null, so a reader walks root, data, data and checks each one before
 * iterating.
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.List;

// Answer of POST /api/agents/tixian_log?token= (page): one page of withdrawals;
// withdraw_time is "date time".
public class MoneyRerun {
    private int status_code;
    private DataBeanX data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String withdraw_money;
            /**
             * Both parts sit in one string separated by a space, so splitting on the space yields
             * them.
             */
            private String withdraw_time;

            public String getWithdraw_money() {
                return withdraw_money;
            }

            public void setWithdraw_money(String withdraw_money) {
                this.withdraw_money = withdraw_money;
            }

            public String getWithdraw_time() {
                return withdraw_time;
            }

            public void setWithdraw_time(String withdraw_time) {
                this.withdraw_time = withdraw_time;
            }
        }
    }
}
