package com.quaretix.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaretix.R;
import com.quaretix.api.data.Game;
import com.quaretix.viewmodel.cart.CartViewModel;
import com.quaretix.viewmodel.picknumber.PickNumberViewModel;
import com.quaretix.viewmodel.setting.HelpSLViewModel;
import com.quaretix.viewmodel.signin.SignInViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.TreeSet;

/** Rules of the view models behind picking numbers, the cart, sign-in and spending limits. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelRulesTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static PickNumberViewModel pickScreen() {
        return pickScreen(5);
    }

    private static PickNumberViewModel pickScreen(int regularNumbers) {
        Game game = new Game();
        game.gameId = "1";
        game.regularNumbersRange = "1-10";
        game.specialNumbersRange = "1-4";
        game.regularNumbersCount = regularNumbers;
        game.specialNumbersCount = 1;
        game.ticketPrice = 2;
        PickNumberViewModel model = new PickNumberViewModel();
        model.setupGame(game, null, "BUYING_FOR_ME", false);
        return model;
    }

    private static void tap(PickNumberViewModel model, int position, String type) {
        model.getPickViewModel(position, type).setPosition(position);
        model.getPickViewModel(position, type).clickItem();
    }

    private static String slots(PickNumberViewModel model) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 6; i++) text.append(model.getPickedViewModel(i).getNumberText()).append('|');
        return text.toString();
    }

    @Test
    public void pickedNumbersSortFillOnceAndCompleteWithSpecial() {
        PickNumberViewModel model = pickScreen();
        for (int value : new int[]{9, 2, 5, 7, 1}) tap(model, value - 1, "TYPE_REGULAR");
        tap(model, 3, "TYPE_REGULAR"); // a sixth regular number is refused
        idle();
        assertFalse(model.getPickViewModel(3, "TYPE_REGULAR").isSelected());
        assertEquals("1|2|5|7|9||", slots(model));
        assertFalse(model.getAddNumberButtonVisible().getValue());

        tap(model, 2, "TYPE_SPECIAL");
        idle();
        assertEquals("1|2|5|7|9|3|", slots(model));
        assertTrue(model.getAddNumberButtonVisible().getValue());

        tap(model, 4, "TYPE_REGULAR"); // taking 5 back reopens a slot
        idle();
        assertEquals("1|2|7|9||3|", slots(model));
        assertFalse(model.getAddNumberButtonVisible().getValue());
    }

    @Test
    public void quickPickFillsDistinctSortedNumbersInRange() {
        PickNumberViewModel model = pickScreen();
        tap(model, 9, "TYPE_REGULAR"); // an earlier manual pick is replaced
        model.startAutoPick();
        idle();
        TreeSet<Integer> regular = new TreeSet<>();
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            int value = Integer.parseInt(model.getPickedViewModel(i).getNumberText());
            assertTrue(value >= 1 && value <= 10);
            regular.add(value);
        }
        for (int value : regular) expected.append(value).append('|');
        TreeSet<Integer> marked = new TreeSet<>();
        for (int i = 0; i < 10; i++) {
            model.getPickViewModel(i, "TYPE_REGULAR").setPosition(i); // as the board's holder binds it
            if (model.getPickViewModel(i, "TYPE_REGULAR").isSelected()) marked.add(i + 1);
        }
        assertEquals(regular, marked);
        int special = Integer.parseInt(model.getPickedViewModel(5).getNumberText());
        assertTrue(special >= 1 && special <= 4);
        assertEquals(expected.toString() + special + "|", slots(model));
        assertTrue(model.getAddNumberButtonVisible().getValue());
        assertFalse(model.getLoading().getValue());
    }

    @Test
    public void quickPickWithSixRegularNumbersFillsTheSpecialSlotLast() {
        PickNumberViewModel model = pickScreen(6);
        model.startAutoPick();
        idle();
        TreeSet<Integer> regular = new TreeSet<>();
        for (int i = 0; i < 6; i++) regular.add(Integer.parseInt(model.getPickedViewModel(i).getNumberText()));
        assertEquals(6, regular.size()); // six distinct regular numbers, the sixth not overwritten by the special
        int special = Integer.parseInt(model.getPickedViewModel(6).getNumberText());
        assertTrue(special >= 1 && special <= 4);
    }

    @Test
    public void cartTotalsShowUsCurrencyAndCount() {
        CartViewModel cart = new CartViewModel();
        cart.updateTotals(3, 1234.5);
        idle();
        assertEquals("$1,234.50", cart.getSubTotalPriceText().getValue());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cart_checkout) + " (3)",
                cart.getButtonCheckoutText().getValue());
    }

    @Test
    public void signInAsksForMissingPhoneOrCode() {
        SignInViewModel signIn = new SignInViewModel();
        signIn.submitPhoneAndCode("", "");
        assertNull(signIn.getUiObserver().getValue()); // nothing happens without a screen
        signIn.setActivityProvider(() -> null);
        signIn.submitPhoneAndCode("", "123456");
        Map<String, Object> event = signIn.getUiObserver().getValue().getContentIfNotHandled();
        assertEquals(true, event.get("SHOW_ALERT_PHONE_EMPTY"));
        signIn.submitPhoneAndCode("+15550100123", "");
        event = signIn.getUiObserver().getValue().getContentIfNotHandled();
        assertEquals(true, event.get("SHOW_ALERT_CODE_EMPTY"));
    }

    @Test
    public void spendingLimitIsTwoDollarsAStepWeeklySevenDays() {
        HelpSLViewModel limits = new HelpSLViewModel();
        limits.setProgress(0);
        assertEquals("$2", limits.getDailyValueText().getValue());
        assertEquals("$14", limits.getWeeklyValueText().getValue());
        limits.setProgress(5);
        assertEquals("$10", limits.getDailyValueText().getValue());
        assertEquals("$70", limits.getWeeklyValueText().getValue());
        limits.showApplyConfirmDialog();
        assertTrue(((String) limits.getUiVMObserver().getValue().getContentIfNotHandled().get("CONFIRM_TITLE")).contains("$10"));
    }
}
