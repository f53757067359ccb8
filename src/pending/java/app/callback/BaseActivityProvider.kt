package app.callback

import com.quaretix.BaseActivity

/**
 * The activity here is nullable, unlike ActivityProvider whose activity is never null.
 */
interface BaseActivityProvider {
    val activity: BaseActivity?
}
