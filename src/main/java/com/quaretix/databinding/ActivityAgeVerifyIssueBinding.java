/*
 * Exposes eight views of one layout (two buttons, a message EditText, three LinearLayouts, a
 * ProgressBar and a title text) as public final fields so activity code can reach them directly.
 * The concrete subclass resolves each view and passes it to the constructor, which initializes
 * ViewDataBinding first and then stores the views.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ActivityAgeVerifyIssueBinding extends ViewDataBinding {
  public final Button btClose;

  public final Button btSubmit;

  public final EditText edMessage;

  public final LinearLayout layContainer;

  public final LinearLayout layoutFragmentContainer;

  public final LinearLayout menuTitleSettings;

  public final ProgressBar progressBar;

  public final MidoTextView tvTitle;

  /**
   * Parameters arrive in alphabetical field order, not layout order; the subclass picks each one
   * from a fixed slot index, so a reordered parameter list must be matched by reordered casts
   * there.
   */
  protected ActivityAgeVerifyIssueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btClose, Button btSubmit, EditText edMessage,
      LinearLayout layContainer, LinearLayout layoutFragmentContainer, LinearLayout menuTitleSettings,
      ProgressBar progressBar, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.btSubmit = btSubmit;
    this.edMessage = edMessage;
    this.layContainer = layContainer;
    this.layoutFragmentContainer = layoutFragmentContainer;
    this.menuTitleSettings = menuTitleSettings;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }
}
