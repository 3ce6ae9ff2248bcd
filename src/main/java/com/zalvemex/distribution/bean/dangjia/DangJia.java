/*
 * Holds the sub-agent answer; status_code keeps its snake_case name with no annotation, so the
 * field name itself must match the key.
 */
package com.zalvemex.distribution.bean.dangjia;

import java.util.List;

// Answer of POST /api/agents/nextInfo?token= (type 2/3): the agent's sub-agents of that level.
public class DangJia {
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
}
