/*
 * Describes one tab: the Fragment class to show, its indicator text resource, an optional icon
 * resource and an optional arguments Bundle. The shorter constructors chain down to the
 * four-argument one, defaulting iconRes to 0 and the Bundle to null.
 */
package com.youdao.wisdom.bean;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class TabInfo {
  private Class<? extends Fragment> clazz;

  private int indicatorTextRes;
  private Bundle options4Fragment;

  private int iconRes;

  public TabInfo(Class<? extends Fragment> clazz , int indicatorTextRes) {
    this(clazz , indicatorTextRes , 0);
  }

  public TabInfo(Class<? extends Fragment> clazz , int indicatorTextRes, int iconRes) {
    this(clazz , indicatorTextRes, iconRes , null);
  }

  public TabInfo(Class<? extends Fragment> clazz , int indicatorTextRes, int iconRes , Bundle options4Fragment) {
    this.clazz  = clazz;
    this.indicatorTextRes = indicatorTextRes;
    this.options4Fragment = options4Fragment;
    this.iconRes = iconRes;
  }

  public Class<? extends Fragment> getClazz() {
    return clazz;
  }

  /**
   * Takes exactly Class<Fragment>, so a Fragment subclass's class literal does not fit here,
   * whereas the constructors accept any subclass.
   */
  public void setClazz(Class<Fragment> clazz) {
    this.clazz = clazz;
  }

  public int getIndicatorTextRes() {
    return indicatorTextRes;
  }

  public Bundle getOptions4Fragment() {
    return options4Fragment;
  }

  public void setIndicatorTextRes(int indicatorTextRes) {
    this.indicatorTextRes = indicatorTextRes;
  }

  public int getIconRes() {
    return iconRes;
  }
}
