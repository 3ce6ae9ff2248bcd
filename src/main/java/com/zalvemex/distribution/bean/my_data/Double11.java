/*
 * Holds the parsed event-poster answer as a three-level tree. The root wraps data, which carries
 * the enable flag, the title, the short URL and an images group of three picture or link strings.
 * Whatever the answer lacks stays at Java's default, so a reader must null-check data and then
 * images before going deeper.
 */
package com.zalvemex.distribution.bean.my_data;

// Answer of POST /api/getActivityInfo (pid): the event poster; is_enable 1 shows it.
public class Double11 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An unset flag stays 0, so only an explicit 1 from the server reaches the enabled state.
         */
        private int is_enable;
        private String title;
        private String shortUrl;
        private ImagesBean images;

        public int getIs_enable() {
            return is_enable;
        }

        public void setIs_enable(int is_enable) {
            this.is_enable = is_enable;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShortUrl() {
            return shortUrl;
        }

        public void setShortUrl(String shortUrl) {
            this.shortUrl = shortUrl;
        }

        public ImagesBean getImages() {
            return images;
        }

        public void setImages(ImagesBean images) {
            this.images = images;
        }

        /**
         * Field names are spelled as the JSON keys they are read from, underscores included, so
         * renaming one breaks its mapping.
         */
        public static class ImagesBean {
            private String icon;
            private String banner_link;
            private String scan_qrcode;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getBanner_link() {
                return banner_link;
            }

            public void setBanner_link(String banner_link) {
                this.banner_link = banner_link;
            }

            public String getScan_qrcode() {
                return scan_qrcode;
            }

            public void setScan_qrcode(String scan_qrcode) {
                this.scan_qrcode = scan_qrcode;
            }
        }
    }
}
