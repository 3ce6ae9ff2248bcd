/*
 * Holds the ad-zone list nested as data, then pagelist, then one entry per zone with its name, PID
 * and tag strings. The field pagelist keeps its lowercase l to match its JSON key; renaming it to
 * pageList would leave it null.
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.List;

// Answer of pub.alimama.com/common/adzone/adzoneManage.json: the account's ad zones (PIDs);
// tag "29" marks the general-purpose ones.
public class Pid {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PagelistBean> pagelist;

        public List<PagelistBean> getPagelist() {
            return pagelist;
        }

        public void setPagelist(List<PagelistBean> pagelist) {
            this.pagelist = pagelist;
        }

        public static class PagelistBean {
            private String name;
            private String adzonePid;
            /**
             * Kept as text, so matching it against "29" must be a string comparison, and an unset
             * tag is null.
             */
            private String tag;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAdzonePid() {
                return adzonePid;
            }

            public void setAdzonePid(String adzonePid) {
                this.adzonePid = adzonePid;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }
}
