/*
 * Pairs a status code with a message; an unset status_code stays 0 and an unset message stays
 * null.
 */
package com.zalvemex.distribution.bean.my_data;

// Answer of POST /api/agents/check_status (phone).
public class PhoneTest {
    private int status_code;
    private String message;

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
}
