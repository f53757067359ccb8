package com.quaretix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.quaretix.AppHost;
import com.quaretix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Menu, Game settings: the ticket-check speed dragged to its fastest is kept when the screen opens again; in Florida,
 * where the stand-in sells Powerball FL and Mega Millions FL, the Megaplier / Power Play switches show and save.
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

    @Test
    public void floridaMegaplierSaved() throws Exception {
        try (AppHost host = new AppHost()) {
            host.control("remoteconfig", "{\"enable_megaplier_and_power_play\": {\"states\": [\"FL\"]}}"); // where the options are offered
            host.control("region", "{\"regionId\": \"US-FL\"}"); // the stand-in serves its Florida region
            host.signIn("+15555550142", "Ada", "Lovelace");
            host.openHome(5000);
            host.openMenu("Game settings");
            SwitchCompat mega = host.view(R.id.sw_megaplier);
            assertTrue(host.describe("game-settings-florida"), mega != null && host.view(R.id.sw_powerplay) != null);
            mega.setPressed(true); // a tap: pressed while it clicks
            mega.performClick();
            mega.setPressed(false);
            host.settle(3000);
            assertTrue(host.control("account", "{\"phoneNumber\": \"+15555550142\"}").contains("\"betGame\": \"AUTO_BET_MEGA\""));
        }
    }
}
