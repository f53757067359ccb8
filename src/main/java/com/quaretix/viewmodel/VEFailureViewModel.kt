/*
 * Re-encodes a photo as a JPEG and sends it as a support ticket, reporting progress and outcome
 * through LiveData. submitFailurePhoto sets the loading flag, then convertToFile runs
 * compressToFile in an Observable handed to the base class's execute. Its callback passes the
 * file, or null, to submitFileToCS. That method builds a Ticket from the login details and sends
 * it; when the request ends it clears the loading flag and posts the result. It posts the
 * analytics event right after sending, without waiting for the reply.
 */
package com.quaretix.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import app.api.ResultCallback
import app.util.BitmapUtils
import retrofit2.Callback
import retrofit2.Call
import com.quaretix.AndroidApp
import com.quaretix.api.response.LoginResponse
import com.quaretix.constant.VerifyAgeFlow
import com.quaretix.model.verifyage.VEAnalytics
import com.quaretix.services.freshdesk.FreshdeskController
import com.quaretix.services.freshdesk.Ticket
import com.quaretix.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import java.io.File
import retrofit2.Response

class VEFailureViewModel: BaseViewModel() {
    /**
     * Carries no data; posting null to it is a bare signal to observers.
     */
    val submitPhotoObserver = MutableLiveData<Void>()

    val analytics = MutableLiveData<VEAnalytics>()

    /**
     * Posts true only for a successful HTTP response; network failures and non-2xx replies both
     * post false.
     */
    val submitPhotoResponse = MutableLiveData<Boolean>()

    /**
     * Compression runs in an Observable passed to execute; the callback gets the file from onNext,
     * or null from onError when compression fails or yields no file.
     */
    private fun convertToFile(filePath: String, callback: ResultCallback<File>) {
        val subscription = Observable.fromCallable<File> {
            return@fromCallable compressToFile(filePath)
        }

        execute(subscription, object : DisposableObserver<File>() {
            override fun onNext(t: File) {
                callback.onCallback(t)
            }

            override fun onError(e: Throwable) {
                callback.onCallback(null)
                onComplete()
            }

            override fun onComplete() {
            }
        })
    }

    // Re-encodes the image as JPEG; falls back to the original file when saving fails
    private fun compressToFile(filePath: String): File? {
        var bitmap: Bitmap? = null
        try {
            bitmap = BitmapUtils.decodeSampledBitmapFromFile(filePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If the sampled decode throws or returns null, the whole file is decoded with
        // BitmapFactory instead.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(filePath)
        }

        return try {
            val context = AndroidApp.getInstance()
            val uri = FileUtils.createImageUri(
                context,
                Bitmap.CompressFormat.JPEG
            )
            FileUtils.saveBitmap(
                context, bitmap,
                uri, Bitmap.CompressFormat.JPEG, 90
            )
            // A null here reaches fromCallable, which emits an error instead of a value, so the
            // callback then gets null through onError.
            if (uri != null && !uri.path.isNullOrEmpty()) {
                File(uri.path)
            } else null
        } catch (ex: Exception) {
            ex.printStackTrace()
            File(filePath)
        }
    }

    fun triggerSubmitPhoto() {
        submitPhotoObserver.postValue(null)
    }

    fun submitFailurePhoto(filePath: String, entryMethod: String, loginResponse: LoginResponse) {
        // The flag is cleared only in the ticket callbacks, so it stays on through both
        // compression and upload.
        dialogLoading.postValue(true)

        convertToFile(filePath, object : ResultCallback<File> {
            override fun onCallback(file: File?) {
                // The ticket is sent even when compression produced no file, with a null image.
                submitFileToCS(loginResponse, entryMethod, this@VEFailureViewModel, file)
            }
        })
    }

    private fun submitFileToCS(
        loginResponse: LoginResponse,
        entryMethod: String,
        model: VEFailureViewModel,
        file: File?
    ) {
        val ticket = Ticket(loginResponse.fullName, loginResponse.emailAddress)
        ticket.subject = "Age Verification Image"
        ticket.description = "User License/ User ID to verify Age"
        ticket.phone = loginResponse.phoneNumber
        ticket.image = file

        // The callbacks post through the model argument, which is this same instance.
        FreshdeskController.getInstance().sendTicket(ticket, object : Callback<Ticket> {
            override fun onFailure(call: Call<Ticket>, t: Throwable) {
                model.dialogLoading.postValue(false)
                model.submitPhotoResponse.postValue(false)
            }

            override fun onResponse(call: Call<Ticket>, response: Response<Ticket>) {
                model.dialogLoading.postValue(false)
                model.submitPhotoResponse.postValue(response.isSuccessful)
            }
        })

        // Only the exact string "MANUAL" maps to "form"; "manual" or any other value maps to
        // "scanner".
        val entry = if (entryMethod == "MANUAL") "form" else "scanner"
        val kycFName = VerifyAgeFlow.kycFlowName(3)
        model.analytics.postValue(VEAnalytics("AgeVerificationSubmitCsComplete", entry, kycFName))
    }
}
