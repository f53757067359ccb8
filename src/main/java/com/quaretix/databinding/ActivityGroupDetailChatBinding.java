/*
 * Stores references to nine views of one layout, among them an EditText, a MidoTextView, a
 * RecyclerView, a ProgressBar and a MidoToolbar. Each view is handed in once through the protected
 * constructor and kept in a public final field.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoTextView;
import com.quaretix.views.actionbar.MidoToolbar;

public abstract class ActivityGroupDetailChatBinding extends ViewDataBinding {
    public final MidoTextView btnSendMessage;
    public final EditText edMessage;
    /**
     * The concrete class passes the root view, slot 0, as this field, so the root is publicly
     * reachable here.
     */
    public final FrameLayout layRoot;
    public final LinearLayout laySendMessage;
    public final LinearLayout layoutContainer;
    public final FrameLayout membersChat;
    public final ProgressBar pbLoading;
    public final RecyclerView recyclerView;
    public final MidoToolbar toolbar;

    /**
     * The nine view arguments must follow the field declaration order; the two FrameLayout and two
     * LinearLayout parameters would compile even if swapped.
     */
    protected ActivityGroupDetailChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MidoTextView btnSendMessage, EditText edMessage, FrameLayout layRoot,
            LinearLayout laySendMessage, LinearLayout layoutContainer, FrameLayout membersChat,
            ProgressBar pbLoading, RecyclerView recyclerView, MidoToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendMessage = btnSendMessage;
        this.edMessage = edMessage;
        this.layRoot = layRoot;
        this.laySendMessage = laySendMessage;
        this.layoutContainer = layoutContainer;
        this.membersChat = membersChat;
        this.pbLoading = pbLoading;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
