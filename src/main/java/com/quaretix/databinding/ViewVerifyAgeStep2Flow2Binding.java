/*
 * Exposes the seven views of a second form layout as final fields: five EditText inputs and two
 * MidoTextView entries. ViewVerifyAgeStep2Flow2BindingImpl fills them through the protected
 * constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewVerifyAgeStep2Flow2Binding extends ViewDataBinding {
  public final EditText edAddress;
  public final MidoTextView edBirthdate;
  public final MidoTextView edState;
  public final EditText edCity;
  public final EditText edFirstName;
  public final EditText edLastName;
  public final EditText edZipcode;

  /**
   * Parameters follow alphabetical name order, while the fields are declared in another order.
   * Because five of them are EditText, a subclass that passes two in the wrong positions still
   * compiles but swaps those views.
   */
  protected ViewVerifyAgeStep2Flow2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edAddress, MidoTextView edBirthdate, EditText edCity,
      EditText edFirstName, EditText edLastName, MidoTextView edState, EditText edZipcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edAddress = edAddress;
    this.edBirthdate = edBirthdate;
    this.edCity = edCity;
    this.edFirstName = edFirstName;
    this.edLastName = edLastName;
    this.edState = edState;
    this.edZipcode = edZipcode;
  }
}
