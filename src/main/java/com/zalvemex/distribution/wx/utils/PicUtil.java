/*
 * Declares an empty utility class with no fields or methods.
 */
package com.zalvemex.distribution.wx.utils;

public class PicUtil {
}
