/*
 * Kotlin extension functions for Android views that set text size in sp, layout sizes and margins
 * in dp, and cursor position, and that show images loaded through GlideProvider. The avatar
 * helpers choose what to show in a fixed order. A group image cached in the MemCache singleton
 * comes first, then the signed-in user's data from AndroidApp.getLoginResponse(), then gift sender
 * or recipient images. When a URL is null or empty they fall back to drawable icons or
 * AvatarPlaceHolder initials. The dp setters convert through Utils.dpToPx and write the params
 * back, so the view must already have layout params.
 */
@file:JvmName("ViewBindingsKt")

package app.binding

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.Cluster
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.GlideProvider
import com.quaretix.utils.Utils
import com.quaretix.views.AvatarCustomView
import com.quaretix.views.AvatarPlaceHolder
import com.quaretix.views.AvatarView

fun TextView.setTextSizeSp(sp: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
}

/**
 * A non-empty URL is drawn stretched with FIT_XY, with 8 dp padding when resized is true and none
 * otherwise; a null or empty URL shows the tickets drawable top-aligned with 4 dp of vertical
 * padding only.
 */
fun ImageView.loadImageOrPlaceholder(imageUrl: String?, resized: Boolean) {
    if(!(imageUrl.isNullOrEmpty())) {
        val imagePadding = if(resized) {
            Utils.dpToPx(resources, 8f)
        }
        else 0
        setPadding(imagePadding,imagePadding, imagePadding, imagePadding)
        scaleType = ImageView.ScaleType.FIT_XY

        // The request is sized to the view's current width and height, which are its laid-out size
        // and are 0 before the first layout pass.
        GlideProvider.loadBitmapUrlResized(imageUrl, width, height) {
            this.setBitmapIfPresent(it)
        }

    }
    else {
        val imagePadding = Utils.dpToPx(resources, 4f)
        setPadding(0, imagePadding, 0, imagePadding)
        scaleType = ImageView.ScaleType.FIT_START

        GlideProvider.loadImage(context, R.drawable.ic_mido_poses_left_tickets, this)
    }
}

/**
 * A null bitmap is ignored, so whatever image is already on the view stays.
 */
private fun ImageView.setBitmapIfPresent(bitmap: Bitmap?) {
    if(bitmap != null) {
        setImageBitmap(bitmap)
    }
}

/**
 * Shows the group's image when a group id is given, otherwise the signed-in user's avatar.
 * */
fun AvatarCustomView.loadGroupOrUserAvatar(groupId: String?) {
    // A group missing from the cache, or one with no image URL, falls back to the group icon;
    // group images load with empty initials.
    if(!(groupId.isNullOrEmpty())) {
        val memCache = MemCache.getInstance(this.context)
        val group = memCache.getGroup(groupId)
        val groupUrl = group?.urlImage
        if(!groupUrl.isNullOrEmpty()) {
            loadAvatar("", groupUrl)
        }
        else {
            postCircularImage(R.drawable.ic_profile_group)
        }
    }
    else {
        // With no login response both values are null, so the avatar gets empty initials and a
        // null image URL.
        val userImage = AndroidApp.getLoginResponse()?.profileUrl
        val userInitials = AndroidApp.getLoginResponse()?.avatarName
        loadAvatar(userInitials.orEmpty(), userImage)
    }
}

fun AvatarCustomView.loadAvatarWithName(imageUrl: String?, avatarName: String) {
    loadAvatar(avatarName, imageUrl)

}

fun AvatarCustomView.loadAvatarWithShadow(imageUrl: String?, avatarName: String, shadow: Boolean) {
    // Shadow is set on the initials view before the avatar loads.
    initialsView.setShadow(shadow)
    loadAvatar(avatarName, imageUrl)
}

/**
 * Branches are tried in order: a cluster with a group id shows the group, a first ticket with no
 * gift shows the user's profile, and otherwise the gift state decides; each branch falls back to a
 * drawable or initials placeholder when its URL is null or empty.
 */
