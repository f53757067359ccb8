/*
 * Shares winnings to social apps, and builds the text to share. For Facebook and Instagram it
 * checks that the app is installed, and otherwise opens its store page. For an installed app,
 * hasPermissionToShare confirms storage permission, asking first through a dialog over a screen
 * capture. It then passes the outcome to a story method, which saves the bitmap, builds an
 * ADD_TO_STORY intent and starts it only if an activity resolves it. Twitter gets a view intent
 * with the message in the URI. buildClusterShareMessage gathers the amount, free plays, game name
 * and referral URL, and picks a string resource.
 */
package com.quaretix.provider

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.api.ResultCallback
import app.util.ResourceUtils
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.api.data.Cluster
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.model.ClusterChecked
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.GameUtils
import com.quaretix.utils.MidoUtils
import com.quaretix.utils.PermissionUtils
import com.quaretix.utils.Utils

object ShareSocialProvider {
    /**
     * The callback gets true at once when permission is already held. Otherwise it is answered
     * only after the dialog: false for any choice other than which == 0, or the permission result
     * afterwards.
     */
    private fun hasPermissionToShare(currentActivity: BaseActivity, nameSocial: String, resultCallback: ResultCallback<Boolean>) {
        val hasPermission = PermissionUtils.hasStoragePermission(currentActivity)
        if (hasPermission) {
            // Permission already granted
            resultCallback.onCallback(true)
        } else {
            //--Build temp content for MidoDialog
            currentActivity.captureScreen { bitmap ->
                val errorBuilder = MidoDialogBuilder.createErrorWithNegative(
                    currentActivity,
                    "Permission Require!",
                    "Mido app need permission for save image before share to $nameSocial",
                    currentActivity.getString(R.string.dialog_cancel),
                    currentActivity.getString(R.string.dialog_ok)
                )

                DialogUtils.showConfirmDialog(errorBuilder, bitmap) { dialog, which ->
                    if (which == 0) {
                        val permissionResult =
                            ResultCallback<Any?> { result -> onPermissionResult(resultCallback, currentActivity, result) }
                        // Parks the callback on the activity so the permission launcher's result
                        // can reach onPermissionResult, which clears it again.
                        currentActivity.setResultCallback(permissionResult)

                        val permissions = PermissionUtils.STORAGE_PERMISSIONS
                        currentActivity.permissionLauncher.launch(permissions)
                    } else {
                        resultCallback.onCallback(false)
                    }
                }
            }
        }
    }

    private fun onPermissionResult(
        resultCallback: ResultCallback<Boolean>,
        currentActivity: BaseActivity,
        result: Any?
    ) {
        // A result that is not a map never invokes resultCallback, but the activity's callback is
        // still cleared.
        if (result is Map<*, *>) {
            val isHandled = PermissionUtils.allGranted(result)
            resultCallback.onCallback(isHandled)
        }
        currentActivity.setResultCallback(null)
    }

