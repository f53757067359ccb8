package com.quaretix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.quaretix.AppHost;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.retrofit.MidoRetrofit;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the backend writes reaches the app's realtime listeners (the stand-in database is fed by the server). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {

    /** A load made elsewhere: the running MidoService hears it and tells the backend it showed it; then a closed draw reaches the ticket card and stays when the page reloads while the service stores it. */
    @Test
    public void walletLoadWrittenByServerReachesRunningService() throws Exception {
        try (AppHost host = new AppHost()) {
            LoginResponse login = host.signIn("+15555550123", "Ada", "Lovelace");
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.backendLog().toString(), host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            host.settle(5_000);
            host.control("wallet", "{\"phoneNumber\": \"+15555550123\", \"amount\": 15}");
            String wallet = "/rtdb/main/events/users/" + login.userId + "/wallet/event.json";
            boolean shown = host.waitUntil(() -> get(host, wallet).contains("CREDIT_SHOW"), 30_000);
            assertTrue(get(host, wallet) + "\n" + host.backendLog(), shown);

            // a draw closed on the server reaches the user's ticket card of that draw (MidoService's draw event)
            MidoRetrofit.getDefaultService().redeemPromoTicket(login.authenticationInfo, "FREEPLAY", "a1b2c3d4e5f60718").execute();
            HomeActivity home = (HomeActivity) host.front();
            home.findViewById(R.id.lay_tab_ticket).performClick();
            host.settle(5_000);
            home.ticketFragment.onRefresh();
            host.settle(10_000);
            assertTrue(host.describe("sync-ticket"), host.texts().contains("POWERBALL") && !host.texts().contains("Waiting for results"));
            host.control("draw", "{\"gameId\": \"1\"}");
            assertTrue(host.describe("sync-ticket-closed"), host.waitUntil(() -> host.texts().contains("Waiting for results"), 30_000));
            // the service stores the closed draw's ticket again while the page reloads its tickets: the page stays filled
            Ticket ticket = MemCache.getInstance(host.app).loadAllClusters().get(0).getFirstTicket();
            AtomicBoolean storing = new AtomicBoolean(true);
            new Thread(() -> { while (storing.get()) MemCache.getInstance(host.app).saveTicket(ticket); }).start();
            home.ticketFragment.onRefresh();
            host.settle(10_000);
            storing.set(false);
            assertTrue(host.describe("sync-ticket-reloaded"), host.texts().contains("POWERBALL") && host.texts().contains("Waiting for results"));
        }
    }

    /** A member's chat message written on the server reaches a listener on the group's chat node. */
    @Test
    public void chatMessageWrittenByServerReachesListener() throws Exception {
        try (AppHost host = new AppHost()) {
            LoginResponse login = host.signIn("+15555550123", "Ada", "Lovelace");
            host.signIn("+15555550199", "Bob", "Roe");
            String group = host.control("group", "{\"owner\": \"+15555550199\", \"invite\": [\"+15555550123\"]}")
                    .replaceAll("(?s).*?\"groupId\": \"([^\"]+)\".*", "$1");
            List<String> texts = new ArrayList<>();
            new MidoFirebase(login.firebaseGroupChat.dataUrl, null).getRootReference().child(group)
                    .addChildEventListener(new ChildEventListener() {
                        @Override
                        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                            texts.add(String.valueOf(((java.util.Map<?, ?>) snapshot.getValue()).get("text")));
                        }

                        @Override
                        public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                        }

                        @Override
                        public void onChildRemoved(DataSnapshot snapshot) {
                        }

                        @Override
                        public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                        }
                    });
            host.control("chat", "{\"from\": \"+15555550199\", \"groupId\": \"" + group + "\", \"text\": \"Hi all\"}");
            host.waitUntil(() -> !texts.isEmpty(), 20_000);
            assertEquals(List.of("Hi all"), texts);
        }
    }

    private static String get(AppHost host, String path) {
        try (InputStream in = new URL(host.serverUrl + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return e.toString();
        }
    }
}
