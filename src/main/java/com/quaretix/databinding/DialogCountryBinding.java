/*
 * Declares the view references for a country dialog with a search field and a list. The
 * constructor only stores the five views handed in by the concrete binding, and because the fields
 * are final each reference is fixed for the binding's whole life.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogCountryBinding extends ViewDataBinding {
    public final EditText edSearch;
    public final LinearLayout layContainer;
    public final RecyclerView recyclerView;
    public final View spaceBottom;
    public final View spaceTop;

    protected DialogCountryBinding(Object bindingComponent, View root, int localFieldCount
        , EditText edSearch
        , LinearLayout layContainer
        , RecyclerView recyclerView
        , View spaceBottom
        , View spaceTop
    ) {
        super(bindingComponent, root, localFieldCount);
        this.edSearch = edSearch;
        this.layContainer = layContainer;
        this.recyclerView = recyclerView;
        this.spaceBottom = spaceBottom;
        this.spaceTop = spaceTop;
    }
}
