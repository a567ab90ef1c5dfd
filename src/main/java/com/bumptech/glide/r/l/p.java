/*
 * Declares a generic interface over R that extends com.bumptech.glide.o.i. It holds the constant
 * E, set to Integer.MIN_VALUE, and abstract methods that take callbacks, a request, drawables, or
 * a resource with a transition.
 */
package com.bumptech.glide.r.l;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface p<R> extends com.bumptech.glide.o.i {
  int E = Integer.MIN_VALUE;

  void b(@NonNull o cb);

  void a(@NonNull o cb);

  void a(@Nullable com.bumptech.glide.r.d_2 request);

  @Nullable
  com.bumptech.glide.r.d_2 b();

  void b(@Nullable Drawable drawable);

  void d(@Nullable Drawable drawable);

  void c(@Nullable Drawable drawable);

  void a(@NonNull R resource, @Nullable com.bumptech.glide.r.m.f_2<? super R> transition);
}
