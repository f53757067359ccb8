/*
 * Callback that receives the position of a newly selected tab.
 */
package com.quaretix.interfaces;

public interface AutoPickTabListener {
    void onTabSelected(int position);
}
