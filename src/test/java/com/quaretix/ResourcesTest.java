package com.quaretix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every string, colour, drawable and mipmap of the app's res/ resolves and loads under the app theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void everyAppResourceLoads() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Resources res = context.getResources();
        List<String> names = new ArrayList<>();
        for (File dir : new File("src/main/res").listFiles()) {
            String type = dir.getName().split("-")[0];
            if (type.matches("drawable|mipmap|color"))
                for (File f : dir.listFiles()) names.add(type + "/" + f.getName().replaceFirst("\\..*$", ""));
        }
        for (String file : new String[] {"strings", "colors"}) {
            Matcher m = Pattern.compile("<(string|color) name=\"([^\"]+)\"")
                    .matcher(new String(Files.readAllBytes(new File("src/main/res/values/" + file + ".xml").toPath())));
            while (m.find()) names.add(m.group(1) + "/" + m.group(2));
        }
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            String type = name.substring(0, name.indexOf('/'));
            int id = res.getIdentifier(name.substring(type.length() + 1), type, "com.quaretix");
            try {
                assertTrue("no id", id != 0);
                if (type.equals("string")) assertNotNull(res.getString(id));
                else if (type.equals("color")) assertNotNull(res.getColorStateList(id, context.getTheme()));
                else assertNotNull(context.getDrawable(id));
            } catch (Exception | Error e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue(failures.size() + " of " + names.size() + " fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** Layouts need the app itself: its views read AndroidApp and the app theme when they are made. */
    @Test
    @Config(application = AndroidApp.class)
    public void everyLayoutInflates() {
        // an activity's inflater: a FragmentContainerView makes its named fragment (activity_verify_age3)
        ContextThemeWrapper context = new ContextThemeWrapper(Robolectric.buildActivity(FragmentActivity.class).setup().get(), R.style.AppTheme);
        List<String> failures = new ArrayList<>();
        String[] layouts = new File("src/main/res/layout").list();
        for (String file : layouts) {
            String name = file.replaceFirst("\\..*$", "");
            try {
                LayoutInflater.from(context).inflate(context.getResources().getIdentifier(name, "layout", "com.quaretix"),
                        new FrameLayout(context), true);
            } catch (Exception | Error e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue(failures.size() + " of " + layouts.length + " fail:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
