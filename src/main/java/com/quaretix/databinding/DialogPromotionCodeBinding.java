/*
 * Declares the view handles of a promotion-code dialog as public final fields. The protected
 * constructor sets them once from views that a subclass has already found in the inflated layout.
 * The class adds no variables, observers or binding logic of its own. The only subclass shown,
 * DialogPromotionCodeBindingImpl, passes these views from the array that mapBindings fills.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.NonFocusingScrollView;

/**
 * Each field is assigned once in the constructor and is never reassigned, so a handle stays tied
 * to the layout this binding was created for.
 */
public abstract class DialogPromotionCodeBinding extends ViewDataBinding {

  public final MidoButton btAction;

  public final EditText edInput;

  public final ImageView imgBg;

  public final ImageView imgClose;

  public final ImageView imgDogPaw;

  public final LinearLayout layData;

  public final ConstraintLayout layFrame;

  public final FrameLayout layFrameContainer;

  public final LinearLayout layInput;

  /**
   * layKeyboard, spaceBottom and spaceTop are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  public final View layKeyboard;

  public final FrameLayout layMessage;

  public final ProgressBar pbLoading;

  public final NonFocusingScrollView scrollView;

  public final View spaceBottom;

  public final View spaceTop;

  public final MidoAutoResizeTextView tvMessage;

  public final MidoAutoResizeTextView tvTitle;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. DialogPromotionCodeBindingImpl passes
   * 0 because it registers no observed fields.
   */
  protected DialogPromotionCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btAction, EditText edInput, ImageView imgBg, ImageView imgClose,
      ImageView imgDogPaw, LinearLayout layData, ConstraintLayout layFrame,
      FrameLayout layFrameContainer, LinearLayout layInput, View layKeyboard,
      FrameLayout layMessage, ProgressBar pbLoading, NonFocusingScrollView scrollView,
      View spaceBottom, View spaceTop, MidoAutoResizeTextView tvMessage,
      MidoAutoResizeTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.edInput = edInput;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgDogPaw = imgDogPaw;
    this.layData = layData;
    this.layFrame = layFrame;
    this.layFrameContainer = layFrameContainer;
    this.layInput = layInput;
    this.layKeyboard = layKeyboard;
    this.layMessage = layMessage;
    this.pbLoading = pbLoading;
    this.scrollView = scrollView;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }
}
