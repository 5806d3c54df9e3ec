/*
 * Abstract binding for a section row with a title TextView, a tvMore TextView and a RecyclerView,
 * rec, all public for callers to fill; no bindable variable is declared.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemInterpretationOfDreamsTypeInfoBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView tvMore;

  public final RecyclerView rec;

  protected ItemInterpretationOfDreamsTypeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView tvMore, RecyclerView rec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvMore = tvMore;
    this.rec = rec;
  }
}
