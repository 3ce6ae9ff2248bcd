/*
 * Gson-mapped record in which every field carries @SerializedName with its JSON key. A Java field
 * can be renamed without effect, but changing an annotation value breaks the mapping.
 */
package com.zalvemex.distribution.bean.dangjia;

import com.google.gson.annotations.SerializedName;

public class DataBean {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("pid_end")
    private String pidEnd;
    @SerializedName("one_rate")
    private String oneRate;
    /**
     * Numeric, unlike the string fields. Gson fills it from a JSON number or a numeric string, and
     * a missing key leaves it at 0.0.
     */
    @SerializedName("effect")
    private double effect;
    /**
     * Whole-number field: a JSON value with a fraction, such as 1.5, or one beyond int range makes
     * Gson parsing fail.
     */
    @SerializedName("click")
    private int click;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPidEnd() {
        return pidEnd;
    }

    public void setPidEnd(String pidEnd) {
        this.pidEnd = pidEnd;
    }

    public String getOneRate() {
        return oneRate;
    }

    public void setOneRate(String oneRate) {
        this.oneRate = oneRate;
    }

    public double getEffect() {
        return effect;
    }

    public void setEffect(double effect) {
        this.effect = effect;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }
}
