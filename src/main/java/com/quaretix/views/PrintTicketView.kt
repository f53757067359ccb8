/*
 * Shows a ticket with a game image and a QR code loaded by URL, and can save the ticket's
 * container layout as a JPEG in the shared Pictures folder. On Android 10 and higher the image
 * goes through MediaStore, and on older releases it is written straight to a file. Both paths
 * report success or failure through the given callback. Button taps do no work here: they only
 * pass a code to the callback set by setCallback, and the host decides what to do, such as calling
 * saveTicketImage.
 */
package com.quaretix.views

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.View
import app.api.ResultCallback
import app.util.BitmapUtils
import com.quaretix.R
import com.quaretix.databinding.ViewPrintTicketBinding
import com.quaretix.provider.GlideProvider
import com.quaretix.utils.ALog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PrintTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseBindingView<ViewPrintTicketBinding>(context, attrs, defStyleAttr), View.OnClickListener {

    companion object

    /**
     * Receives 1 when back is tapped and 2 when save is tapped; taps are dropped while it is null.
     */
    private var helperCallback: ResultCallback<Int>? = null

    init {
        // Tints the back button's image gray.
        mBinding.btBack.setColorFilter(Color.GRAY)

        mBinding.btBack.setOnClickListener(this)
        mBinding.btSave.setOnClickListener(this)
    }

    //save image for Android 9 and lower
    private fun saveJpegToPictures(fileName: String, bitmap: Bitmap, callback: ResultCallback<Boolean>) {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName)
        // Stays false if opening, compressing or closing the stream throws, so the callback then
        // gets false.
        var result = false
        try {
            val stream = file.outputStream()
            // Quality 100 is the highest JPEG setting, so the saved file is as large as the
            // encoder makes it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            stream.close()

            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The callback is called once, on the calling thread, after the stream is closed or the
        // failure is logged.
        callback.onCallback(result)
    }

    override fun getLayoutId(): Int  = R.layout.view_print_ticket

    fun loadImages(gameUrl: String?, qrCodeUrl: String?) {
        if (gameUrl != null) {
            GlideProvider.loadUrl(context, gameUrl, mBinding.imgGame)
        }

        if (qrCodeUrl != null) {
            GlideProvider.loadUrl(context, qrCodeUrl, mBinding.imgQrCode)
        }
    }


    fun saveTicketImage(callback: ResultCallback<Boolean>) {
        // If capturing the container gives null, nothing is saved and the callback is never
        // called.
        val layoutBitmap = BitmapUtils.captureViewAsBitmap(mBinding.layContainer)
        layoutBitmap?.let { bitmap ->
            val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
            val postfix = sdf.format(Date())
            // The name comes from the current time in seconds, so two saves within the same second
            // get the same name.
            val fileName = "IMG_${postfix}.jpg"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                var result = false
                try {
                    // Android 10 and higher: write the image through MediaStore
                    val resolver = context.contentResolver
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)

                    // Insert can return null, and then no stream is opened and the result stays
                    // false.
                    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    uri?.let {
                        // A null stream also leaves the result false; only a finished write sets
                        // it to true.
                        resolver.openOutputStream(uri)?.also { stream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                            stream.flush()
                            stream.close()
                            result = true
                        }
                    }
                    // Logs the uri even when it is null, which helps tell a failed insert apart
                    // from a failed write.
                    ALog.infoMessage("saveQrCode::uri: $uri")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                callback.onCallback(result)
            } else {
                saveJpegToPictures(fileName, bitmap, callback)
            }
        }
    }

    override fun onClick(v: View?) {
        // Compares by identity against the bound buttons, so any other view passed in is ignored.
        if (v === mBinding.btBack) {
            helperCallback?.onCallback(1)
        } else if (v === mBinding.btSave) {
            helperCallback?.onCallback(2)
        }
    }

    fun setCallback(helperCallback: ResultCallback<Int>) {
        this.helperCallback = helperCallback
    }
}
