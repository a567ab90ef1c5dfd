/*
 * Common presenter contract; every presenter in this package implements start.
 */
package com.evvalia.media.presenter;

public interface BasePresenter {
    public abstract void start();
}
