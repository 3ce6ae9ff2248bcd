/*
 * Holds the update-check answer: status and msg as text and a list of version entries. Each entry
 * keeps its version, notes and download address as Strings, so nothing is checked or converted
 * while the JSON is parsed.
 */
package com.zalvemex.distribution.bean.updata_bean;

import java.util.List;

// Answer of index.php?m=App&a=getversion&cate_id=15: version is a whole number compared
// with the app's versionCode, filename the APK download URL, content the update notes.
public class UpdataBean {
    private String status;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This is text holding a whole number, so it needs Integer.parseInt before it can be
         * compared, e.g. "15" parses to 15. A blank or non-numeric value throws
         * NumberFormatException at that step.
         */
        private String version;
        private String content;
        /**
         * A full download URL kept as text, not a bare file name.
         */
        private String filename;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }
}
