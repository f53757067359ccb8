/*
 * Declares the view fields of a contact detail layout that has no binding variables. The fields
 * are final and are filled once by the constructor from views that a subclass has already located.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.RoundImageAvatar;

public abstract class ActivityContactDetailBinding extends ViewDataBinding {

    public final MidoButton btClose;
    public final MidoButton btDone;
    public final RoundImageAvatar imgRoundAvatar;
    public final LinearLayout layBack;
    public final FrameLayout layContainer;
    public final LinearLayout layoutOverlay;
    public final RecyclerView recyclerView;
    public final MidoTextView tvName;

    /**
     * localFieldCount is passed straight to ViewDataBinding and sets the number of observed slots.
     * The view arguments are stored as given, with no checks.
     */
    protected ActivityContactDetailBinding(Object details, View view, int localFieldCount, MidoButton btClose, MidoButton btDone, RoundImageAvatar imgRoundAvatar, LinearLayout layBack, FrameLayout layContainer, LinearLayout layoutOverlay, RecyclerView recyclerView, MidoTextView tvName) {
        super(details, view, localFieldCount);
        this.btClose = btClose;
        this.btDone = btDone;
        this.imgRoundAvatar = imgRoundAvatar;
        this.layBack = layBack;
        this.layContainer = layContainer;
        this.layoutOverlay = layoutOverlay;
        this.recyclerView = recyclerView;
        this.tvName = tvName;
    }
}
