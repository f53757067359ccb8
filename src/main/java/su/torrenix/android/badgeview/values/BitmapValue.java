/*
 * Badge value that draws a bitmap centred horizontally in the badge rect and placed vertically by
 * a transition offset and a focus state. It can be written to a Parcel and rebuilt from one.
 */
package su.torrenix.android.badgeview.values;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public class BitmapValue extends IValue<Bitmap> implements Parcelable {

    private Paint paint;

    public BitmapValue(Bitmap bitmap) {
        paint = new Paint();
        paint.setAntiAlias(true);
        setValue(bitmap);
    }

    @Override public void updateBounds() {
        // Bounds start at the origin and span the bitmap's pixel size, so value must be non-null
        // whenever setValue runs.
        bounds.set(0, 0, value.getWidth(), value.getHeight());
    }


    /**
     * The copy holds the same Bitmap object, not a duplicate of its pixels.
     */
    @Override public IValue<Bitmap> copy() {
        return new BitmapValue(value);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        boolean result;
        if (o == null || getClass() != o.getClass()) return false;

        @SuppressWarnings("unchecked") IValue<Bitmap> bitmapValue = (BitmapValue) o;

        // Bitmap.sameAs compares dimensions, config and pixel data, so two distinct bitmaps with
        // equal pixels count as equal. Otherwise the result falls back to equals.
        if (this.value.sameAs(bitmapValue.value)) {
            result = true;
        } else
            result = this.value != null ? this.value.equals(bitmapValue.value) : bitmapValue.value == null;

        return result;
    }

    @Override public void draw(Canvas canvas, float transitionY, RectF mainRect, float textSize,
                               int focusState) {
        // Left edge that centres the bitmap in mainRect. For example, a rect width of 40 and a
        // bitmap width of 20 give x = 10.
        float transitionValueX = mainRect.width() / 2f - value.getWidth() / 2f;
        float transitionValueY = value.getHeight() / 2f;

        final float hh = value.getHeight() / 2f;
        final float mainRectHalfHeight = mainRect.height() / 2f;

        // Top edge that centres the bitmap vertically. For example, a rect height of 30 and a
        // bitmap height of 20 give 15 - 10 = 5.
        float centredY = mainRectHalfHeight - transitionValueY;
        // k is 0 when transitionY equals textSize and grows as they move apart. It scales the
        // extra offset only in the below-the-rect case.
        final float k = Math.abs(1f - transitionY / textSize);

        // -1: one rect height above, 1: one rect height below, otherwise inside the rect
        switch (focusState) {
            default:
                // Inside the rect, the bitmap shifts up by the fraction transitionY/textSize of
                // its half height. For example, transitionY 10, textSize 20 and hh 10 subtract 5.
                centredY -= transitionY / textSize * hh;
                break;
            case -1:
                centredY = centredY - mainRect.height();
                break;
            case 1:
                centredY = centredY + mainRect.height() + (hh * k);
                break;
        }

        // transitionY is added in every case, so focusState only picks the base position.
        canvas.drawBitmap(value, transitionValueX, centredY + transitionY, paint);
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Only the bitmap is parcelled; the Paint is recreated with anti-aliasing when the value
        // is read back.
        dest.writeParcelable(value, 0);
    }

    @Override public boolean canReplace(IValue<?> newValue) {
        // Any incoming value may replace a bitmap value.
        return true;
    }

    /**
     * Reads the single bitmap that writeToParcel wrote.
     */
    public BitmapValue(Parcel in) {
        paint = new Paint();
        paint.setAntiAlias(true);
        setValue((Bitmap) in.readParcelable(Bitmap.class.getClassLoader()));
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public BitmapValue createFromParcel(Parcel source) {
            return new BitmapValue(source);
        }

        public BitmapValue[] newArray(int size) {
            return new BitmapValue[size];
        }
    };
}
