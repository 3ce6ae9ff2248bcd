/*
 * Holds the error object of a failed answer: message is readable text and status_code, mapped onto
 * statusCode, is the numeric code; error is null when the answer carried no error object.
 */
package com.zalvemex.distribution.bean.miao_shuo_classname;

import com.google.gson.annotations.SerializedName;

// Error answer of the mms API, read when /api/mms/getCategories brings no data.
public class MiaoShuoErrorBean {
    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public static class ErrorBean {
        private String message;
        /**
         * Defaults to 0 when the error object has no status_code key.
         */
        @SerializedName("status_code")
        private int statusCode;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }
    }
}
