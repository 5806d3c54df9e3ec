/*
 * Abstract binding type exposing no views or variables; constructor arguments pass directly to
 * ViewDataBinding.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
