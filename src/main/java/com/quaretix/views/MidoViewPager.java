/*
 * Draws one wide background bitmap behind the pages of a ViewPager and slides a window across it
 * as the user pages and as a rotation-vector sensor tilts the device. The bitmap comes either from
 * a raw resource id, which setNewBackground decodes and downsamples, or from a caller-supplied
 * Bitmap, which calculateForBitmap measures. Both paths derive zoomLevel and overlapLevel and
 * record the view size, resource id and page count they used, so later layouts skip the work while
 * those stay the same. onPageScrolled and onSensorChanged update the position and tilt fields and
 * invalidate, and onDraw turns those fields into a source rectangle of the bitmap.
 */
package com.quaretix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Debug;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.quaretix.utils.ALog;
import com.quaretix.utils.SensorInterpreter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Touch paging and the parallax background are switched separately; neither setter invalidates, so
 * a change shows at the next touch, layout or draw.
 */
public class MidoViewPager extends ViewPager implements SensorEventListener {
    /**
     * backgroundId is the requested raw resource, with -1 meaning none; backgroundSavedId is the
     * id that the current zoom and overlap were computed for, and a mismatch between the two is
     * how a new asset is detected.
     */
    private int backgroundId = -1;
    private int backgroundSavedId = -1;

    private Bitmap savedBitmap;

    private int imageWidth, imageHeight;

    /**
     * These are the inputs of the last completed calculation; -1 matches no laid-out view size, so
     * the first calculation is not skipped.
     */
    private int savedWidth = -1, savedHeight = -1;
    private int savedMaxNumPages = -1;

    /**
     * Set when the estimated bitmap size exceeds a fifth of the estimated free memory; nothing in
     * this class clears it, so from then on onLayout and onDraw skip all background work.
     */
    private boolean insufficientMemory = false;

    /**
     * zoomLevel is roughly the number of bitmap pixels per screen pixel, so the visible window is
     * getWidth() * zoomLevel source pixels wide; overlapLevel is how many source pixels the window
     * moves per page.
     */
    private float overlapLevel;
    private float zoomLevel;

    /**
     * Page count across which the bitmap width is spread; 0 means unset and makes both background
     * calculations return early.
     */
    private int maxNumPages = 0;
    /**
     * Reused by onDraw on every frame instead of being allocated for each draw.
     */
    private Rect src = new Rect();
    private Rect dst = new Rect();

    private boolean pagingEnabled = true;
    private boolean parallaxEnabled = true;

    //sensor related
    private SensorManager mSensorManager;
    private SensorInterpreter mSensorInterpreter = new SensorInterpreter();

    //updated states
    private int currentPosition = -1;
    /**
     * currentPosition of -1 means no page is known yet; currentOffset is the 0..1 fraction from
     * onPageScrolled, and the parallax offsets are tilt readings clamped to -0.3..0.3 in
     * onSensorChanged.
     */
    private float currentOffset = 0;
    private float currentParallaxXOffset = 0.0f;
    private float currentParallaxYOffset = 0.0f;

