/*
 * Holds final references to the 26 views of a form-style layout: EditTexts, MidoTextViews, linear
 * and constraint containers, a FrameLayout root, a ScrollView, a ProgressBar and two plain Views.
 * DialogVerifyAgeStep2BindingImpl looks them up once and passes them to the constructor, so
 * callers reach each view through a field.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class DialogVerifyAgeStep2Binding extends ViewDataBinding {
  public final Button btVerifyAge;

  public final EditText edAddress;

  /**
   * Though it carries the ed prefix, this field, like edBirthDateTop and edState, is a
   * MidoTextView rather than an EditText.
   */
  public final MidoTextView edBirthDateBot;

  public final MidoTextView edBirthDateTop;

  public final EditText edCity;

  public final EditText edDigit;

  public final EditText edFirstName;

  public final EditText edLastName;

  public final MidoTextView edState;

  public final EditText edZipCode;

  public final ImageView icLogoVerify;

  public final ImageView imgBack;

  public final LinearLayout layBirthDateBot;

  public final LinearLayout layBirthDateTop;

  /**
   * Not the root here: in DialogVerifyAgeStep2BindingImpl it comes from slot 3, nested under the
   * ScrollView at slot 1.
   */
  public final ConstraintLayout layContainer;

  public final LinearLayout layDigit;

  public final LinearLayout layName;

  /**
   * The layout root, taken from index 0 of the mapped array in DialogVerifyAgeStep2BindingImpl.
   */
  public final FrameLayout layRootContainer;

  public final LinearLayout layState;

  /**
   * Typed only as View, like lineName, since nothing beyond the base View type is needed from it.
   */
  public final View lineDigit;

  public final View lineName;

  public final ProgressBar progress;

  public final ScrollView scrollView;

  public final MidoTextView tvError;

  public final MidoTextView tvScan;

  public final MidoTextView tvTitle;

  /**
   * Arguments come in field-name order, while the mapped slots follow the layout; for example
   * btVerifyAge is slot 24, edAddress slot 17 and layRootContainer slot 0, so adding a view means
   * updating both this signature and the casts in the subclass.
   */
  protected DialogVerifyAgeStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btVerifyAge, EditText edAddress, MidoTextView edBirthDateBot,
      MidoTextView edBirthDateTop, EditText edCity, EditText edDigit, EditText edFirstName,
      EditText edLastName, MidoTextView edState, EditText edZipCode, ImageView icLogoVerify,
      ImageView imgBack, LinearLayout layBirthDateBot, LinearLayout layBirthDateTop,
      ConstraintLayout layContainer, LinearLayout layDigit, LinearLayout layName,
      FrameLayout layRootContainer, LinearLayout layState, View lineDigit, View lineName,
      ProgressBar progress, ScrollView scrollView, MidoTextView tvError, MidoTextView tvScan,
      MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btVerifyAge = btVerifyAge;
    this.edAddress = edAddress;
    this.edBirthDateBot = edBirthDateBot;
    this.edBirthDateTop = edBirthDateTop;
    this.edCity = edCity;
    this.edDigit = edDigit;
    this.edFirstName = edFirstName;
    this.edLastName = edLastName;
    this.edState = edState;
    this.edZipCode = edZipCode;
    this.icLogoVerify = icLogoVerify;
    this.imgBack = imgBack;
    this.layBirthDateBot = layBirthDateBot;
    this.layBirthDateTop = layBirthDateTop;
    this.layContainer = layContainer;
    this.layDigit = layDigit;
    this.layName = layName;
    this.layRootContainer = layRootContainer;
    this.layState = layState;
    this.lineDigit = lineDigit;
    this.lineName = lineName;
    this.progress = progress;
    this.scrollView = scrollView;
    this.tvError = tvError;
    this.tvScan = tvScan;
    this.tvTitle = tvTitle;
  }
}
