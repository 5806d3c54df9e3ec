/*
 * A data-binding mapper that binds no layouts: both getDataBinder overloads return null and
 * getLayoutId returns 0. Only convertBrIdToString does any work, reading the ids registered below.
 */
package com.chad.library;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds the two ids put in the static block; any other id makes convertBrIdToString return null.
   */
  private static final SparseArray<String> sKeys = new SparseArray<String>(2);

  static {
    sKeys.put(BR._all, "_all");
    sKeys.put(BR.itemBean, "itemBean");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return sKeys.get(localId);
  }
}
