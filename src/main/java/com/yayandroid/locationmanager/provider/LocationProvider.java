package com.yayandroid.locationmanager.provider;

import android.app.Activity;
import android.content.Intent;

import com.yayandroid.locationmanager.LocationConfiguration;

import com.yayandroid.locationmanager.LocationReceiver;

/**
 * Base for location sources. Call init() and setLocationReceiver() before start(); release() drops
 * every reference.
 */
public abstract class LocationProvider {

    protected Activity activity;
    protected LocationConfiguration configuration;
    protected LocationReceiver locationReceiver;

    /**
     * Only changed through setWaiting.
     */
    private boolean isWaiting = false;

    /**
     * Stores the activity and configuration, then calls onSetup()
     */
    public void init(Activity activity, LocationConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
        onSetup();
    }

    /**
     * Hook called at the end of init(Activity, LocationConfiguration)
     */
    public void onSetup() {
    }

    /**
     * @return whether the provider is still waiting for a location
     */
    public boolean isWaiting() {
        return isWaiting;
    }

    /**
     * You need to set this receiver
     */
    public void setLocationReceiver(LocationReceiver locationReceiver) {
        this.locationReceiver = locationReceiver;
    }

    /**
     * Clears the activity, configuration and receiver
     */
    public void release() {
        activity = null;
        configuration = null;
        locationReceiver = null;
    }

    /**
     * Note: You need to notify when done looking for location via setWaiting(false)
     */
    public void setWaiting(boolean waiting) {
        this.isWaiting = waiting;
    }

    /**
     * No-op by default. Subclasses override it to handle results of activities they started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Called when Location Updates should stop working
     */
    public abstract void stop();

    /**
     * Starts looking for a location
     */
    public abstract void start();

    /**
     * Check if provider can be used
     */
    public abstract boolean isEnabled();

    /**
     * pause and resume do nothing unless overridden.
     */
    public void pause() {
    }

    public void resume() {
    }
}
