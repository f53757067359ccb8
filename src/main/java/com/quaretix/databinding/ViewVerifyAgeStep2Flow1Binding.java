/*
 * Holds one final reference for each of the sixteen views of a form layout, so callers read them
 * as fields instead of looking them up by id. The abstract class only stores the views.
 * ViewVerifyAgeStep2Flow1BindingImpl finds them in the inflated hierarchy and hands them to the
 * protected constructor, and ViewDataBinding supplies the rebind scheduling and dirty-state
 * contract that the subclass fills in.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewVerifyAgeStep2Flow1Binding extends ViewDataBinding {
  public final MidoTextView edBirthDateBot;
  public final MidoTextView edBirthDateTop;
  public final MidoTextView edState;
  public final EditText edAddress;
  public final EditText edCity;
  public final EditText edDigit;
  public final EditText edFirstName;
  public final EditText edLastName;
  public final EditText edZipCode;
  public final LinearLayout layBirthDateBot;
  public final LinearLayout layBirthDateTop;
  public final LinearLayout layDigit;
  public final LinearLayout layName;
  public final LinearLayout layState;
  public final View lineDigit;
  public final View lineName;

  /**
   * Parameters come in alphabetical name order, not in field declaration order, so a subclass must
   * pass each view in exactly this position. Several parameters share a type, such as the six
   * EditText views, so passing two of them in swapped positions still compiles but binds the wrong
   * view to each field.
   */
  protected ViewVerifyAgeStep2Flow1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edAddress, MidoTextView edBirthDateBot, MidoTextView edBirthDateTop,
      EditText edCity, EditText edDigit, EditText edFirstName, EditText edLastName,
      MidoTextView edState, EditText edZipCode, LinearLayout layBirthDateBot,
      LinearLayout layBirthDateTop, LinearLayout layDigit, LinearLayout layName,
      LinearLayout layState, View lineDigit, View lineName) {
    // _localFieldCount tells ViewDataBinding how many observable local fields this binding tracks;
    // the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.edAddress = edAddress;
    this.edBirthDateBot = edBirthDateBot;
    this.edBirthDateTop = edBirthDateTop;
    this.edCity = edCity;
    this.edDigit = edDigit;
    this.edFirstName = edFirstName;
    this.edLastName = edLastName;
    this.edState = edState;
    this.edZipCode = edZipCode;
    this.layBirthDateBot = layBirthDateBot;
    this.layBirthDateTop = layBirthDateTop;
    this.layDigit = layDigit;
    this.layName = layName;
    this.layState = layState;
    this.lineDigit = lineDigit;
    this.lineName = lineName;
  }
}
