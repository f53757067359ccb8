package com.quaretix;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the app in Robolectric against the backend stand-in, launched as the
 * launcher does (or from -Dstart.intent: a deep link URI, or an intent: URI such as a notification's
 * extras), and prints its first screen and the screen reached: activity, texts and a PNG under target/start/.
 * mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.quaretix.StartApp
 */
public final class StartApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The launch itself, in Robolectric's sandbox (named so that surefire does not pick it up). */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {
        @Test
        public void start() throws Exception {
            try (AppHost host = new AppHost()) {
                System.out.println("backend stand-in: " + host.serverUrl);
                host.follow(AppHost.launchIntent(System.getProperty("start.intent")));
                host.waitUntil(() -> true, 1_000);
                System.out.println("-- first screen\n" + host.describe("first"));
                host.settle(60_000);
                System.out.println("-- screen reached\n" + host.describe("screen"));
            }
        }
    }
}
