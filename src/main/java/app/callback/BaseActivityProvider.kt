package app.callback

import com.quaretix.BaseActivity

/**
 * The activity here is nullable.
 */
interface BaseActivityProvider {
    val activity: BaseActivity?
}
