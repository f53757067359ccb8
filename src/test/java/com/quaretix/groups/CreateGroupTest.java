package com.quaretix.groups;

import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quaretix.AppHost;
import com.quaretix.CreateGroupActivity;
import com.quaretix.HomeActivity;
import com.quaretix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Create a group, from the groups tab: an empty name is refused, a typed one is confirmed and the
 * wizard asks for the group's photo, which it takes from the gallery app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateGroupTest {

    @Test
    public void createGroup() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550114", "Ada", "Lovelace");
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            ((HomeActivity) host.front()).selectTabByPosition(1);
            host.settle(10_000);
            assertTrue(host.tap("Create group"));
            assertTrue(host.waitUntil(() -> host.front() instanceof CreateGroupActivity, 20_000));
            host.settle(5_000);
            assertTrue(host.tap("Create group get started"));
            host.settle(5_000);
            assertTrue(host.texts().toString(), host.texts().contains("Step 1 of 3"));

            EditText name = host.front().findViewById(R.id.editTextGroupName);
            name.onEditorAction(EditorInfo.IME_ACTION_DONE);
            host.settle(5_000);
            System.out.println(host.describe("create-group-empty"));
            assertTrue(host.texts().contains("Group name cannot be empty"));
            assertTrue(host.tap("OK"));

            name.setText("Office Pool");
            name.onEditorAction(EditorInfo.IME_ACTION_DONE);
            host.settle(5_000);
            assertTrue(host.texts().contains("Your group is called Office Pool"));
            assertTrue(host.tap("Confirmation button next step"));
            host.settle(5_000);
            System.out.println(host.describe("create-group-logo"));
            assertTrue(host.texts().contains("Step 2 of 3"));
            host.front().findViewById(R.id.img_group_logo).performClick();
            host.settle(3_000);
            assertTrue(host.outside.toString(), host.outside.stream().anyMatch(i -> "android.intent.action.CHOOSER".equals(i.getAction())));
        }
    }
}
