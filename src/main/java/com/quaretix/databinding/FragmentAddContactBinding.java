/*
 * Declares the add-contact form's view references, its view model slot and static inflate entry
 * points. inflate() passes the app's default binding component to inflateWithComponent(), which
 * inflates fragment_add_contact. The concrete subclass supplies setViewModel(), which stores the
 * model in mViewModel. getViewModel() and the subclass's click and text callbacks read the model
 * from there.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.contact.ContactAddViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class FragmentAddContactBinding extends ViewDataBinding {

    public final MidoButton btAction;

    public final EditText edEmail;
    public final EditText edFirstName;
    public final EditText edLastName;

    public final EditText edPhoneNumber;

    public final ImageView imgDropdown;
    public final LinearLayout layRootContainer;

    public final RecyclerView recyclerView;

    public final MidoTextView tvPhoneType;
    /**
     * Null until setViewModel() runs, so every reader must handle null.
     */
    protected ContactAddViewModel mViewModel;

    protected FragmentAddContactBinding(Object obj, View view, int i, MidoButton midoButton, EditText editText, EditText editText2, EditText editText3, EditText editText4, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView, MidoTextView midoTextView) {
        super(obj, view, i);
        this.btAction = midoButton;
        this.edEmail = editText;
        this.edFirstName = editText2;
        this.edLastName = editText3;
        this.edPhoneNumber = editText4;
        this.imgDropdown = imageView;
        this.layRootContainer = linearLayout;
        this.recyclerView = recyclerView;
        this.tvPhoneType = midoTextView;
    }

    public static FragmentAddContactBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z says whether the inflated root is attached to viewGroup.
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAddContactBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast holds only if the binding created for fragment_add_contact is this type;
        // otherwise it throws ClassCastException.
        return (FragmentAddContactBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_add_contact, viewGroup, z, obj);
    }

    /**
     * Returns whatever setViewModel() last stored, or null if it was never called.
     */
    public ContactAddViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The shown implementation stores the model, sets its dirty bit and requests a rebind.
     */
    public abstract void setViewModel(ContactAddViewModel contactAddViewModel);
}
