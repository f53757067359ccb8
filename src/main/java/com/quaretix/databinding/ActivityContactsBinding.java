/*
 * Holds direct, typed references to the views of the contacts layout, so callers use a final field
 * instead of looking each view up by id. The abstract class only stores what its constructor
 * receives. A subclass finds the views, casts them and passes them in, while the ViewDataBinding
 * superclass keeps the binding component, the root view and the count of observed local fields.
 * Each field is assigned once, so a reference stays tied to the view tree it was built from.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoLinearLayout;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.RoundImageAvatar;

abstract public class ActivityContactsBinding extends ViewDataBinding {
  /**
   * Fields are final and set only in the constructor, so they can be read anywhere after
   * construction without a lookup.
   */
  @NonNull
  public final Button btDone;

  @NonNull
  public final MidoButton btPermission;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout framelayoutDone;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageView imgAddContact;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final LinearLayout layAddContact;

  @NonNull
  public final LinearLayout layDenyPermission;

  @NonNull
  public final LinearLayout laySearch;

  @NonNull
  public final MidoLinearLayout layoutHeader;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MidoTextView textViewInviteMidoFriends;

  @NonNull
  public final MidoTextView tvDone;

  @NonNull
  public final MidoTextView tvPermission;

  @NonNull
  public final RoundImageAvatar viewAvatar;

  @NonNull
  public final View viewCross;

  /**
   * Parameters come in the fields' alphabetical name order, not layout order. A subclass must fill
   * each slot in exactly this order, because same-typed neighbours such as the two FrameLayout
   * views would still compile if swapped.
   */
  protected ActivityContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btDone, MidoButton btPermission, EditText edSearch, FrameLayout frameContainer,
      FrameLayout framelayoutDone, ImageButton imageButtonBack, ImageView imgAddContact,
      ImageView imgClear, LinearLayout layAddContact, LinearLayout layDenyPermission,
      LinearLayout laySearch, MidoLinearLayout layoutHeader, LinearLayout parent,
      RecyclerView recyclerView, MidoTextView textViewInviteMidoFriends, MidoTextView tvDone,
      MidoTextView tvPermission, RoundImageAvatar viewAvatar, View viewCross) {
    // Runs first, as Java requires, and gives the superclass the component, the root and the
    // number of local observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btDone = btDone;
    this.btPermission = btPermission;
    this.edSearch = edSearch;
    this.frameContainer = frameContainer;
    this.framelayoutDone = framelayoutDone;
    this.imageButtonBack = imageButtonBack;
    this.imgAddContact = imgAddContact;
    this.imgClear = imgClear;
    this.layAddContact = layAddContact;
    this.layDenyPermission = layDenyPermission;
    this.laySearch = laySearch;
    this.layoutHeader = layoutHeader;
    this.parent = parent;
    this.recyclerView = recyclerView;
    this.textViewInviteMidoFriends = textViewInviteMidoFriends;
    this.tvDone = tvDone;
    this.tvPermission = tvPermission;
    this.viewAvatar = viewAvatar;
    this.viewCross = viewCross;
  }
}
