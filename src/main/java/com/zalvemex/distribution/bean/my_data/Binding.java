/*
 * Holds only status and msg, both strings; any other key in the answer is ignored, and status has
 * to be compared as text.
 */
package com.zalvemex.distribution.bean.my_data;

// Answer of index.php?m=App&a=locktaobao (username, taobao_account).
public class Binding {
    private String status;
    private String msg;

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
}
