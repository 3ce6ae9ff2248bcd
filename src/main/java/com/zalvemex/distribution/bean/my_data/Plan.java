/*
 * Wraps a JSON object whose "data" array Gson turns into a List of DataBean entries, one per array
 * element, in array order. DataBean fields are capitalized to match the keys named in
 * @SerializedName, which Gson matches case-sensitively. The accessors follow bean naming, using
 * isExist for the boolean. If "data" is absent, getData returns null rather than an empty list.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Plan {

    /**
     * Gson takes the element type DataBean from this field's generic signature, so changing the
     * declared type changes how every element is built.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so Gson can instantiate it without an enclosing Plan instance.
     */
    public static class DataBean {
        @SerializedName("CampaignID")
        private int CampaignID;
        @SerializedName("CampaignName")
        private String CampaignName;
        @SerializedName("CampaignType")
        private String CampaignType;
        @SerializedName("Properties")
        private String Properties;
        /**
         * Its key "commissionRate" starts lowercase, unlike most keys here. commissionRate is read
         * as a double while AvgCommission is kept as text.
         */
        @SerializedName("commissionRate")
        private double commissionRate;
        @SerializedName("AvgCommission")
        private String AvgCommission;
        /**
         * Exist stays false when the key is missing, so a missing key looks the same as an
         * explicit false.
         */
        @SerializedName("Exist")
        private boolean Exist;
        @SerializedName("manualAudit")
        private int manualAudit;
        @SerializedName("ShopKeeperID")
        private int ShopKeeperID;

        public double getCommissionRate() {
            return commissionRate;
        }

        public void setCommissionRate(double commissionRate) {
            this.commissionRate = commissionRate;
        }

        public int getCampaignID() {
            return CampaignID;
        }

        public void setCampaignID(int CampaignID) {
            this.CampaignID = CampaignID;
        }

        public String getCampaignName() {
            return CampaignName;
        }

        public void setCampaignName(String CampaignName) {
            this.CampaignName = CampaignName;
        }

        public String getCampaignType() {
            return CampaignType;
        }

        public void setCampaignType(String CampaignType) {
            this.CampaignType = CampaignType;
        }

        public String getAvgCommission() {
            return AvgCommission;
        }

        public void setAvgCommission(String AvgCommission) {
            this.AvgCommission = AvgCommission;
        }

        public boolean isExist() {
            return Exist;
        }

        public void setExist(boolean Exist) {
            this.Exist = Exist;
        }

        public int getManualAudit() {
            return manualAudit;
        }

        public void setManualAudit(int manualAudit) {
            this.manualAudit = manualAudit;
        }

        public int getShopKeeperID() {
            return ShopKeeperID;
        }

        public void setShopKeeperID(int ShopKeeperID) {
            this.ShopKeeperID = ShopKeeperID;
        }

        public String getProperties() {
            return Properties;
        }

        /**
         * The parameter differs only in case from the field Properties, so the bare assignment
         * targets the field. Renaming the parameter to Properties would turn this into a
         * self-assignment that leaves the field unchanged.
         */
        public void setProperties(String properties) {
            Properties = properties;
        }

    }
}
