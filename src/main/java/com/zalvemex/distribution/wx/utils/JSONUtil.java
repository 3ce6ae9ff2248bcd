/*
 * Static wrappers over FastJSON for compact, pretty-printed or feature-configured serialisation,
 * and for parsing into a class or a list of it.
 */
package com.zalvemex.distribution.wx.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;

public class JSONUtil {
    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static String dump(Object object) {
        return JSON.toJSONString(object, SerializerFeature.PrettyFormat);
    }

    /**
     * Serialises with FastJSON circular-reference detection turned off, so repeated references are
     * written out in full instead of as $ref markers.
     */
    public static String toJson(Object object, boolean circleDetect) {
        return JSON.toJSONString(object, SerializerFeature.DisableCircularReferenceDetect);
    }

    public static String toJson(Object object, SerializerFeature... features) {
        return JSON.toJSONString(object, features);
    }

    /**
     * The result is an unchecked cast to T, so a mismatch with type surfaces as ClassCastException
     * at the caller's assignment.
     */
    public static <T> T fromJson(String jsonData, Class<?> type) {
        return (T) JSON.parseObject(jsonData, type);
    }

    public static <T> List<T> fromJsonList(String jsonData, Class<?> type) {
        return (List<T>) JSON.parseArray(jsonData, type);
    }
}
