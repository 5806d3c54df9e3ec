/*
 * Base type of the data binding for a tool list row. It exposes two image views and a title text
 * view for callers to fill, and it has no bindable variable.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemToolListRecBinding extends ViewDataBinding {
  public final ImageView img1;

  public final ImageView img2;

  public final TextView title;

  protected ItemToolListRecBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView img1, ImageView img2, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img1 = img1;
    this.img2 = img2;
    this.title = title;
  }
}
