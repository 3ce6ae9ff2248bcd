/*
 * Holds the login answer with all three fields as strings, so status has to be compared as text
 * and data is passed on unchanged unless a caller parses it.
 */
package com.zalvemex.distribution.bean.login;

// Answer of index.php?m=App&a=isuser (username, pwd); data is saved as "days".
public class LoginBean {
    private String status;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
