/*
 * Abstract badge value that holds a T and its pixel bounds. setValue stores the value and then
 * calls updateBounds so the subclass can recompute the bounds. Equality and hashing depend on the
 * value alone, and subclasses supply drawing, replacement rules and copying.
 */
package su.torrenix.android.badgeview.values;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public abstract class IValue<T> {

    /**
     * A single Rect reused across updates. getBounds returns this same instance, so callers see
     * later changes to it.
     */
    protected final Rect bounds = new Rect();
    protected T value;

    public boolean isSizeChanged(IValue<?> newValue) {
        // Compares only width and height, so bounds at a different offset but of the same size
        // count as unchanged.
        return newValue.getBounds().width() != getBounds().width()
                || newValue.getBounds().height() != getBounds().height();
    }

    public Rect getBounds() {
        return bounds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        @SuppressWarnings("unchecked") IValue<T> bitmapValue = (IValue<T>) o;

        return value != null ? value.equals(bitmapValue.value) : bitmapValue.value == null;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        updateBounds();
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    public abstract void draw(Canvas canvas, float transitionY, RectF mainRect, float textSize,
                              int focusState);

    public abstract boolean canReplace(IValue<?> newValue);

    public abstract IValue<T> copy();

    public abstract void updateBounds();
}
