/*
 * Flies a series of ticket images across a parent view and provides scale bounces through
 * AnimFactory. scheduleTicketAnimation posts each ticket 100 ms later on the parent's queue. When
 * a ticket's animation starts, animateTicket schedules the next one, so the tickets form a
 * staggered chain that ends after numOfTicket. The listener gets code 0 when the first ticket
 * starts, and 1 or 2 as each ticket ends.
 */
package com.quaretix.provider;

import android.animation.Animator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaretix.R;
import com.quaretix.interfaces.PickAnimationListener;
import com.quaretix.utils.ALog;
import com.quaretix.utils.AnimFactory;
import com.quaretix.utils.MidoUtils;

import app.util.AnimatorEndListener;

public class AnimationProvider {
    private static final String TAG = "AnimationProvider";

    /**
     * The x and y arrays hold the path points, with index 0 as the start and index 1 as the end.
     * numAnim is the 1-based position of this ticket in the chain.
     */
    private static void animateTicket(final ViewGroup parent, float[] x, float[] y, final int numAnim, final int numOfTicket, final PickAnimationListener listener) {

        DisplayMetrics dm = parent.getResources().getDisplayMetrics();
        // The size scales 30 by xdpi/160, so a screen with an xdpi of 320 gets a 60-pixel ticket.
        int size = Math.round(dm.xdpi / 160.0f * 30.0f);
        final ImageView img = new ImageView(parent.getContext());

        img.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        img.setImageResource(R.drawable.ticket_flying);
        img.setRotation(MidoUtils.randomInt(0, 360));
        parent.addView(img);
        AnimFactory.moveWithDelay(img, 150, null, null, new AnimatorEndListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Chaining from the start of this animation, not its end, lets the tickets overlap
                // in flight.
                scheduleTicketAnimation(parent, x, y, numAnim + 1, numOfTicket, listener);

                if (numAnim == 1) {
                    if (listener != null) {
                        listener.onAnimationEnd(0);
                    }
                }
             }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each ticket image removes itself from the parent once its move finishes.
                parent.removeView(img);
                if (listener != null) {
                    // Code 2 is reported only for the ticket whose position equals numOfTicket -
                    // 1, and code 1 for every other ticket.
                    if (numAnim == (numOfTicket - 1))
                        listener.onAnimationEnd(2);
                    else
                        listener.onAnimationEnd(1);
                }
            }
        }, x, y);
    }


    public static void animateTicketsFromViews(ViewGroup parent, View startView, View endView, int numOfTicket, PickAnimationListener listener){
        int[] align = new int[2];
        int[] align2 = new int[2];
        startView.getLocationInWindow(align);
        endView.getLocationInWindow(align2);

        // The points are the horizontal centre and the top edge of each view, in window
        // coordinates.
        float[] x = {align[0] + (startView.getWidth() / 2.0f), align2[0] + (endView.getWidth()/ 2.0f)};
        float[] y = {align[1], align2[1]};
        scheduleTicketAnimation(parent, x, y, 1, numOfTicket, listener);
    }


    public static void animateTickets(ViewGroup parent, float[] x, float[] y, int numOfTicket, PickAnimationListener listener) {
        ALog.infoObject(TAG, "animateTickets::x[0]: " + x[0] + "::x[1]: " + x[1] + "::y[0]: " + y[0] + "::y[1]: " + y[1]);
        scheduleTicketAnimation(parent, x, y, 1, numOfTicket, listener);
    }


    private static void scheduleTicketAnimation(final ViewGroup parent, final float[] x, final float[] y, final int numAnim, final int numOfTicket, final PickAnimationListener listener) {
        // Stops the chain once numAnim passes numOfTicket; zero or negative counts post nothing.
        if (numAnim <= numOfTicket) {
            if (numOfTicket > 0) {
                parent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateTicket(parent, x, y, numAnim, numOfTicket, listener);
                    }
                }, 100);
            }
        }
    }

    public static void bounceView(View view, int duration) {
        // The scale rises to 110% and returns to 100% through 105% on each side, spread over the
        // given duration.
        AnimFactory.scaleValues(view, duration, 1.0f, 1.05f, 1.1f, 1.05f, 1.0f);
    }

    public static void bounceViewWithListener(View view, int duration, Animator.AnimatorListener listener) {
        AnimFactory.scaleValues(view, duration, listener, 1.0f, 1.05f, 1.1f, 1.05f, 1.0f);
    }

    public static void animateViewScales(View view, Animator.AnimatorListener listener, float... values) {
        // Uses a fixed 250 ms, with the caller choosing the scale steps.
        AnimFactory.scaleValues(view, 250, listener, values);
    }

}
