/*
 * Declares the sign-in code binding. A subclass supplies the code layout's sixteen views once
 * through the protected constructor, and they stay exposed as public final fields. The
 * CodeItemSignInViewModel is held in a protected field that getViewModel returns. The static
 * inflate methods build the layout from R.layout.item_sign_in_code, with the three-argument form
 * delegating to the four-argument one.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.signin.CodeItemSignInViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ItemSignInCodeBinding extends ViewDataBinding {
  /**
   * There are four separate EditText fields, edCode1 to edCode4, so code that handles them must
   * address each field by name.
   */
  public final EditText edCode1;

  public final EditText edCode2;

  public final EditText edCode3;

  public final EditText edCode4;

  public final ImageView imgWarning;

  public final LinearLayout layContainer;

  public final LinearLayout layInput;

  public final FrameLayout layLoading;

  public final LinearLayout layWarning;

  public final ProgressBar pbLoading;

  public final MidoTextView tvError;

  public final MidoTextView tvSendCodeAgain;

  public final MidoTextView tvSendDifferenceNumber;

  public final MidoTextView tvSendToNumber;

  public final MidoTextView tvTitle;

  public final MidoTextView tvWarning;

  /**
   * This class never sets it, so getViewModel returns null until a subclass stores one.
   */
  protected CodeItemSignInViewModel mViewModel;

  protected ItemSignInCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edCode1, EditText edCode2, EditText edCode3, EditText edCode4, ImageView imgWarning,
      LinearLayout layContainer, LinearLayout layInput, FrameLayout layLoading,
      LinearLayout layWarning, ProgressBar pbLoading, MidoTextView tvError,
      MidoTextView tvSendCodeAgain, MidoTextView tvSendDifferenceNumber,
      MidoTextView tvSendToNumber, MidoTextView tvTitle, MidoTextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edCode1 = edCode1;
    this.edCode2 = edCode2;
    this.edCode3 = edCode3;
    this.edCode4 = edCode4;
    this.imgWarning = imgWarning;
    this.layContainer = layContainer;
    this.layInput = layInput;
    this.layLoading = layLoading;
    this.layWarning = layWarning;
    this.pbLoading = pbLoading;
    this.tvError = tvError;
    this.tvSendCodeAgain = tvSendCodeAgain;
    this.tvSendDifferenceNumber = tvSendDifferenceNumber;
    this.tvSendToNumber = tvSendToNumber;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }

  public CodeItemSignInViewModel getViewModel() {
    return mViewModel;
  }

  public static ItemSignInCodeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSignInCodeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal returns its result as the requested binding type, so the layout id must be
    // one whose binding is this class; any other would fail the cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_sign_in_code, root, attachToRoot, component);
  }
}
