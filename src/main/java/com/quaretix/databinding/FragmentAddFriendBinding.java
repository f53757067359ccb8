/*
 * Declares the add-friend form's view references. A subclass passes seven views into the protected
 * constructor, which stores each once in a final field. No variables or view model are declared
 * here.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class FragmentAddFriendBinding extends ViewDataBinding {

    public final MidoButton buttonAdd;

    public final EditText edFirstName;
    public final EditText edLastName;

    public final EditText edPhoneNumber;

    public final LinearLayout layRootContainer;

    public final RecyclerView recyclerView;

    public final MidoTextView tvPhoneType;

    /**
     * The argument order decides which view each field holds. The three EditTexts share a type, so
     * a reordering would swap them with no cast error.
     */
    protected FragmentAddFriendBinding(Object obj, View view, int i, MidoButton midoButton, EditText editText, EditText editText2, EditText editText3, LinearLayout linearLayout, RecyclerView recyclerView, MidoTextView midoTextView) {
        super(obj, view, i);
        this.buttonAdd = midoButton;
        this.edFirstName = editText;
        this.edLastName = editText2;
        this.edPhoneNumber = editText3;
        this.layRootContainer = linearLayout;
        this.recyclerView = recyclerView;
        this.tvPhoneType = midoTextView;
    }
}
