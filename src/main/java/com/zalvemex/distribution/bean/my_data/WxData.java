/*
 * Holds the sub-agent list: an integer status_code plus one row per agent with id, nickname, click
 * and effect. All row values are text, so a reader must parse click before adding clicks together.
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.List;

// Answer of POST /api/agents/wechatNextInfo?token=: the WeChat sub-agents.
public class WxData {
    private int status_code;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String nickname;
        /**
         * Held as the raw text the server sent, e.g. "12". A total over agents needs
         * Integer.parseInt on each value first.
         */
        private String click;
        private String effect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }
    }
}
