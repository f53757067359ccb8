package com.quaretix.provider

import app.callback.IntStringResultListener
import com.quaretix.BaseActivity
import com.quaretix.dialog.NotificationPopupDialog
import com.quaretix.model.notification.InAppButton

/**
 * Provide notification popup (notification event) showing
 */
object NotificationPopupProvider {

    /**
     * isShowing is fixed when the entry is created. It is true for a popup shown at once, and
     * showNextPending replaces an entry with one marked true when it shows that popup.
     */
    class PendingObject(
        val isShowing: Boolean,
        val title: String,
        val description: String,
        val inAppButton: InAppButton
    )

    private var mapPendingShow: MutableMap<String, PendingObject?>? = null

    fun showOrQueuePopup(activity: BaseActivity, title: String, description: String, inAppButton: InAppButton) {
        // The key is a millisecond timestamp. A second call in the same millisecond replaces the
        // first entry's value.
        val keyTag = "NotificationPopupProvider::" + System.currentTimeMillis()
        var showNow = false

        // Show right away only when no other popup is showing
        if (activity.isForeground && !hasShowingPopup()) {
            showNow = true
            showPopup(activity, keyTag, title, description, inAppButton)
        }

        // The entry is stored even when shown now, so hasShowingPopup can see it. It is removed
        // when its dialog reports back.
        addPendingObject(keyTag, PendingObject(showNow, title, description, inAppButton))
    }

    /**
     * Show popup
     */
    private fun showPopup(activity: BaseActivity, keyTag: String, title: String, description: String, inAppButton: InAppButton) {
        val dialog = NotificationPopupDialog(activity, keyTag, title, description, inAppButton,
            object : IntStringResultListener {
                override fun onIntStringResult(result: Int, text: String) {
                    removePendingAndShowNext(activity, text)
                }
            })
        dialog.show()
    }

    /**
     * Add the dialog to pending
     */
    private fun addPendingObject(keyTag: String, pendingObject: PendingObject) {
        if (mapPendingShow == null) {
            mapPendingShow = LinkedHashMap()
        }
        mapPendingShow!![keyTag] = pendingObject
    }

    /**
     * Check if has showing pending
     */
    private fun hasShowingPopup(): Boolean {
        // Only entries created with isShowing true block a new popup from showing at once.
        if (mapPendingShow != null && mapPendingShow!!.isNotEmpty()) {
            for (keyTag in mapPendingShow!!.keys) {
                val pendingObject = mapPendingShow!![keyTag]
                if (pendingObject != null && pendingObject.isShowing) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Remove event from pending map and show the next one after a delay
     */
    private fun removePendingAndShowNext(activity: BaseActivity, keyTag: String) {
        if (mapPendingShow != null && mapPendingShow!!.isNotEmpty()) {
            mapPendingShow!![keyTag] = null
            mapPendingShow!!.remove(keyTag)
        }

        // The next pending popup is shown after 1 second, not immediately.
        activity.postDelayedTask(1000L) {
            showNextPending(activity)
        }
    }

    /**
     * Show next pending event in queue
     */
    private fun showNextPending(activity: BaseActivity) {
        if (mapPendingShow != null && mapPendingShow!!.keys.isNotEmpty()) {
            // The first key in insertion order is the oldest queued popup. It stays in the map
            // while shown.
            val keyTag = mapPendingShow!!.keys.first()
            val pendingObject = mapPendingShow!![keyTag]
            if (pendingObject != null) {
                showPopup(activity, keyTag, pendingObject.title, pendingObject.description, pendingObject.inAppButton)
                mapPendingShow!![keyTag] = PendingObject(true, pendingObject.title, pendingObject.description, pendingObject.inAppButton)
            }
        }
    }
}
