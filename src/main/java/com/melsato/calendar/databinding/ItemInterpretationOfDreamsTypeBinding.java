/*
 * Abstract binding for a row exposing a tvFold TextView and a RecyclerView, rec, for callers to
 * configure directly; no bindable variable is declared.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemInterpretationOfDreamsTypeBinding extends ViewDataBinding {
  public final TextView tvFold;

  public final RecyclerView rec;

  protected ItemInterpretationOfDreamsTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFold, RecyclerView rec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFold = tvFold;
    this.rec = rec;
  }
}
