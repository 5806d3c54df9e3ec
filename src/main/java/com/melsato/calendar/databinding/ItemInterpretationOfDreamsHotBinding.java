/*
 * Abstract binding for a row holding a tvChange TextView and a TagFlowLayout, exposed as public
 * fields for callers to populate; it declares no bindable variable.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ItemInterpretationOfDreamsHotBinding extends ViewDataBinding {
  public final TextView tvChange;

  public final TagFlowLayout flowlayout;

  protected ItemInterpretationOfDreamsHotBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvChange, TagFlowLayout flowlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChange = tvChange;
    this.flowlayout = flowlayout;
  }
}
