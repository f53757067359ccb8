/*
 * Exposes the views of a game-info header as public final fields: a game image, a loading
 * ProgressBar, two section layouts and ten text views, seven of them one per weekday. A subclass
 * passes every view into the protected constructor, which sets up ViewDataBinding and then stores
 * the views. No data is bound here; callers read or change the views through the fields.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewHeaderGameInfoBinding extends ViewDataBinding {
    public final ImageView imageGame;
    public final LinearLayout layHowToPlay;
    public final LinearLayout layWhenToPlay;
    public final ProgressBar pbLoading;
    public final MidoTextView tvContent;
    public final MidoTextView tvFri;
    public final MidoTextView tvMon;
    public final MidoTextView tvPastDraws;
    public final MidoTextView tvSat;
    public final MidoTextView tvSun;
    public final MidoTextView tvThu;
    public final MidoTextView tvTue;
    public final MidoTextView tvWed;

    /**
     * The weekday parameters are in alphabetical order (Fri, Mon, Sat, Sun, Thu, Tue, Wed), not
     * calendar order, so callers of this constructor must pass views in that order.
     */
    protected ViewHeaderGameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageGame,
                                        LinearLayout layHowToPlay, LinearLayout layWhenToPlay, ProgressBar pbLoading,
                                        MidoTextView tvContent, MidoTextView tvFri, MidoTextView tvMon,
                                        MidoTextView tvPastDraws, MidoTextView tvSat, MidoTextView tvSun,
                                        MidoTextView tvThu, MidoTextView tvTue, MidoTextView tvWed) {
        // The local field count goes straight to ViewDataBinding; ViewHeaderGameInfoBindingImpl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageGame = imageGame;
        this.layHowToPlay = layHowToPlay;
        this.layWhenToPlay = layWhenToPlay;
        this.pbLoading = pbLoading;
        this.tvContent = tvContent;
        this.tvFri = tvFri;
        this.tvMon = tvMon;
        this.tvPastDraws = tvPastDraws;
        this.tvSat = tvSat;
        this.tvSun = tvSun;
        this.tvThu = tvThu;
        this.tvTue = tvTue;
        this.tvWed = tvWed;
    }
}
