/*
 * Wraps a single state string posted as an event; it is set once in the constructor and has no
 * setter.
 */
package com.zalvemex.distribution;

/**
 * Immutable state holder posted to ProductLibrary2Fragment, e.g. "Tianmao", "click_home" or "over".
 */
public class SuperIntentEvent {
    private String state;

    public SuperIntentEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
