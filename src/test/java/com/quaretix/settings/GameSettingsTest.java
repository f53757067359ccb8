package com.quaretix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.quaretix.AppHost;
import com.quaretix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Menu, Game settings: the ticket-check speed dragged to its fastest is kept when the screen opens again (the
 * Megaplier / Power Play switches show only where the Florida games are sold; the stand-in's region is New York).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameSettingsTest {

    @Test
    public void ticketSpeedKept() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550141", "Ada", "Lovelace");
            host.openHome(3000);
            host.openMenu("Game settings");
            SeekBar speed = host.front().findViewById(R.id.seekBar);
            assertFalse(host.describe("game-settings"), speed.getProgress() == speed.getMax());
            long t = SystemClock.uptimeMillis();
            int y = speed.getHeight() / 2;
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, speed.getWidth() - 1}, {MotionEvent.ACTION_UP, speed.getWidth() - 1}}) {
                speed.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], y, 0)); // the user's finger drags the thumb to the end
            }
            host.front().findViewById(R.id.img_back).performClick();
            host.settle(3000);
            host.tap("Game settings");
            host.settle(3000);
            assertEquals(host.describe("game-settings-again"), 7, ((SeekBar) host.front().findViewById(R.id.seekBar)).getProgress());
        }
    }
}
