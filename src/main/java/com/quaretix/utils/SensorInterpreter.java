package com.quaretix.utils;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Turns rotation-vector readings into tilt relative to the first reading after a reset: pitch and
 * roll (and yaw) in half-turn fractions, so a 90 degree tilt gives 0.5.
 */
public class SensorInterpreter {
    private float[] baseOrientation;

    /** The tilt since the base reading as {pitch, roll, yaw}, or null for an unusable event. */
    public float[] interpretSensorEvent(Context context, SensorEvent event) {
        if (event == null || event.values == null || event.values.length < 3) return null;
        float[] rotation = new float[9];
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        float[] remapped = new float[9];
        int display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        if (display == Surface.ROTATION_90) {
            SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remapped);
        } else if (display == Surface.ROTATION_270) {
            SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remapped);
        } else if (display == Surface.ROTATION_180) {
            SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remapped);
        } else {
            remapped = rotation;
        }
        float[] orientation = SensorManager.getOrientation(remapped, new float[3]);
        if (baseOrientation == null) {
            baseOrientation = orientation.clone();
        }
        // getOrientation gives {azimuth (yaw), pitch, roll} in radians.
        return new float[]{
                (float) ((orientation[1] - baseOrientation[1]) / Math.PI),
                (float) ((orientation[2] - baseOrientation[2]) / Math.PI),
                (float) ((orientation[0] - baseOrientation[0]) / Math.PI)};
    }

    /** The next reading becomes the new base. */
    public void reset() {
        baseOrientation = null;
    }
}
