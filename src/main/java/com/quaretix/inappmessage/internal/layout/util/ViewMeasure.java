/*
 * Wraps a view with a flex flag and a stored maximum size, reports how tall its content is, and
 * re-measures it to a given width and height through ViewMeasurer.measureView.
 */
package com.quaretix.inappmessage.internal.layout.util;

import android.view.View;
import android.widget.ScrollView;

import measurement.ViewMeasurer;

public class ViewMeasure {
  private View view;
  private boolean flex;

  private int maxWidth;
  private int maxHeight;

  public ViewMeasure(View view, boolean flex) {
    this.view = view;
    this.flex = flex;
  }

  public int getContentHeight() {
    if (view.getVisibility() == View.GONE) {
      return 0;
    }
    // A scroll view's own measured height is limited to its viewport, so the full content height
    // is taken from its first child plus top and bottom padding; the view must have at least one
    // child.
    if (view instanceof ScrollView) {
      ScrollView sv = (ScrollView) view;
      return sv.getPaddingTop() + sv.getPaddingBottom()
          + sv.getChildAt(0).getMeasuredHeight();
    }
    return view.getMeasuredHeight();
  }

  public int getMaxHeight() {
    return maxHeight;
  }

  public View getView() {
    return view;
  }

  public boolean isFlex() {
    return flex;
  }

  public void applySize(int width, int height) {
    ViewMeasurer.measureView(view, width, height);
  }

  public void setMaxSize(int width, int height) {
    maxWidth = width;
    maxHeight = height;
  }
}