fun AvatarView.loadClusterAvatar(cluster: Cluster) {
    if(!cluster.groupId.isNullOrEmpty()) {
        val memCache = MemCache.getInstance(this.context)
        val group = memCache.getGroup(cluster.groupId)
        val url = group?.urlImage
        if(!url.isNullOrEmpty()) {
            GlideProvider.loadUrl(context, url, this)
        }
        else {
            setImageResource(R.drawable.ic_profile_group)
        }
    }
    else if(cluster.firstTicket.gift == null) {
        val accountImage = AndroidApp.getLoginResponse()?.profileUrl
        if(!accountImage.isNullOrEmpty()) {
            GlideProvider.loadUrl(context, accountImage, this)
        }
        else {
            setImageResource(R.drawable.ic_profile_user)
        }
    }
    else {
        val gift = cluster.firstTicket.gift
        // when takes the first matching state, so a gift flagged pending or sent never reaches the
        // later branches.
        when {
            gift.isPending || gift.isSent -> {
                val senderId = gift.senderId
                // The current user sent the gift, so the recipient is shown
                val isMine = !senderId.isNullOrEmpty() && senderId == AndroidApp.getLoginResponse()?.userId
                val url = if(isMine) gift.recipientMidoImageUrl else gift.senderThumbnail
                if(!url.isNullOrEmpty()) {
                    GlideProvider.loadUrl(context, url, this)
                }
                else {
                    // Initials come from the same side as the chosen URL: the recipient for the
                    // user's own gift, the sender otherwise.
                    val placeholderName = if(isMine) gift.abbreviationRecipientNameLetters else gift.abbreviationSenderNameLetters
                    setImageDrawable(AvatarPlaceHolder(placeholderName, placeholderName))
                }
            }

            // An acknowledged revert shows the signed-in user's own profile picture.
            gift.isRevertedAcknowledge -> {
                val accountImage = AndroidApp.getLoginResponse()?.profileUrl
                if(!accountImage.isNullOrEmpty()) {
                    GlideProvider.loadUrl(context, accountImage, this)
                }
                else {
                    setImageResource(R.drawable.ic_profile_user)
                }
            }
            gift.isDeclined || gift.isReverted -> {
                // A declined gift shows the user's own profile image and a reverted one the
                // sender's thumbnail; the initials fallback uses the sender's letters in both
                // cases.
                val imageUrl = when {
                    gift.isDeclined -> {
                        AndroidApp.getLoginResponse()?.profileUrl
                    }
                    else -> gift.senderThumbnail
                }

                if(!imageUrl.isNullOrEmpty()) {
                    GlideProvider.loadUrl(context, imageUrl, this)
                }
                else {
                    val placeholderName = gift.abbreviationSenderNameLetters
                    setImageDrawable(AvatarPlaceHolder(placeholderName, placeholderName))
                }
            }
            else -> {
                // Any other gift state shows the sender's thumbnail or initials.
                val senderUrl = gift.senderThumbnail
                if(!senderUrl.isNullOrEmpty()) {
                    GlideProvider.loadUrl(context, gift.senderThumbnail, this)
                }
                else {
                    val placeholderName = gift.abbreviationSenderNameLetters
                    setImageDrawable(AvatarPlaceHolder(placeholderName, placeholderName))
                }

            }
        }
    }
}

fun View.setBackgroundColorValue(color: Int) {
    setBackgroundColor(color)
}

/**
 * The cursor index is the argument's length, not the length of the field's current text; a null or
 * empty value leaves the selection unchanged.
 */
fun EditText.moveCursorToEnd(editTextValue: String?) {
    if(editTextValue.isNullOrEmpty()) {
        return
    }

    val editTextLength = editTextValue.length
    setSelection(editTextLength)
}

fun ImageView.setImageDrawableValue(drawable: Drawable?) {
    setImageDrawable(drawable)
}

fun View.setHeightDp(value: Float) {
    // The view needs existing layout params; reassigning them makes the view request a new layout.
    val params = layoutParams
    params.height = Utils.dpToPx(resources, value)
    layoutParams = params
}

fun View.setBottomMarginDp(value: Float) {
    // Requires the view's params to be MarginLayoutParams, otherwise the cast throws.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = Utils.dpToPx(resources, value)
    layoutParams = params
}

fun View.setStartMarginDp(value: Float) {
    // marginStart follows layout direction, so in right-to-left layouts it is the right margin.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.marginStart = Utils.dpToPx(resources, value)
    layoutParams = params
}

fun View.setWidthDp(value: Float) {
    val params = layoutParams
    params.width = Utils.dpToPx(resources, value)
    layoutParams = params
}
