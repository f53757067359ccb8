/*
 * Holds typed references to seven views of one layout for direct access, each stored once in a
 * public final field. It declares no view model or variables; the concrete subclass supplies the
 * views through the protected constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.TriangleView;

public abstract class ViewTicketMamagementGroupSelectionBinding extends ViewDataBinding {
  public final TriangleView groupTriangleView;

  public final ImageView imgBackground;

  public final ImageView imgLogoGroup;

  public final RelativeLayout layBackground;

  public final LinearLayout layListContainer;

  public final LinearLayout layLogoGroup;

  public final RecyclerView recyclerView;

  /**
   * Parameters after _localFieldCount follow field declaration order, not the order the subclass
   * looks views up in, so a reorder here must be matched by the slot order in the subclass call.
   */
  protected ViewTicketMamagementGroupSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TriangleView groupTriangleView, ImageView imgBackground,
      ImageView imgLogoGroup, RelativeLayout layBackground, LinearLayout layListContainer,
      LinearLayout layLogoGroup, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupTriangleView = groupTriangleView;
    this.imgBackground = imgBackground;
    this.imgLogoGroup = imgLogoGroup;
    this.layBackground = layBackground;
    this.layListContainer = layListContainer;
    this.layLogoGroup = layLogoGroup;
    this.recyclerView = recyclerView;
  }
}
