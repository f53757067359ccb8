package com.quaretix.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.quaretix.R;
import com.quaretix.adapter.ContactItemAdapter;
import com.quaretix.adapter.HelpHistoryAdapter;
import com.quaretix.api.data.AuditLog;
import com.quaretix.api.data.ContactItem;
import com.quaretix.api.data.Favorite;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Ticket;
import com.quaretix.dialog.MidoDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.floatingmenu.FloatingActionMenu;
import com.quaretix.viewholder.HelpHistoryExpandHolder;
import com.quaretix.viewholder.HelpHistoryHolder;
import com.quaretix.viewholder.HelpHistoryLoadMoreHolder;
import com.quaretix.viewmodel.setting.HelpHistoryViewModel;
import com.quaretix.views.autopick.FavoriteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ticket.TicketNumbersView;

/** Ball formatting on tickets, the rows a list adapter makes, and a dialog button calling back. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    private static ContextThemeWrapper themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    private static Ticket ticket(String numbers) {
        Ticket ticket = new Ticket();
        ticket.numbers = numbers;
        return ticket;
    }

    @Test
    public void ticketBallsArePaddedAndPendingWhenNoNumbers() {
        Game game = new Game();
        game.specialNumbersCount = 1;
        TicketNumbersView view = new TicketNumbersView(themed(), null, 0);

        view.bind(game, ticket("3 12 19 40 55 7"));
        assertEquals("03", view.mBinding.tvNumber1.getText().toString());
        assertEquals("55", view.mBinding.tvNumber5.getText().toString());
        assertEquals("07", view.mBinding.tvNumber6.getText().toString());
        assertEquals(View.VISIBLE, view.mBinding.tvNumber6.getVisibility());

        view.bind(game, ticket("0 0 0 0 0 0"));
        assertEquals(View.VISIBLE, view.mBinding.tvNumberPending.getVisibility());
        assertEquals(View.INVISIBLE, view.mBinding.layNumber.getVisibility());

        view.bind(game, ticket("1 2 3 4 5"));
        assertEquals(View.GONE, view.mBinding.tvNumber6.getVisibility());
        assertEquals(View.GONE, view.mBinding.tvNumberPending.getVisibility());
    }

    @Test
    public void historyAdapterMakesOneRowKindPerLogType() {
        AuditLog entry = new AuditLog();
        AuditLog expand = new AuditLog();
        expand.auditLogType = AuditLog.EXPAND;
        AuditLog loadMore = new AuditLog();
        loadMore.auditLogType = AuditLog.LOAD_MORE;
        HelpHistoryAdapter adapter = new HelpHistoryAdapter(new HelpHistoryViewModel(),
                new ArrayList<>(Arrays.asList(entry, expand, loadMore)), "HelpHistory");
        FrameLayout parent = new FrameLayout(themed());

        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) instanceof HelpHistoryHolder);
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)) instanceof HelpHistoryExpandHolder);
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(2)) instanceof HelpHistoryLoadMoreHolder);
    }

    @Test
    public void dialogPrimaryButtonClosesAndCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        AtomicInteger pressed = new AtomicInteger();
        MidoDialog dialog = MidoDialogBuilder.createWithNegative(activity, R.drawable.ic_dialog_error,
                        "Remove ticket?", "It leaves the cart.", "Keep", "Remove")
                .setButtonPositiveListener((d, which) -> pressed.set(which))
                .build();
        dialog.show();
        assertEquals("Keep", dialog.mBinding.btSecondary.getText().toString());

        dialog.mBinding.btPrimary.performClick();

        assertEquals(DialogInterface.BUTTON_POSITIVE, pressed.get());
        assertFalse(dialog.isShowing());
    }

    @Test(expected = RuntimeException.class)
    public void negativeButtonNeedsPositiveFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MidoDialogBuilder(activity).setButtonNegativeText("Cancel");
    }

    @Test
    public void dateStripTakesAScrollBeforeItsLayout() {
        List<ViewPager.OnPageChangeListener> listeners = new ArrayList<>();
        ViewPager pager = new ViewPager(themed()) {
            @Override
            public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
                listeners.add(listener);
            }
        };
        DatePagerStrip strip = new DatePagerStrip(themed(), null);
        strip.setViewPagers(pager, pager);

        listeners.get(0).onPageScrolled(0, 0.25f, 0); // width still 0

        assertEquals(1f, strip.getChildAt(2).getScaleX(), 0f);
    }

    @Test
    public void favoriteAddedBeforeTheListLoadsIsShown() {
        FavoriteView view = new FavoriteView(themed(), null);

        view.addFavorite(new Favorite());

        assertEquals(2, view.mBinding.recyclerView.getAdapter().getItemCount()); // the favorite and the add row
        assertEquals(View.GONE, view.mBinding.tvEmpty.getVisibility());
    }

    @Test
    public void contactCheckTappedWithAnUpdatePendingIsDropped() {
        ContactItem number = new ContactItem("Mobile", "+12015550131", ContactItem.TYPE_PHONE);
        ContactItemAdapter adapter = new ContactItemAdapter(new ArrayList<>(Arrays.asList(number)), false, "ContactDetail");
        RecyclerView list = new RecyclerView(themed());
        list.setLayoutManager(new LinearLayoutManager(themed()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        adapter.notifyDataSetChanged(); // the row has no position until the next layout
        list.getChildAt(0).findViewById(R.id.img_check).performClick();

        assertFalse(number.isActive);
    }

    @Test
    public void menuOpenedWithoutAnimationWhileClosingStaysShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View main = new View(activity);
        View item = new View(activity);
        item.setLayoutParams(new FrameLayout.LayoutParams(40, 40));
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(main, new FrameLayout.LayoutParams(40, 40));
        FloatingActionMenu menu = new FloatingActionMenu.Builder(activity)
                .addSubActionView(item).setRadius(100).attachTo(main).build();
        menu.open(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        menu.close();
        menu.open(false); // while the closing animation runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(item.getParent() != null);
        assertEquals(1f, item.getAlpha(), 0f);
        assertEquals(1f, item.getScaleX(), 0f);
    }
}
