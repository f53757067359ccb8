/*
 * Callback asking for settings to be opened, identified by an int type.
 */
package com.quaretix.interfaces;

public interface OpenSettingsListener {
    void onOpenSettings(int type);
}