    public MidoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Derives zoomLevel and overlapLevel for a bitmap set through setBackgroundBitmap. It needs a
     * bitmap, a non-zero page count and a laid-out view. Unless forceRecalc is true, it also
     * returns when the size, background id and page count match the saved ones. logEnabled
     * controls only the logs for those early returns; the insufficient-memory log is always
     * written.
     */
    private void calculateForBitmap(boolean logEnabled, boolean forceRecalc) {
        if (savedBitmap == null) {
            if (logEnabled) {
                ALog.errorObject(this, "calculateForBitmap() but savedBitmap is Null");
            }
            return;
        }

        if (maxNumPages == 0) {
            if (logEnabled) {
                ALog.errorObject(this, "calculateForBitmap() but maxNumPages == 0");
            }
            return;
        }

        if (getWidth() == 0 || getHeight() == 0) {
            if (logEnabled) {
                ALog.errorObject(this, "calculateForBitmap() but  ViewPager with @w=" + getWidth() + " @h=" + getHeight());
            }
            return;
        }

        if (forceRecalc == false) {
            boolean curHeightEqual = this.savedHeight == getHeight();
            boolean curWidthEqual = this.savedWidth == getWidth();
            boolean backgroundIdEqual = this.backgroundSavedId == this.backgroundId;
            boolean numPageEqual = this.savedMaxNumPages == this.maxNumPages;

            if (curHeightEqual && curWidthEqual && backgroundIdEqual && numPageEqual) {
                if (logEnabled) {
                    ALog.errorObject(this, "calculateForBitmap() but curHeightEqual, curWidthEqual, backgroundIdEqual, numPageEqual are all TRUE");
                }
                return;
            }
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        imageHeight = savedBitmap.getHeight();
        imageWidth = savedBitmap.getWidth();

        zoomLevel = calculateZoomLevel();

        // The bitmap is already decoded at its own size, so no sample size reduces it.
        options.inJustDecodeBounds = false;
        int sampleSize = 1;
        options.inSampleSize = sampleSize;

        // With a sample size of 1 the dimensions stay those of the bitmap in memory.
        if (options.inSampleSize > 1) {
            imageHeight /= options.inSampleSize;
            imageWidth /= options.inSampleSize;
        }

        // estimated free memory in KB
        double maxMSize = Runtime.getRuntime().maxMemory();
        double allocatedMSize = Runtime.getRuntime().totalMemory();
        double freeMSize = Runtime.getRuntime().freeMemory();
        double nativeHeapSize = Debug.getNativeHeapAllocatedSize();
        // The free estimate is the heap limit, minus the heap in use (allocated minus free), minus
        // native heap allocations, converted from bytes to KB.
        int potentialTotalFreeMSize = (int) ((maxMSize - (allocatedMSize - freeMSize) - nativeHeapSize) / 1024.0);

        int runtimeBitmapSize = imageWidth * imageHeight * 4 / 1024; //in KB

        // The bitmap may take at most a fifth of that estimate. For example, a 3000 x 1920 image
        // costs 3000 * 1920 * 4 / 1024 = 22500 KB and passes only if the estimate exceeds 112500
        // KB. On failure the saved inputs stay unchanged.
        if (runtimeBitmapSize > potentialTotalFreeMSize / 5) {
            insufficientMemory = true;
            ALog.errorObject(this, "calculateForBitmap() but insufficientMemory @bitmapSize=" + runtimeBitmapSize);
            return;
        }

        zoomLevel = calculateZoomLevel();
        // The bitmap width in screen pixels, minus one screen, is shared among the page gaps,
        // capped at half a screen per page, then converted back to bitmap pixels. Example: a 3000
        // x 1920 bitmap in a 1080 x 1920 view with 4 pages gives zoomLevel 1.3; then 3000 / 1.3 -
        // 1080 ≈ 1227.7, divided by 3 ≈ 409.2, which is under the cap of 540, so overlapLevel ≈
        // 532.
        overlapLevel = zoomLevel * Math.min(Math.max(imageWidth / zoomLevel - getWidth(), 0) / (maxNumPages - 1), getWidth() / 2);

        // These are recorded only after the memory check passes, so the cache check above always
        // compares against the last successful calculation.
        savedHeight = getHeight();
        savedWidth = getWidth();
        backgroundSavedId = backgroundId;
        savedMaxNumPages = maxNumPages;

        ALog.debugObject("MidoViewPager", "calcBitmap() @savedBitmap=" + (imageWidth) + "," +
                (imageHeight));
        ALog.debugObject("MidoViewPager", "calcBitmap() @screen=" + savedWidth + "," + savedHeight);
        ALog.debugObject("MidoViewPager", "calcBitmap() @zoomLevel=" + zoomLevel + " @overlapLevel=" + overlapLevel);
    }


    /**
     * Decodes the raw resource named by backgroundId into savedBitmap, downsampled according to
     * the view height, and computes zoomLevel and overlapLevel from the decoded size. It does
     * nothing until an id, a page count and a view size exist, or while the saved inputs already
     * match them.
     */
    private void setNewBackground() {
        if (this.backgroundId == -1) {
            return;
        }

        if (this.maxNumPages == 0) {
            return;
        }

        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        if (this.savedHeight == getHeight() &&
                this.savedWidth == getWidth() &&
                this.backgroundSavedId == this.backgroundId &&
                this.savedMaxNumPages == this.maxNumPages) {
            return;
        }

        InputStream in;
        try {
            in = getContext().getResources().openRawResource(this.backgroundId);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;  // obtain the size of the image, without loading it in memory
            BitmapFactory.decodeStream(in, null, options);

            imageHeight = options.outHeight;
            imageWidth = options.outWidth;

            zoomLevel = calculateZoomLevel();

            // decode with inSampleSize derived from the zoom level, as a power of two like the decoder uses
            options.inJustDecodeBounds = false;
            int sampleSize = Integer.highestOneBit(Math.round(zoomLevel));
            options.inSampleSize = sampleSize;

            // The dimensions are divided by the decoder's factor so that the memory check and the
            // zoom use roughly the decoded size. For example, a 5760-pixel-tall image in a
            // 1920-pixel view gives zoomLevel 3.3, which rounds to 3 and becomes sample size 2, so
            // the height is taken as 2880.
            if (options.inSampleSize > 1) {
                imageHeight /= options.inSampleSize;
                imageWidth /= options.inSampleSize;
            }

            // estimated free memory in KB
            double maxMSize = Runtime.getRuntime().maxMemory();
            double allocatedMSize = Runtime.getRuntime().totalMemory();
            double freeMSize = Runtime.getRuntime().freeMemory();
            double nativeHeapSize = Debug.getNativeHeapAllocatedSize();
            int potentialTotalFreeMSize = (int) ((maxMSize - (allocatedMSize - freeMSize) - nativeHeapSize) / 1024.0);

            int runtimeBitmapSize = imageWidth * imageHeight * 4 / 1024;

            // This returns before decoding, so any earlier savedBitmap stays in place and the
            // saved inputs keep their old values.
            if (runtimeBitmapSize > potentialTotalFreeMSize / 5) {
                this.insufficientMemory = true;
                return;
            }

            // Recomputed from the downsampled height, so zoom and overlap refer to pixels of the
            // decoded bitmap; in the 5760-pixel example zoomLevel drops from 3.3 to 1.8.
            zoomLevel = calculateZoomLevel();
            overlapLevel = zoomLevel * Math.min(Math.max(imageWidth / zoomLevel - getWidth(), 0) / (maxNumPages - 1), getWidth() / 2);

            in.reset(); // rewind after the bounds-only decode
            savedBitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();

        } catch (IOException e) {
            this.backgroundId = -1; // stop further decode attempts for this background
            return;
        }

        // These values also satisfy calculateForBitmap's cache check, so the call that follows in
        // onLayout does not redo the calculation.
        savedHeight = getHeight();
        savedWidth = getWidth();
        backgroundSavedId = backgroundId;
        savedMaxNumPages = this.maxNumPages;

        if (savedBitmap != null) {
            ALog.debugObject("MidoViewPager", "setNewBackground() @savedBitmap=" + savedBitmap.getWidth() + "," + savedBitmap.getHeight());
        }

        ALog.debugObject("MidoViewPager", "setNewBackground() @screen=" + savedWidth + "," + savedHeight);
        ALog.debugObject("MidoViewPager", "setNewBackground() @zoomLevel=" + zoomLevel + " @overlapLevel=" + overlapLevel);
    }

    /**
     * A sampling delay of 0 is the value of SensorManager.SENSOR_DELAY_FASTEST.
     */
    public void registerDefaultSensorManager() {
        registerSensorManager(0);
    }

    /**
     * Only the first call registers. While mSensorManager is held, later calls do nothing, so the
     * listener is never added twice. If the system service is missing, the field stays null and a
     * later call can try again.
     */
    public void registerSensorManager(int sampleType) {
        if (getContext() == null) {
            return;
        }

        if (mSensorManager == null) {
            this.mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            if (this.mSensorManager != null) {
                ALog.debugObject("MidoViewPager", "registerSensorManager() @sample=" + sampleType);
                mSensorManager.registerListener(this, this.mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), sampleType);
            }
        }
    }

