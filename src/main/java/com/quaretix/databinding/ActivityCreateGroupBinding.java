/*
 * Exposes the views of the create-group layout as typed, final fields, so callers reach them
 * without id lookups. The class stores only what its constructor receives. A subclass locates and
 * casts the views, and the ViewDataBinding superclass keeps the binding component, the root view
 * and the count of observed local fields. References are fixed at construction, so each one stays
 * bound to the single view tree it came from and cannot be repointed later.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoFrameLayout;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.MidoView;
import com.quaretix.views.ToolbarBackButton;
import com.quaretix.views.ToolbarWallet;

abstract public class ActivityCreateGroupBinding extends ViewDataBinding {
  /**
   * Like every field here, this is final and written only by the constructor.
   */
  @NonNull
  public final EditText editTextBuyIn;

  @NonNull
  public final EditText editTextGroupName;

  @NonNull
  public final FrameLayout frameLogoGroup;

  @NonNull
  public final ImageView imageViewGameLogo;

  @NonNull
  public final ImageView imgGroupLogo;

  @NonNull
  public final ImageView imgMonarchIcon;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final RelativeLayout layContainer;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBuyIn;

  @NonNull
  public final MidoFrameLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutJackpot;

  @NonNull
  public final LinearLayout layoutMiddle;

  @NonNull
  public final MidoTextView textViewGameName;

  @NonNull
  public final MidoTextView textViewJackpotAmount;

  @NonNull
  public final ToolbarBackButton toolbarBack;

  @NonNull
  public final MidoTextView tvDone;

  @NonNull
  public final MidoTextView tvInviteMember;

  @NonNull
  public final MidoTextView tvTitle;

  @NonNull
  public final MidoView viewLogoBottom;

  @NonNull
  public final ToolbarWallet viewWallet;

  /**
   * Parameters follow the fields' alphabetical name order, not their order in the layout. A
   * subclass must fill each slot in that order, because same-typed neighbours such as the two
   * EditText views, or the run of MidoTextView slots, would still compile if swapped.
   */
  protected ActivityCreateGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editTextBuyIn, EditText editTextGroupName,
      FrameLayout frameLogoGroup, ImageView imageViewGameLogo, ImageView imgGroupLogo,
      ImageView imgMonarchIcon, ImageView imgPlus, RelativeLayout layContainer,
      LinearLayout layoutBottom, LinearLayout layoutBuyIn, MidoFrameLayout layoutHeader,
      LinearLayout layoutJackpot, LinearLayout layoutMiddle, MidoTextView textViewGameName,
      MidoTextView textViewJackpotAmount, ToolbarBackButton toolbarBack, MidoTextView tvDone,
      MidoTextView tvInviteMember, MidoTextView tvTitle, MidoView viewLogoBottom,
      ToolbarWallet viewWallet) {
    // Runs first, as Java requires, handing the superclass the component, the root and the local
    // observable field count before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextBuyIn = editTextBuyIn;
    this.editTextGroupName = editTextGroupName;
    this.frameLogoGroup = frameLogoGroup;
    this.imageViewGameLogo = imageViewGameLogo;
    this.imgGroupLogo = imgGroupLogo;
    this.imgMonarchIcon = imgMonarchIcon;
    this.imgPlus = imgPlus;
    this.layContainer = layContainer;
    this.layoutBottom = layoutBottom;
    this.layoutBuyIn = layoutBuyIn;
    this.layoutHeader = layoutHeader;
    this.layoutJackpot = layoutJackpot;
    this.layoutMiddle = layoutMiddle;
    this.textViewGameName = textViewGameName;
    this.textViewJackpotAmount = textViewJackpotAmount;
    this.toolbarBack = toolbarBack;
    this.tvDone = tvDone;
    this.tvInviteMember = tvInviteMember;
    this.tvTitle = tvTitle;
    this.viewLogoBottom = viewLogoBottom;
    this.viewWallet = viewWallet;
  }
}
