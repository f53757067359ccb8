/*
 * Shows a ticket icon picked by count, together with the count as text, and inflates its own
 * layout into itself in the constructor so both child views are ready before setCount is called.
 */
package com.quaretix.views.autopick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaretix.R;

/**
 * A custom compound view that shows a ticket count holder icon together with the count.
 */
public class TicketPickNumberView extends FrameLayout {

    private ImageView imageViewTicketsPickHolder;
    private TextView textViewTicketsPickHolder;

    public TicketPickNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketPickNumberView(Context context, AttributeSet attrs, int defstyleAttr) {
        super(context, attrs, defstyleAttr);
        inflate(context, R.layout.view_ticket_pick_number_holder, this);
        imageViewTicketsPickHolder = findViewById(R.id.imageViewTicketsPickHolder);
        textViewTicketsPickHolder = findViewById(R.id.textViewTicketsPickHolder);
    }

    /**
     * Sets tickets count - so that it shows appropriate resource for that count
     */
    public void setCount(int count) {
        // Zero or a negative count only makes the view fully transparent. It still takes its
        // layout space and keeps the previous image and text.
        if (count <= 0) {
            setAlpha(0f);
        } else {
            // Counts 1 to 3 each have their own drawable, and 4 or more share ticket_four, so a
            // count of 7 shows that image with the text "7".
            int ResId = R.drawable.ticket_four;
            if (count == 1) {
                ResId = R.drawable.ticket_one;
            } else if (count == 2) {
                ResId = R.drawable.ticket_two;
            } else if (count == 3) {
                ResId = R.drawable.ticket_three;
            }
            imageViewTicketsPickHolder.setImageResource(ResId);
            textViewTicketsPickHolder.setText(String.valueOf(count));
            setAlpha(1f);
        }
    }

    public ImageView getImageView() {
        return imageViewTicketsPickHolder;
    }
}
