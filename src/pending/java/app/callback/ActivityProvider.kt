package app.callback

import com.quaretix.BaseActivity

/**
 * Exposes the hosting activity. Implementations must return a non-null activity.
 */
interface ActivityProvider {
    val baseActivity: BaseActivity
}
