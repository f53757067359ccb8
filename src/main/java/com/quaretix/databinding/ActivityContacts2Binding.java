/*
 * Declares the views of a contacts screen, with a search field, a permission prompt and an
 * add-contact entry, together with the ContactViewModel variable they are bound to. A subclass
 * stores the model in mViewModel through setViewModel and reads it when it rebinds and when
 * callbacks fire. This base class only holds the fields.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.viewmodel.contact.ContactViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ActivityContacts2Binding extends ViewDataBinding {

    /**
     * Null until setViewModel is called, and it can be set back to null. The subclass code checks
     * it before each use.
     */
    protected ContactViewModel mViewModel;
    public final MidoButton btPermission;
    public final EditText edSearch;
    public final FrameLayout frameContainer;
    public final ImageView imgAddContact;
    public final ImageButton imgBack;
    public final ImageView imgClear;
    public final LinearLayout layAddContact;
    public final LinearLayout layContent;
    public final LinearLayout layDenyPermission;
    public final LinearLayout laySearch;
    public final LinearLayout parent;
    public final MidoTextView tvPermission;

    /**
     * Returns whatever was last passed to setViewModel, or null if nothing has been passed yet.
     */
    public ContactViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(ContactViewModel contactViewModel);

    protected ActivityContacts2Binding(Object details, View view, int localFieldCount, MidoButton btPermission, EditText edSearch, FrameLayout frameContainer, ImageView imgAddContact, ImageButton imgBack, ImageView imgClear, LinearLayout layAddContact, LinearLayout layContent, LinearLayout layDenyPermission, LinearLayout laySearch, LinearLayout parent, MidoTextView tvPermission) {
        super(details, view, localFieldCount);
        this.btPermission = btPermission;
        this.edSearch = edSearch;
        this.frameContainer = frameContainer;
        this.imgAddContact = imgAddContact;
        this.imgBack = imgBack;
        this.imgClear = imgClear;
        this.layAddContact = layAddContact;
        this.layContent = layContent;
        this.layDenyPermission = layDenyPermission;
        this.laySearch = laySearch;
        this.parent = parent;
        this.tvPermission = tvPermission;
    }
}
