/*
 * Badge value that holds text drawn with a given Paint, centred in the badge rect and moved
 * vertically by a focus state and a transition offset. Bounds come from the paint's text
 * measurement, and the text, colour and text size travel through a Parcel.
 */
package su.torrenix.android.badgeview.values;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import badge.BadgeValueUtils;

public class TextValue extends IValue<CharSequence> implements Parcelable {

    private Paint paint;

    public TextValue(Number value, Paint paint) {
        // The paint must be set before setText, because setText reaches updateBounds, which
        // measures with it.
        this.paint = paint;
        setText(value.toString());
    }

    public TextValue(CharSequence value, Paint paint) {
        this.paint = paint;
        setText(value);
    }

    @Override public void updateBounds() {
        paint.getTextBounds(value.toString(), 0, value.length(), bounds);
    }

    @Override public boolean canReplace(IValue<?> newValue) {
        // Replacement is allowed unless both values are numeric and the new one is not larger. For
        // example, 3 can be replaced by 5 but not by 2 or by 3.
        return !(BadgeValueUtils.isNumeric(value) && BadgeValueUtils.isNumericValue(newValue)) || getNumericValue() < ((TextValue) newValue).getNumericValue();
    }

    @Override public IValue<CharSequence> copy() {
        // The copy shares the same Paint object, so setColor on either copy changes both.
        return new TextValue(value, paint);
    }

    @Override public void draw(Canvas canvas, float transitionY, RectF mainRect, float textSize,
                               int focusState) {
        // x is the rect's horizontal centre; the paint's text alignment decides how the text sits
        // around that point.
        final float transitionValueX = mainRect.width() / 2f;
        // exactCenterY of text bounds is usually negative because glyphs sit above the baseline.
        // For example, rect height 30 and bounds top -10, bottom 0 give 15 - (-5) = 20 as the
        // baseline.
        final float transitionValueY = bounds.exactCenterY();
        final float mainRectHalfHeight = mainRect.height() / 2f;
        float centredY = mainRectHalfHeight - transitionValueY;
        // -1: one rect height above, 1: one rect height below, otherwise centred
        switch (focusState) {
            // Unlike BitmapValue, any focus state other than -1 or 1 keeps the centred position
            // with no extra shift.
            case 0:
                break;
            case -1:
                centredY = centredY - mainRect.height();
                break;
            case 1:
                centredY = centredY + mainRect.height();
                break;
        }
        canvas.drawText(value, 0, value.length(), transitionValueX, centredY + transitionY, paint);
    }

    public double getNumericValue() {
        // Throws NumberFormatException for non-numeric text; canReplace calls it only when both
        // values are numeric.
        return Double.parseDouble(value.toString());
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
        // Bounds depend on the paint's text size and typeface, so they are measured again.
        updateBounds();
    }
    public void setColor(int color){
        // Colour does not affect text bounds, so updateBounds is not called here.
        paint.setColor(color);
    }

    public void setText(CharSequence value) {
        super.setValue(value);
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value.toString());
        // Only colour and text size are written; the restored Paint has default values for every
        // other setting.
        dest.writeInt(paint.getColor());
        dest.writeFloat(paint.getTextSize());
    }

    public TextValue(Parcel in) {
        // Reads in the order written: text, colour, then text size. The paint is built before
        // setText measures the bounds.
        CharSequence value = in.readString();
        paint = new Paint();
        paint.setColor(in.readInt());
        paint.setTextSize(in.readFloat());
        setText(value);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public TextValue createFromParcel(Parcel source) {
            return new TextValue(source);
        }

        public TextValue[] newArray(int size) {
            return new TextValue[size];
        }
    };
}
