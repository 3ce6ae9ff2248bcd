/*
 * Holds a single public string constant shared with other classes.
 */
package com.zalvemex.distribution.float_lib.util;

public class Constants_LM {
    public static final String OBTAIN_NUMBER= "daytask_obtain_number";
}