    public void unregisterSensorManager() {
        unregisterSensorManager(false);
    }

    /**
     * Dropping the manager lets registerSensorManager register again later; the interpreter's
     * state is reset too.
     */
    public void unregisterSensorManager(boolean nullRef) {
        // When nothing is registered, this does nothing.
        if (mSensorManager != null && mSensorInterpreter != null) {
            mSensorManager.unregisterListener(this);
            mSensorManager = null;
            mSensorInterpreter.reset();
        }
    }


    public Bitmap getSavedBitmap() {
        return this.savedBitmap;
    }

    /**
     * Changing the id is enough to make setNewBackground decode again, because backgroundSavedId
     * no longer matches; if the view is not laid out yet, the decode waits for onLayout.
     */
    public void setBackgroundAsset(int backgroundId) {
        this.backgroundId = backgroundId;
        setNewBackground();
        invalidate();
    }

    /**
     * The recalculation is forced because the saved inputs do not include the bitmap itself; a new
     * bitmap with the same view size, id and page count would otherwise keep the old zoom and
     * overlap.
     */
    public void setBackgroundBitmap(Bitmap background) {
        this.savedBitmap = background;
        calculateForBitmap(false, true);
        invalidate();
    }

    /**
     * Only the asset path recalculates here, and nothing is invalidated; a bitmap set with
     * setBackgroundBitmap picks up the new page count at the next onLayout.
     */
    public void setMaxPages(int maxPages) {
        this.maxNumPages = maxPages;
        setNewBackground();
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        // Keeps onDraw's position in step when the page is set from code.
        this.currentPosition = item;
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        // position is the left page and positionOffset its 0..1 fraction toward the next page, so
        // their sum is the fractional page on screen.
        currentPosition = position;
        currentOffset = positionOffset;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // These checks skip drawing the bitmap entirely, not just the parallax math.
        if (insufficientMemory) {
            return;
        }

        if (!parallaxEnabled) {
            return;
        }

        //handle parallax and sensor changed effects
        if (currentPosition == -1) {
            // Before any scroll or setCurrentItem call, the pager's current item is used.
            currentPosition = getCurrentItem();
        }

        // The +0.3 matches the tilt clamp in onSensorChanged, so on page 0 at the largest tilt the
        // window starts at column 0 rather than a negative one. Example with overlapLevel 532 on
        // page 1, with no offset or tilt: viewPageMovedX is 1.3, srcLeft is 691 and srcRight is
        // 691 + 1404 = 2095.
        float viewPageMovedX = (currentPosition + currentOffset - currentParallaxXOffset + 0.3f);

        int srcLeft = (int) (overlapLevel * viewPageMovedX);
        int srcRight = srcLeft + (int) (getWidth() * zoomLevel);

        // A negative tilt would put the top above the bitmap, so it is clamped to 0. srcBottom is
        // then clamped to the bitmap height, so a positive top shortens the source rect and the
        // slice is stretched to fill the view.
        int srcTop = (int) ((overlapLevel) * currentParallaxYOffset);
        if (srcTop < 0) {
            srcTop = 0;
        }
        int srcBottom = imageHeight + srcTop;
        if (savedBitmap != null) {
            if (srcRight > savedBitmap.getWidth()) { //Rect.right can not be > bitmap.width
                srcRight = savedBitmap.getWidth();
            }
            if (srcBottom > savedBitmap.getHeight()) { //Rect.bottom can not be > bitmap.height
                srcBottom = savedBitmap.getHeight();
            }
        }

        /**
         * left/top/right/bottom
         */
        src.set(srcLeft, srcTop, srcRight, srcBottom);

        /**
         * left/top/right/bottom
         */
        dst.set(getScrollX(), 0, getScrollX() + getWidth(), getHeight());

        // The destination rect set above covers the visible window at the current scroll offset;
        // the pager's canvas scrolls with its pages, so drawing at getScrollX() keeps the
        // background on screen while src does the moving.
        if (savedBitmap != null) {
            canvas.drawBitmap(savedBitmap, src, dst, null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // During a fake drag the pager never takes touches from its children.
        if (isFakeDragging()) {
            return false;
        }

        // With paging off, the pager neither intercepts nor handles touches, so swipes do not
        // change pages and children keep their events.
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setPagingEnabled(boolean paging) {
        this.pagingEnabled = paging;
    }

    public void setParallaxEnabled(boolean parallax) {
        this.parallaxEnabled = parallax;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // With parallax off, no bitmap is decoded or measured during layout.
        if (insufficientMemory) {
            return;
        }

        if (!parallaxEnabled) {
            return;
        }

        // Both run because either background source may be in use; setNewBackground returns at
        // once when no asset id is set.
        setNewBackground();
        calculateForBitmap(false, false);

    }


    /**
     * Example: a 1920-pixel-tall image in a 1920-pixel view gives 1 + 0.3 = 1.3. This depends on
     * imageHeight, so callers set that first; their early returns rule out a zero view height.
     */
    private float calculateZoomLevel() {
        return ((float) (imageHeight) / (float) getHeight()) + 0.3f;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (this.mSensorInterpreter == null) {
            return;
        }

        // A null result means there is no orientation to apply.
        float[] orientation = this.mSensorInterpreter.interpretSensorEvent(getContext(), event);
        if (orientation == null) {
            return;
        }

        boolean triggerInvalidate = false;

        //x
        float previousXOffset = this.currentParallaxXOffset;
        float pitchAngle = orientation[0] * 1.0f;

        // Readings within 0.01 of the stored value are ignored. After clamping to ±0.3, a redraw
        // is requested only if the stored value changed: with 0.3 stored and a reading of 0.5, the
        // value clamps back to 0.3 and no invalidate happens.
        if (Math.abs(previousXOffset - pitchAngle) > 0.01f) {
            this.currentParallaxXOffset = pitchAngle;
            if (this.currentParallaxXOffset > 0.3f) {
                this.currentParallaxXOffset = 0.3f;
            } else if (this.currentParallaxXOffset < -0.3f) {
                this.currentParallaxXOffset = -0.3f;
            }

            if (previousXOffset != this.currentParallaxXOffset) {
                triggerInvalidate = true;
            }
        }

        //y
        float previousYOffset = this.currentParallaxYOffset;
        // The second axis uses the same threshold and clamp, and it drives srcTop in onDraw.
        float rollAngle = orientation[1] * 1.0f;
        if (Math.abs(previousYOffset - rollAngle) > 0.01f) {
            this.currentParallaxYOffset = rollAngle;
            if (this.currentParallaxYOffset > 0.3f) {
                this.currentParallaxYOffset = 0.3f;
            } else if (this.currentParallaxYOffset < -0.3f) {
                this.currentParallaxYOffset = -0.3f;
            }

            if (previousYOffset != this.currentParallaxYOffset) {
                triggerInvalidate = true;
            }
        }

        if (triggerInvalidate) {
            invalidate();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


}
