/*
 * Binds AdTestActivity's container field to R.id.container, searching the window's decor view by
 * default, and clears it on unbind.
 */
package com.evvalia.media.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvalia.media.R;

public class AdTestActivity_ViewBinding implements Unbinder {
  private AdTestActivity target;

  @UiThread
  public AdTestActivity_ViewBinding(AdTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdTestActivity_ViewBinding(AdTestActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a FrameLayout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdTestActivity target = this.target;
    // Unbinding twice throws; target is dropped first so the binding no longer references the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