    private fun shareToFacebookStory(photoBitmap: Bitmap?, currentActivity: BaseActivity, isAllow: Boolean) {
        if (isAllow) {
            // The bitmap must be saved to a URI for another app to read it. A null bitmap yields
            // an intent with no data.
            val photoAssetUri = if (photoBitmap != null) BitmapProvider.saveBitmapAsUri(currentActivity, photoBitmap) else null
            val appId = currentActivity.getString(R.string.facebook_app_id)
            val intent = Intent("com.facebook.stories.ADD_TO_STORY")
            intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", appId)
            intent.putExtra("top_background_color", "#FFFFFF")
            intent.putExtra("bottom_background_color", "#FFFFFF")
            // The flag lets the receiving app read the saved image URI. Assigning flags replaces
            // any flags set earlier.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            if (photoAssetUri != null) {
                intent.setDataAndType(photoAssetUri, "image/jpeg")
            }

            val packageManager = currentActivity.packageManager
            // If no activity resolves the intent, nothing is shown and there is no fallback.
            val activity = packageManager.resolveActivity(intent, 0)

            if (activity != null) {
                currentActivity.startActivity(intent)
            }
        }
    }

    private fun shareToInstagramStory(photoBitmap: Bitmap?, currentActivity: BaseActivity, isAllow: Boolean) {
        if (isAllow) {
            val photoAssetUri = if (photoBitmap != null) BitmapProvider.saveBitmapAsUri(currentActivity, photoBitmap) else null
            // The Facebook app id is also used as Instagram's source_application.
            val appId = currentActivity.getString(R.string.facebook_app_id)
            val intent = Intent("com.instagram.share.ADD_TO_STORY")
            intent.putExtra("source_application", appId)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            if (photoAssetUri != null) {
                intent.setDataAndType(photoAssetUri, "image/*")
            }

            val packageManager = currentActivity.packageManager
            val activity = packageManager.resolveActivity(intent, 0)

            if (activity != null) {
                currentActivity.startActivity(intent)
            }
        }
    }

    /**
     * Free plays of 0 or less with a positive amount use the generic message, which is not wrapped
     * in share_winning_f5_message; every other branch is wrapped. Each branch appends a space, the
     * URI-encoded referral link and a URI-encoded hashtag suffix (its leading space becomes %20).
     * For example, amount 5.0 with 2 free plays uses share_winning_dollar_free_plays with the
     * formatted amount, "2" and the game name.
     */
    private fun buildWinningShareMessage(gameName: String,
                                         playerWonAmount: Double,
                                         playerWonFreePlays: Int,
                                         myReferralLink: String): String {
        return if (playerWonAmount > 0) {
            if (playerWonFreePlays > 0) {
                var innerMessage: String
                if (playerWonFreePlays == 1) {
                    innerMessage = ResourceUtils.getFormattedString(AndroidApp.getInstance(),R.string.share_winning_dollar_free_play,
                        MidoUtils.formatCurrencyOrZero(playerWonAmount), gameName)
                } else {
                    innerMessage = ResourceUtils.getFormattedString(AndroidApp.getInstance(),R.string.share_winning_dollar_free_plays,
                        MidoUtils.formatCurrencyOrZero(playerWonAmount), playerWonFreePlays.toString(), gameName)
                }

                innerMessage = ResourceUtils.getFormattedString(AndroidApp.getInstance(),R.string.share_winning_f5_message, innerMessage)
                "$innerMessage ${Uri.encode(myReferralLink)}${Uri.encode(" #WinWithMido")}"
            } else {
                val innerMessage = ResourceUtils.getFormattedString(AndroidApp.getInstance(),R.string.share_winning_generic_message,
                    MidoUtils.formatCurrencyOrZero(playerWonAmount), gameName)

                "$innerMessage ${Uri.encode(myReferralLink)}${Uri.encode(" #WinWithMido")}"
            }
        } else {
            var innerMessage: String
            if (playerWonFreePlays == 1) {
                innerMessage = ResourceUtils.getFormattedString(AndroidApp.getInstance(),R.string.share_winning_free_play, gameName)
            } else {
                innerMessage = ResourceUtils.getFormattedString(AndroidApp.getInstance(),R.string.share_winning_free_plays, playerWonFreePlays.toString(), gameName)
            }

            innerMessage = ResourceUtils.getFormattedString(AndroidApp.getInstance(),R.string.share_winning_f5_message, innerMessage)
            "$innerMessage ${Uri.encode(myReferralLink)}${Uri.encode(" #WinWithMido")}"
        }
    }

    fun shareToInstagram(
        activity: BaseActivity,
        shareText: String,
        photoBitmap: Bitmap?
    ) {
        val packageName = "com.instagram.android"
        val isInstalled = Utils.isAppInstalled(activity, packageName)
        if (isInstalled) {
            // The permission outcome becomes isAllow, so false means nothing is shared.
            val intentResultCallback =
                ResultCallback<Boolean> { r -> shareToInstagramStory(photoBitmap, activity, r) }
            hasPermissionToShare(activity, "Instagram", intentResultCallback)
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            activity.startActivity(intent)
        }
    }

    fun shareToFacebook(activity: BaseActivity, shareText: String, photoBitmap: Bitmap?) {
        val packageName = "com.facebook.katana"
        val isInstalled = Utils.isAppInstalled(activity, packageName)
        if (isInstalled) {
            val intentResultCallback =
                ResultCallback<Boolean> { r -> shareToFacebookStory(photoBitmap, activity, r) }
            hasPermissionToShare(activity, "Facebook", intentResultCallback)
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            activity.startActivity(intent)
        }
    }

    fun shareToTwitter(activity: BaseActivity, shareText: String) {
        val packageName = "com.twitter.android"
        val isInstalled = Utils.isAppInstalled(activity, packageName)
        if (isInstalled) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("twitter://post?message=$shareText")
            activity.startActivity(intent)
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            activity.startActivity(intent)
        }
    }

    fun buildClusterShareMessage(cluster: Cluster, detailCluster: ClusterChecked?): String {
        val playerWonAmount = cluster.totalWinningAmount()
        // Missing detail counts as 0 free plays.
        val playerWonFreePlays = detailCluster?.individualFreeTickets ?: 0
        val game = GameUtils.getGameById(cluster.gameId())
        // An unknown game gives an empty name. A missing login response gives an empty referral
        // URL, which is still appended after a space.
        val gameName = game?.gameDisplayName() ?: ""

        val loginResponse = AndroidApp.getLoginResponse()
        val referralUrl = loginResponse?.referralUrl ?: ""

        return buildWinningShareMessage(gameName, playerWonAmount, playerWonFreePlays, referralUrl)
    }
}
