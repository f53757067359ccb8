/*
 * Extension that returns the first child fragment of the primary navigation fragment, or null when
 * any step is missing or the child list is empty.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.getFirstChildFragment(): Fragment? {
    return this.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
}
