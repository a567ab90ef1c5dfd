/*
 * View contract typed by the presenter the view receives through setPresenter.
 */
package com.evvalia.media.presenter;

import androidx.annotation.NonNull;

public interface BaseView<T> {
    public abstract void setPresenter(@NonNull T presenter);
}
