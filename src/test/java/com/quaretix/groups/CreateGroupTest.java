package com.quaretix.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.quaretix.AppHost;
import com.quaretix.ContactDetailActivity;
import com.quaretix.ContactsActivity;
import com.quaretix.CreateGroupActivity;
import com.quaretix.GetMessageInviteGroupActivity;
import com.quaretix.HomeActivity;
import com.quaretix.PhoneBook;
import com.quaretix.ImageProcessActivity;
import com.quaretix.R;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.data.comparator.PhoneContactDefault;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.retrofit.MidoRetrofit;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Create a group, from the groups tab: an empty name is refused, a typed one is confirmed, the
 * photo is asked of the gallery app (backed out of once, then picked and cropped), the group is
 * created, and three contacts are invited into it: one chosen from the two listed (the number
 * chosen for her kept by the app), one added with the write to the phone book denied, one added to
 * the phone book; the group is then listed, once, with the three invitations.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateGroupTest {

    @Test
    public void createGroup() throws Exception {
        try (AppHost host = new AppHost()) {
            Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
            String grace = PhoneBook.add(host.app.getContentResolver(), "Grace Hopper", "+1 201-555-0131");
            PhoneBook.add(host.app.getContentResolver(), "Alan Turing", "(201) 555-0132");
            LoginResponse login = host.signIn("+15555550114", "Ada", "Lovelace");
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            ((HomeActivity) host.front()).selectTabByPosition(1);
            host.settle(10_000);
            assertTrue(host.tap("Create group"));
            assertTrue(host.waitUntil(() -> host.front() instanceof CreateGroupActivity, 20_000));
            host.settle(5_000);
            assertTrue(host.tap("Get started"));
            host.settle(5_000);
            assertTrue(host.texts().toString(), host.texts().contains("Step 1 of 3"));

            EditText name = host.front().findViewById(R.id.editTextGroupName);
            name.onEditorAction(EditorInfo.IME_ACTION_DONE);
            host.settle(5_000);
            System.out.println(host.describe("create-group-empty"));
            assertTrue(host.texts().contains("The group name can't be empty."));
            assertTrue(host.tap("OK"));

            name.setText("Office Pool");
            name.onEditorAction(EditorInfo.IME_ACTION_DONE);
            host.settle(5_000);
            assertTrue(host.texts().contains("Your group is called Office Pool"));
            assertTrue(host.describe("create-group-name"), host.texts().contains("Just touch the name to change it.")); // the bubble's texts
            assertTrue(host.tap("Next step"));
            host.settle(5_000);
            System.out.println(host.describe("create-group-logo"));
            assertTrue(host.texts().contains("Step 2 of 3"));
            host.front().findViewById(R.id.img_group_logo).performClick();
            host.settle(3_000);
            assertTrue(host.outside.toString(), host.outside.stream().anyMatch(i -> "android.intent.action.CHOOSER".equals(i.getAction())));
            shadowOf(host.front()).receiveResult(host.outside.get(host.outside.size() - 1), Activity.RESULT_CANCELED, null); // backed out of the gallery
            host.settle(5_000);
            assertTrue(host.texts().toString(), host.texts().contains("Next step"));
            host.front().findViewById(R.id.img_group_logo).performClick();
            host.settle(3_000);

            // the gallery hands back a photo; in the picture dialog that follows it is chosen again and cropped
            File photo = new File(host.app.getCacheDir(), "photo.png");
            try (OutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(host.front()).receiveResult(host.outside.get(host.outside.size() - 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            assertTrue(host.waitUntil(() -> host.front() instanceof ImageProcessActivity, 20_000));
            host.settle(5_000);
            System.out.println(host.describe("create-group-picture"));
            host.chooseExistingPhoto();
            assertTrue(host.waitUntil(() -> host.front() instanceof CropImageActivity, 20_000));
            assertTrue(host.tap("OK"));
            assertTrue(host.waitUntil(() -> host.front() instanceof CreateGroupActivity, 20_000));
            host.settle(5_000);
            System.out.println(host.describe("create-group-photo"));
            assertTrue(host.texts().contains("Just touch the picture to change it."));
            assertTrue(host.texts().toString(), host.tap("Next step"));
            host.settle(5_000);
            System.out.println(host.describe("create-group-create"));
            assertTrue(host.tap("Create group"));
            host.settle(10_000);
            System.out.println(host.describe("create-group-invitees"));
            assertTrue(host.texts().contains("Invitees"));

            // "New members": the phone book's contacts, once the user lets the app read them
            host.front().findViewById(R.id.tv_invite_member).performClick();
            assertTrue(host.waitUntil(() -> host.front() instanceof ContactsActivity, 20_000));
            host.settle(5_000);
            host.view(R.id.bt_permission).performClick();
            assertTrue(host.answerPermissions(true));
            host.settle(10_000);
            System.out.println(host.describe("contacts"));
            assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("Grace Hopper", "Alan Turing")));
            ListView list = host.view(R.id.listView); // a tap on Grace's row: her numbers, one chosen to invite her by
            int row = list.getPositionForView(host.shown("Grace Hopper"));
            list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
            assertTrue(host.waitUntil(() -> host.front() instanceof ContactDetailActivity, 20_000));
            host.settle(5_000);
            host.view(R.id.bt_close).performClick(); // the first visit's hint over the screen
            host.view(R.id.img_check).performClick();
            System.out.println(host.describe("contact-detail"));
            Thread.sleep(1_000); // the screen takes no tap in its first second
            host.view(R.id.bt_done).performClick();
            assertTrue(host.waitUntil(() -> host.front() instanceof ContactsActivity, 20_000));
            host.settle(5_000);
            // the chosen number is kept as her default in the app's database
            PhoneContactDefault kept = (PhoneContactDefault) BaseDataManager.getInstance(host.app).queryById(PhoneContactDefault.class, grace);
            assertEquals(Arrays.asList("+12015550131"), kept.listDefaultPhoneGroup);

            // one added with the write to the phone book denied is chosen all the same, as typed
            host.view(R.id.lay_add_contact).performClick();
            host.settle(5_000);
            ((EditText) host.view(R.id.ed_first_name)).setText("Dorothy");
            ((EditText) host.view(R.id.ed_last_name)).setText("Vaughan");
            ((EditText) host.view(R.id.ed_phone_number)).setText("201-555-0134");
            host.view(R.id.buttonAdd).performClick();
            assertTrue(host.answerPermissions(false));
            host.settle(5_000);
            System.out.println(host.describe("contacts-denied"));
            assertTrue(host.front() instanceof ContactsActivity);

            // a contact the phone book lacks is added: written to it, and chosen
            host.view(R.id.lay_add_contact).performClick();
            host.settle(5_000);
            ((EditText) host.view(R.id.ed_first_name)).setText("Katherine");
            ((EditText) host.view(R.id.ed_last_name)).setText("Johnson");
            ((EditText) host.view(R.id.ed_phone_number)).setText("201-555-0133");
            System.out.println(host.describe("contacts-add"));
            host.view(R.id.buttonAdd).performClick();
            assertTrue(host.answerPermissions(true)); // to write to the phone book
            host.settle(10_000);
            System.out.println(host.describe("contacts-chosen"));
            try (Cursor written = host.app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, "display_name = 'Katherine Johnson'", null, null)) {
                assertEquals(1, written.getCount());
            }
            host.view(R.id.bt_done).performClick();
            assertTrue(host.waitUntil(() -> host.front() instanceof GetMessageInviteGroupActivity, 20_000));
            host.settle(5_000);
            System.out.println(host.describe("invite-message"));
            host.view(R.id.bt_send).performClick();
            assertTrue(host.waitUntil(() -> host.front() instanceof CreateGroupActivity, 20_000));
            host.settle(5_000);
            System.out.println(host.describe("create-group-invite"));
            assertTrue(host.tap("Done"));
            host.settle(10_000);
            System.out.println(host.describe("create-group-invited"));
            assertTrue(host.tap("Done"));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 20_000));
            host.settle(10_000);
            System.out.println(host.describe("create-group-listed"));
            assertTrue(host.texts().contains("Office Pool"));

            // one group, holding both invitations
            List<Group> groups = new ArrayList<>();
            for (Group g : MidoRetrofit.getDefaultService().getAllGroups(login.authenticationInfo).execute().body().getContent()) {
                if (g.groupName.equals("Office Pool")) groups.add(g);
            }
            assertEquals(1, groups.size());
            List<String> invited = new ArrayList<>();
            for (GroupMember m : groups.get(0).groupMembers) {
                if (m.memberStatus == GroupMember.STATUS_INVITEE) invited.add(m.firstName + " " + m.lastName + " " + m.phoneNumber);
            }
            invited.sort(null); // the invitations go out side by side
            assertEquals(Arrays.asList("Dorothy Vaughan 201-555-0134", "Grace Hopper +1 201-555-0131", "Katherine Johnson 201-555-0133"), invited);
        }
    }
}
