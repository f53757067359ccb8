package com.quaretix.checkout;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quaretix.AppHost;
import com.quaretix.BarcodeScanActivity;
import com.quaretix.R;
import com.quaretix.VerifyAgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Verify age from checkout by the manual form: once with a field missing, then filled and verified, and checkout goes on; or a photo of the ID sent to support. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerifyAgeTest {

    @Test
    public void verifyAgeByTheManualForm() throws Exception {
        try (AppHost host = new AppHost()) {
            checkoutToAgeCheck(host, "+15555550113");
            // the ID scanner: its scan step, the camera prompt, the scanner; the user backs out of it
            assertTrue(host.tap("Scan my ID"));
            host.settle(3_000);
            Thread.sleep(1_000); // the user reads the scan step (taps within a second of the last are dropped)
            host.view(R.id.bt_start_scan).performClick();
            host.settle(3_000);
            assertTrue(host.describe("verify-age-camera"), host.answerPermissions(true));
            assertTrue(host.waitUntil(() -> host.front() instanceof BarcodeScanActivity, 10_000));
            assertTrue(host.describe("barcode-scan"), host.texts().contains("Having trouble scanning?")); // the default flow's texts
            host.front().finish();
            host.settle(3_000);
            Thread.sleep(1_000);
            assertTrue(host.tap("Enter my information"));
            host.settle(5_000);
            System.out.println(host.describe("verify-age-form"));
            ((EditText) host.shown("First name")).setText("Ada");
            ((EditText) host.shown("Last name")).setText("Lovelace");
            ((EditText) host.shown("City")).setText("New York");
            ((EditText) host.shown("ZIP code")).setText("10001");
            ((EditText) host.shown("Last 4 digits of SSN")).setText("1234");
            assertTrue(host.tap("Date of birth"));
            host.settle(3_000);
            assertTrue(host.tap("OK"));
            host.settle(3_000);
            assertTrue(host.tap("State"));
            host.settle(3_000);
            ((EditText) host.shown("Search")).setText("New York");
            host.settle(2_000);
            assertTrue(host.tap("New York (NY)"));
            host.settle(3_000);
            assertTrue(host.tap("Submit my information")); // the form's submit button
            host.settle(3_000);
            System.out.println(host.describe("verify-age-missing")); // the address left empty
            assertTrue(host.texts().toString(), host.texts().contains("Invalid empty"));
            ((EditText) host.shown("Address")).setText("1 Main St");
            assertTrue(host.tap("Submit my information")); // the form's submit button
            // verified: checkout goes on to the order
            assertTrue(host.waitUntil(() -> host.backendLog().stream().anyMatch(l -> l.contains("POST /api/tokens HTTP/1.1\" 200")), 30_000));
            assertTrue(host.backendLog().stream().anyMatch(l -> l.contains("POST /api/verify/ageVerification HTTP/1.1\" 200")));
        }
    }

    @Test
    public void idPhotoSentToSupport() throws Exception {
        try (AppHost host = new AppHost()) {
            checkoutToAgeCheck(host, "+15555550119");
            // the form, its scan backed out of: the form now offers to send a photo of the ID
            assertTrue(host.tap("Enter my information"));
            host.settle(5_000);
            Thread.sleep(1_000);
            assertTrue(host.tap("Scan my ID"));
            host.settle(3_000);
            Thread.sleep(1_000);
            host.view(R.id.bt_start_scan).performClick();
            host.settle(3_000);
            host.answerPermissions(true);
            assertTrue(host.waitUntil(() -> host.front() instanceof BarcodeScanActivity, 10_000));
            host.front().finish();
            host.settle(3_000);
            Thread.sleep(1_000);
            assertTrue(host.describe("photo-form"), host.tap("Submit ID photo"));
            host.settle(3_000);
            host.chooseExistingPhoto();
            host.settle(5_000);
            assertTrue(host.describe("photo-crop"), host.tap("OK")); // the crop
            host.waitUntil(() -> host.backendLog().toString().contains("POST /helpdesk/api/v2/tickets"), 10_000);
            host.settle(3_000);
            System.out.println(host.describe("photo-sent"));
            // the ticket the help desk got carries the photo
            String tickets = host.control("state", "{}");
            assertTrue(tickets, tickets.contains("\"subject\": \"Age Verification Image\"") && tickets.contains("\"attachments\": [{\"name\""));
        }
    }

    /** Signs the phone number in, puts two tickets in the cart and checks out: checkout asks for the age check first. */
    private static void checkoutToAgeCheck(AppHost host, String phone) throws Exception {
        host.signIn(phone, "Ada", "Lovelace");
        CheckoutTest.pickTwoTicketsAndOpenCart(host);
        host.tapAllowingLocation("Checkout (2)", 10_000);
        assertTrue(host.waitUntil(() -> host.front() instanceof VerifyAgeActivity, 30_000));
        host.settle(5_000);
    }
}
