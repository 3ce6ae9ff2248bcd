/*
 * Random integers drawn from one shared java.util.Random instance.
 */
package com.zalvemex.distribution.wx.utils;

import java.util.Random;

public class RandomUtil {

    private static final Random random = new Random();

    public static int randomInt(int minNumber, int maxNumber) {
        if (maxNumber < minNumber)
            // 范围无效时返回0
            minNumber = 0;
        else if (maxNumber != minNumber) {
            // 在此指定取值范围
            minNumber = minNumber + random.nextInt(maxNumber - minNumber + 1);
        }
        // 如果相同则原值返回
        return minNumber;
    }

    /**
     * Returns 0 to maxNumber minus one. nextInt throws IllegalArgumentException when maxNumber is
     * not positive.
     */
    public static int randomInt(int maxNumber) {
        return random.nextInt(maxNumber);
    }
}
