/*
 * Maps a JSON response onto Java objects through Gson. The response has a numeric status_code, a
 * message, and four nested objects under the keys "ben", "shang", "jin" and "zuo". Each nested
 * object is parsed into its own static class. The four classes declare the same three fields under
 * the same keys: jiesuan and yugu as double, and click as int. Callers read the status and then
 * reach each nested object through its getter, which returns null when that key is absent.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

public class DetailDang {

    /**
     * An absent key leaves statusCode at 0. This class does not interpret the code; callers decide
     * what a value means.
     */
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("message")
    private String message;
    /**
     * A missing or JSON-null object leaves its reference null. Chained calls such as
     * getBen().getClick() then throw NullPointerException.
     */
    @SerializedName("ben")
    private BenBean ben;
    @SerializedName("shang")
    private ShangBean shang;
    @SerializedName("jin")
    private JinBean jin;
    @SerializedName("zuo")
    private ZuoBean zuo;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BenBean getBen() {
        return ben;
    }

    public void setBen(BenBean ben) {
        this.ben = ben;
    }

    public ShangBean getShang() {
        return shang;
    }

    public void setShang(ShangBean shang) {
        this.shang = shang;
    }

    public JinBean getJin() {
        return jin;
    }

    public void setJin(JinBean jin) {
        this.jin = jin;
    }

    public ZuoBean getZuo() {
        return zuo;
    }

    public void setZuo(ZuoBean zuo) {
        this.zuo = zuo;
    }

    /**
     * Static, so Gson can create instances without an enclosing DetailDang. The four nested
     * classes share no supertype. Code that handles all four must be written per type, and a new
     * field has to be added to each class separately.
     */
    public static class BenBean {
        /**
         * jiesuan and yugu are parsed into binary floating point, so decimal amounts are not
         * exact; for example 0.1 + 0.2 gives 0.30000000000000004. This class does no rounding for
         * display.
         */
        @SerializedName("jiesuan")
        private double jiesuan;
        @SerializedName("yugu")
        private double yugu;
        /**
         * click is an int, so a fractional JSON number such as 3.5 under this key fails parsing. A
         * missing key reads as 0.
         */
        @SerializedName("click")
        private int click;

        public double getJiesuan() {
            return jiesuan;
        }

        public void setJiesuan(double jiesuan) {
            this.jiesuan = jiesuan;
        }

        public double getYugu() {
            return yugu;
        }

        public void setYugu(double yugu) {
            this.yugu = yugu;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }
    }

    public static class ShangBean {
        @SerializedName("jiesuan")
        private double jiesuan;
        @SerializedName("yugu")
        private double yugu;
        @SerializedName("click")
        private int click;

        public double getJiesuan() {
            return jiesuan;
        }

        public void setJiesuan(double jiesuan) {
            this.jiesuan = jiesuan;
        }

        public double getYugu() {
            return yugu;
        }

        public void setYugu(double yugu) {
            this.yugu = yugu;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }
    }

    public static class JinBean {
        @SerializedName("jiesuan")
        private double jiesuan;
        @SerializedName("yugu")
        private double yugu;
        @SerializedName("click")
        private int click;

        public double getJiesuan() {
            return jiesuan;
        }

        public void setJiesuan(double jiesuan) {
            this.jiesuan = jiesuan;
        }

        public double getYugu() {
            return yugu;
        }

        public void setYugu(double yugu) {
            this.yugu = yugu;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }
    }

    public static class ZuoBean {
        @SerializedName("jiesuan")
        private double jiesuan;
        @SerializedName("yugu")
        private double yugu;
        @SerializedName("click")
        private int click;

        public double getJiesuan() {
            return jiesuan;
        }

        public void setJiesuan(double jiesuan) {
            this.jiesuan = jiesuan;
        }

        public double getYugu() {
            return yugu;
        }

        public void setYugu(double yugu) {
            this.yugu = yugu;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }
    }
}
