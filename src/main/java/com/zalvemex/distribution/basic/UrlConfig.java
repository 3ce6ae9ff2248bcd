/*
 * Groups string constants for the HTTP API. Path holds the server base and the endpoint file name.
 * HomePageKey holds the names of request parameters.
 */
package com.zalvemex.distribution.basic;

public class UrlConfig {

    public static class Path {
        public static final String BASE_URL = "http://api.tkjidi.com/";
        /**
         * BASE_URL already ends in a slash, so plain concatenation of the two needs no extra
         * separator.
         */
        public static final String HOMEPAGERURL = "index.php";
    }

    //请求参数key
    public static class HomePageKey {
        public static final String M = "m";
        public static final String A = "a";
        public static final String KWD = "kwd";//keyword 搜索关键字
        public static final String PAGE = "page";
        public static final String PER = "per";
        public static final String CATE_ID = "cate_id";
        public static final String TIMESTAMP = "timestamp";
        public static final String USERNAME = "username";
        public static final String PWD = "pwd";
        public static final String NONCE="nonce";
        public static final String SIGN = "sign";
        public static final String TAOBAOID = "taobaoid";
        public static final String ORDER = "order";
    }

}
