/*
 * Holds a select-group row's icon, info container, title and line view as public final references,
 * assigned once by a subclass through the protected constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemSelectGroupBinding extends ViewDataBinding {
  public final ImageView imgIcon;

  public final LinearLayout layInfo;

  public final MidoTextView tvTitle;

  public final View viewLine;

  protected ItemSelectGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, LinearLayout layInfo, MidoTextView tvTitle, View viewLine) {
    // Superclass setup takes the component, the root and the observed-field count first.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.layInfo = layInfo;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }
}
