/*
 * Two boolean checks an implementing view answers about pulling up or down.
 */
package com.zalvemex.distribution.view;

public interface Pullable {
    boolean canPullUp();

    boolean canPullDown();
}
