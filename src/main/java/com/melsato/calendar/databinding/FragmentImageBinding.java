/*
 * Abstract binding for a layout with an image and three text views, held in public final fields so
 * callers reach them directly; the subclass finds each view and passes it here.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentImageBinding extends ViewDataBinding {
  public final TextView content;
  public final TextView d;
  public final ImageView img;
  public final TextView ym;

  protected FragmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView content, TextView d, ImageView img, TextView ym) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.d = d;
    this.img = img;
    this.ym = ym;
  }
}
