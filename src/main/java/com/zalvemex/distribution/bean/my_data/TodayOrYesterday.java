/*
 * Holds a JSON reply read with Gson: an integer status from the key status_code plus two strings
 * under ben and shang. Absent keys leave 0 or null.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

public class TodayOrYesterday {

    /**
     * The JSON key differs from the field name it fills.
     */
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("ben")
    private String ben;
    @SerializedName("shang")
    private String shang;




    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getBen() {
        return ben;
    }

    public void setBen(String ben) {
        this.ben = ben;
    }

    public String getShang() {
        return shang;
    }

    public void setShang(String shang) {
        this.shang = shang;
    }
}
