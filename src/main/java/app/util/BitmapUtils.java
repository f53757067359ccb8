/*
 * Static bitmap helpers for several jobs: compressing to bytes, fitting an image file inside
 * 612x816 and applying its EXIF rotation, blurring, capturing a view, and masking to a circle or
 * to rounded corners. Blurring goes through either RenderscriptHelper or a RenderScript context
 * created for the call, and RGB_565 input is first copied to ARGB_8888 before either path. Both
 * masking methods share one technique: they draw an opaque shape on a transparent ARGB_8888
 * canvas, then draw the source with SRC_IN so that only pixels inside the shape survive. No method
 * keeps state between calls.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.Log;
import android.view.View;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.quaretix.utils.ALog;
import com.quaretix.utils.RenderscriptHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BitmapUtils {
    /**
     * Bounding box for decodeSampledBitmapFromFile: larger images are shrunk to fit 612 wide by
     * 816 high, keeping their aspect ratio, and smaller ones keep their size.
     */
    private static final float MAX_IMAGE_HEIGHT = 816.0f;
    private static final float MAX_IMAGE_WIDTH = 612.0f;

    /**
     * Encodes as JPEG at quality 100, the top of the 0..100 range.
     */
    public static byte[] toJpegByteArray(Bitmap bitmap) {
        return compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Compresses into an in-memory stream and returns its bytes. The boolean result of compress is
     * not checked, so the array holds whatever the stream received.
     */
    public static byte[] compressToBytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, quality, baos);
        return baos.toByteArray();
    }

    /**
     * Picks a decode subsampling factor from the bounds already in options, which a bounds-only
     * decode must fill first. It starts from the smaller of the two rounded side ratios, then
     * raises the factor until the sampled pixel count is at most twice the requested area.
     * Example: a 3264x2448 source with a 612x459 request gives ratios 5 and 5. Since 7990272/25 =
     * 319610 is within 561816, the method returns 5.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int round;
        int height = options.outHeight;
        int width = options.outWidth;

        if (height > reqHeight  || width > reqWidth) {

            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);

            // The smaller ratio reduces by only what the less oversized side needs, so that side
            // is not sampled below its request.
            round = heightRatio < widthRatio ? heightRatio : widthRatio;

        } else {
            round = 1;
        }

        final float totalPixels = width * height;

        final float totalReqPixels = reqWidth * reqHeight * 2;

        // Limits memory when the smaller ratio alone leaves too many pixels. Example: a 4000x1000
        // source with a 1000x1000 request gets 1 from the ratios, but 4,000,000 exceeds 2,000,000,
        // so the factor becomes 2, which leaves 1,000,000 pixels.
        while (totalPixels / (round * round) > totalReqPixels) {
            round++;
        }

        return round;
    }

    /**
     * Runs in three decode steps. A bounds-only decode reads the size, a subsampled decode loads
     * the pixels, and a redraw onto an exact-size ARGB_8888 canvas produces the target size. The
     * canvas result is then rotated by the EXIF orientation.
     */
    public static Bitmap decodeSampledBitmapFromFile(String filePath) {
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
        // outHeight.
        Bitmap bm = BitmapFactory.decodeFile(filePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        float imgRatio = (float) actualWidth / (float) actualHeight;
        // The box ratio is 612/816 = 0.75; the input's width/height ratio is compared against it
        // to pick which side to fit.
        float maxRatio = MAX_IMAGE_WIDTH / MAX_IMAGE_HEIGHT;

        // Tall images fit 816 high and wide ones fit 612 wide. Example: 1000x2000 (ratio 0.5)
        // becomes 408x816, and 3264x2448 (ratio 1.33) becomes 612 wide by 0.1875*2448 = 459 high.
        if (actualHeight > MAX_IMAGE_HEIGHT || actualWidth > MAX_IMAGE_WIDTH) {
            if (imgRatio < maxRatio) {
                imgRatio = MAX_IMAGE_HEIGHT / (float) actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) MAX_IMAGE_HEIGHT;
            } else if (imgRatio > maxRatio) {
                imgRatio = MAX_IMAGE_WIDTH / (float) actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) MAX_IMAGE_WIDTH;
            } else {
                actualHeight = (int) MAX_IMAGE_HEIGHT;
                actualWidth = (int) MAX_IMAGE_WIDTH;
            }
        }

        // outWidth and outHeight still hold the original size here, so the factor compares the
        // source with the target size.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);


        // The real decode below overwrites outWidth and outHeight with the decoded, subsampled
        // size, and the scale ratios further down rely on that.
        options.inJustDecodeBounds = false;

        // inPurgeable and inInputShareable are deprecated flags that newer platform releases
        // ignore. inTempStorage gives the decoder a 16 KB scratch buffer.
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            bm = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        // These ratios map the size the decoder actually produced, which it may round, onto the
        // exact target size.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling about the canvas centre, together with drawing bm centred on that same point,
        // makes the scaled image span the target canvas from edge to edge.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // FILTER_BITMAP_FLAG enables bilinear filtering while the matrix scales the bitmap.
        canvas.drawBitmap(bm, middleX - bm.getWidth() / 2, middleY - bm.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        int orientation;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // A missing tag yields ORIENTATION_UNDEFINED, which matches no branch below and leaves
            // the identity matrix.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            // Only the three rotation values change the matrix; any other value, flips included,
            // leaves it as identity.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // A 90 or 270 degree rotation swaps the sides, so 612x459 becomes 459x612. If reading
            // EXIF throws IOException, this step is skipped and the unrotated bitmap is returned.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return scaledBitmap;
    }

    /**
     * Returns a mutable ARGB_8888 copy and leaves the source bitmap as it was.
     */
    private static Bitmap copyAsArgb8888(Bitmap sentBitmap) {
        return sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static Bitmap createEmptyBitmap(int width, int height) {
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        return bitmap;
    }

    /**
     * Blurs at full size through RenderscriptHelper and returns null for null input.
     * reInitIfNeeded is called with the input before blur; its result is only used in the timing
     * log.
     */
    public static Bitmap blurBitmap(Context context, Bitmap inputBitmap, int radius){
        if(inputBitmap == null){
            ALog.debugObject("BitmapUtils", "doBlurForActivityBackground() but inputBitmap is NuLL");
            return null;
        }
        long startTime = System.currentTimeMillis();

        if (inputBitmap.getConfig() == Bitmap.Config.RGB_565) {
            inputBitmap = BitmapUtils.copyAsArgb8888(inputBitmap);
        }

        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        boolean isReInitRenderScript = RenderscriptHelper.reInitIfNeeded(context, inputBitmap);
        RenderscriptHelper.blur(outputBitmap, inputBitmap, radius);

        ALog.debugObject("BitmapUtils", "doBlurForActivityBackground(reInit=" + isReInitRenderScript +") -> take "+ (System.currentTimeMillis() - startTime) + "ms");
        return outputBitmap;
    }

    /**
     * Works like blurBitmap but on a copy scaled to 30% per side, so the result is smaller.
     * Example: 1080x1920 becomes 324x576, and the radius covers relatively more of the image.
     */
    public static Bitmap blurScaledBitmap(Context context, Bitmap inputBitmap, int radius){
        if(inputBitmap == null){
            ALog.debugObject("BitmapUtils", "doBlurForActivityBackground() but inputBitmap is NuLL");
            return null;
        }
        long startTime = System.currentTimeMillis();

        if (inputBitmap.getConfig() == Bitmap.Config.RGB_565) {
            inputBitmap = BitmapUtils.copyAsArgb8888(inputBitmap);
        }
        // A 1-pixel side rounds to 0, which createScaledBitmap rejects.
        final int width = Math.round(inputBitmap.getWidth() * 0.3f);
        final int height = Math.round(inputBitmap.getHeight() * 0.3f);
        // filter=false scales by picking the nearest pixels instead of interpolating.
        final Bitmap input = Bitmap.createScaledBitmap(inputBitmap, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(input);
        boolean isReInitRenderScript = RenderscriptHelper.reInitIfNeeded(context, input);
        RenderscriptHelper.blur(outputBitmap, input, radius);

        ALog.debugObject("BitmapUtils", "doBlurForActivityBackground(reInit=" + isReInitRenderScript +") -> take "+ (System.currentTimeMillis() - startTime) + "ms");
        return outputBitmap;
    }

    /**
     * Draws the view's current content into a new bitmap of its laid-out size. createBitmap
     * rejects a zero width or height, so the view must already have a size.
     */
    public static Bitmap captureViewAsBitmap(View view){
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        if (returnedBitmap != null) {
            Canvas canvas = new Canvas(returnedBitmap);
            view.draw(canvas);
        }
        return returnedBitmap;
    }

    /**
     * Creates a RenderScript context for this call, blurs with ScriptIntrinsicBlur, and destroys
     * the context before returning. The coefficient is passed straight to setRadius, which accepts
     * only values above 0 up to 25.
     */
    public static Bitmap blurWithRenderScript(Context context, Bitmap image, float blurrinessCoefficient) {

        if (image == null) {
            return null;
        }
        long startTime = System.currentTimeMillis();
        Bitmap scaledBitmap;
        // Coefficients of 10 or more first shrink the image to a quarter per side, with filtering.
        // Example: 1080x1920 becomes 270x480, and the returned bitmap keeps that smaller size.
        if (blurrinessCoefficient >= 10) {
            int w = image.getWidth();
            int h = image.getHeight();
            scaledBitmap = Bitmap.createScaledBitmap(image, w / 4, h / 4, true);
        } else {
            scaledBitmap = image;
        }

        if (scaledBitmap.getConfig() == Bitmap.Config.RGB_565) {
            scaledBitmap = BitmapUtils.copyAsArgb8888(scaledBitmap);
        }
        RenderScript renderScript = RenderScript.create(context);
        // The input allocation wraps the bitmap's pixels. The output takes the same type so both
        // sides match in size and element.
        Allocation input = Allocation.createFromBitmap(renderScript, scaledBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        // The U8_4 element matches ARGB_8888's four bytes per pixel, which is why RGB_565 input is
        // converted above.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        script.setRadius(blurrinessCoefficient);
        script.setInput(input);
        script.forEach(output);
        // A mutable copy receives the blurred pixels, so the caller's bitmap, which scaledBitmap
        // may be, is not altered.
        Bitmap returnedBitmap = scaledBitmap.copy(scaledBitmap.getConfig(), true);
        output.copyTo(returnedBitmap);
        // Releases the context created for this call; the returned bitmap already holds its own
        // pixels.
        renderScript.destroy();
        ALog.debugObject("BitmapUtils", "getBlurredImage() -> take " + (System.currentTimeMillis() - startTime)+ "ms");
        return returnedBitmap;
    }

    /**
     * Scales the whole input into the target box inset by border on every side, then clips it to a
     * circle. The circle's radius is width/2 - border, so height does not affect it. Example:
     * 200x200 with border 10 gives a radius of 90 at (100,100), with the image drawn into
     * (10,10)-(190,190).
     */
    public static Bitmap toCircleBitmap(Bitmap inputBitmap, int width, int height, int border) {
        Bitmap outputBitmap;

        outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);

        final Paint paint = new Paint();
        final Rect rectSrc = new Rect(0, 0, inputBitmap.getWidth(), inputBitmap.getHeight());
        final Rect rectDest = new Rect(border, border, width-border, height - border);

        paint.setAntiAlias(true);

        // Clears to fully transparent so that SRC_IN later keeps only pixels inside the circle.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the paint's opaque alpha matters; the colour itself never shows in the result.
        paint.setColor(Color.BLACK);
        canvas.drawCircle(width / 2, height / 2, (width / 2) - border, paint);

        // SRC_IN keeps source pixels only where the circle made the destination opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(inputBitmap, rectSrc,rectDest , paint);

        return outputBitmap;
    }

    /**
     * Clips the input to a rounded rectangle of its own size. Each true flag then fills one
     * quarter with an opaque rectangle, which squares that corner again. bl fills the bottom-left
     * quarter, br the bottom-right, tl the top-left and tr the top-right. With every flag false,
     * all four corners stay rounded.
     */
    public static Bitmap roundCorners(Bitmap inputBitmap, float cornerRadius,
                                      boolean bl, boolean br, boolean tl, boolean tr) {
        int width = inputBitmap.getWidth();
        int height = inputBitmap.getHeight();
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // Red is used only as an opaque mask; SRC_IN below replaces it with the input's pixels.
        paint.setColor(Color.RED);

        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        if (bl) {
            canvas.drawRect(0, height / 2, width / 2, height, paint);
        }
        if (br) {
            canvas.drawRect(width / 2, height / 2, width, height, paint);
        }
        if (tl) {
            canvas.drawRect(0, 0, width / 2, height / 2, paint);
        }
        if (tr) {
            canvas.drawRect(width / 2, 0, width, height / 2, paint);
        }

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(inputBitmap, 0, 0, paint);

        return outputBitmap;
    }
}
