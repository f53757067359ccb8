/*
 * Keeps the local cart record as JSON in shared preferences under "CART_LOCAL", loads ticket
 * clusters from the API into MemCache, opens the cart screen and logs a stored pending purchase.
 * loadClusters calls loadCluster for each id. loadCluster fetches the cluster header and then its
 * tickets. It fills each ticket's draw from MemCache or the network and rebuilds the cluster's
 * ticket collection before caching the cluster. Once at least one cluster has loaded, loadClusters
 * sends an advance-play request for the order and ignores the reply. Every cart id read and write
 * goes through getCartLocal and saveCartLocal.
 */
package com.quaretix.provider;

import android.content.Intent;
import android.text.TextUtils;

import com.j256.ormlite.dao.ForeignCollection;
import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.CartActivity;
import com.quaretix.OrderCartActivity;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.data.MiscData;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.request.resources.WalletAdvancePlayResource;
import com.quaretix.model.CartLocal;
import com.quaretix.model.EcomercePurchase;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.LogglyUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.api.AuthApi;
import app.api.ResultCallback;
import app.util.TransitionUtils;

public class CartProvider {
    private static final String TAG = "CartProvider";

    public static void clearCart() {
        CartLocal.clearCart();
        OrderTicketPending.clearPending();
    }

    /**
     * Reuses the stored cart id and writes it into miscData in place. When there is no record, or
     * its id is null or empty, miscData generates a new id instead.
     */
    public static void applyCartId(MiscData miscData) {
        CartLocal cartLocal = getCartLocal();
        if (cartLocal == null || TextUtils.isEmpty(cartLocal.cartId)) {
            miscData.generateCartID();
        } else {
            miscData.cartID = cartLocal.cartId;
        }
    }

    /**
     * Returns "" when no cart record is stored; a stored record whose id was never set still
     * yields that id as is, which may be null.
     */
    public static String getCartId() {
        CartLocal cartLocal = getCartLocal();
        return cartLocal != null ? cartLocal.cartId : "";
    }

    /**
     * The callers in this class treat a null result as "no cart", and the no-cart branches in
     * applyCartId, getCartId and saveCartId all depend on that.
     */
    public static CartLocal getCartLocal() {
        String json = MidoSharedPreferences.getStringValue(AndroidApp.getInstance(), "CART_LOCAL");
        return CartLocal.fromJson(json);
    }

    /**
     * Gives the body on a successful response and null for any other status, while network
     * failures propagate as IOException.
     */
    public static Cluster fetchCluster(String authenticationInfo, String clusterId) throws IOException {
        Cluster cluster = null;
        Response<Cluster> response = AuthApi.getCluster(authenticationInfo, clusterId);
        if (response.isSuccessful()) {
            cluster = response.body();
        }
        return cluster;
    }

    /**
     * Unlike fetchCluster, this also needs a non-null body, and it caches the draw so that later
     * tickets with the same drawId are served from MemCache.
     */
    public static Draw fetchDraw(String authenticationInfo, String drawId) throws IOException {
        Response<Draw> response = AuthApi.getDraw(authenticationInfo, drawId);
        Draw draw = null;
        if (response.isSuccessful() && response.body() != null) {
            draw = response.body();
            MemCache.getInstance(AndroidApp.getInstance()).cacheDraw(draw);
        }
        return draw;
    }

    /**
     * Returns null when the header request fails or when anything inside throws, and the exception
     * is logged to Loggly. If only the ticket request fails, the cluster is still cached and
     * returned without its content replaced.
     */
    public static Cluster loadCluster(String clusterId) {
        try {
            AndroidApp app = AndroidApp.getInstance();
            // With no signed-in account this line throws, and the catch below makes the method
            // return null.
            String authenticationInfo = AndroidApp.getAccount().authenticationInfo;
            Cluster cluster = fetchCluster(authenticationInfo, clusterId);
            if (cluster != null) {
                Cluster clusterContent = fetchClusterContent(authenticationInfo, clusterId);
                if (clusterContent != null && clusterContent.content != null) {
                    // The cluster's content is swapped for a new empty collection, so after the
                    // loop it holds only the tickets from this response.
                    ForeignCollection<Ticket> foreignCollection = BaseDataManager.getInstance(app).getEmptyTicketCollection();
                    cluster.content = foreignCollection;
                    int count = 0;
                    for (Ticket ticket : clusterContent.content) {
                        // count is the ticket's 1-based position, so only the first ticket goes
                        // through fillTicketDetails. In a cluster of 3 tickets, ticket 1 gets
                        // details and tickets 2 and 3 do not.
                        count++;

                        // Lấy draw
                        if (ticket.draw == null) {
                            ticket.draw = MemCache.getInstance(app).getDraw(ticket.drawId);
                            if (ticket.draw == null) {
                                ticket.draw = fetchDraw(authenticationInfo, ticket.drawId);
                            }
                        }

                        // Trường hợp tặng game, cập nhật ảnh đại diện (thumbnail)
                        if (ticket.gift != null && !TextUtils.isEmpty(cluster.getGiftId())) {
                            ticket.gift.senderThumbnail = ticket.gift.getImageFromLink();
                        }
                        // The cached copy of the ticket is dropped before the ticket is re-added
                        // through the new collection below.
                        MemCache.getInstance(app).deleteTicket(ticket);

                        ticket.ticketCluster = cluster;
                        if (count == 1) {
                            TicketProvider.fillTicketDetails(ticket, cluster, app);
                        }

                        // A linear scan by ticketId skips any ticket id that appears twice in the
                        // response, so with n tickets this costs up to n² comparisons.
                        boolean isExists = false;
                        for (Ticket obj : foreignCollection) {
                            if (obj.ticketId.equals(ticket.ticketId)) {
                                isExists = true;
                                break;
                            }
                        }
                        if (!isExists) {
                            // Another cluster loader running meanwhile may have stored the ticket
                            // again since it was deleted above: it is updated in place then, as
                            // MidoService's gift loader does.
                            try {
                                foreignCollection.add(ticket);
                            } catch (IllegalStateException e) {
                                foreignCollection.update(ticket);
                            }
                        }
                    }
                }

                // Lấy tặng game
                if (cluster.getClusterType().equals("GIFT")) {
                    cluster.gift = fetchGift(authenticationInfo, cluster.giftId);
                }

                // The cluster is cached only after its content and gift are set, so MemCache
                // readers see the complete cluster.
                MemCache.getInstance(app).cacheCluster(cluster);
                return cluster;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogglyUtils.logException(e, TAG);
        }
        return null;
    }

    public static Gift fetchGift(String authenticationInfo, String giftId) throws IOException {
        Gift gift = null;
        Response<Gift> response = AuthApi.getGift(authenticationInfo, giftId);
        if (response.isSuccessful()) {
            gift = response.body();
        }
        return gift;
    }

    public static Cluster fetchClusterContent(String authenticationInfo, String clusterId) throws IOException {
        Cluster cluster = null;
        Response<Cluster> response = AuthApi.getClusterTickets(authenticationInfo, clusterId);
        if (response.isSuccessful()) {
            cluster = response.body();
        }
        return cluster;
    }

    /**
     * Logs the cart visit, then uses the "cart_screen" feature flag to pick the screen.
     * CartActivity, which also receives DISPLAY_ADD_GAMES_BUTTON, opens when isCrowdlinker is
     * true, and OrderCartActivity opens otherwise. The result comes back to the activity under
     * requestCode.
     */
    public static void openCart(BaseActivity activity, int requestCode, boolean animate, boolean displayAddGameBtn) {
        activity.getMidoAnalytics().logUserGoesCart(activity);

        final Intent intent;
        if (NewFeatureFlagsProvider.INSTANCE.isCrowdlinker(
                NewFeatureFlagsProvider.INSTANCE.getFlag("cart_screen")
        )) {
            intent = new Intent(activity, CartActivity.class);
            intent.putExtra("DISPLAY_ADD_GAMES_BUTTON", displayAddGameBtn);
        } else {
            intent = new Intent(activity, OrderCartActivity.class);
        }

        activity.startActivityForResult(intent, requestCode);

        if (animate) {
            TransitionUtils.applyTranslateEnterTransition(activity);
        }
    }

    /**
     * Keeps the other fields of an existing record and creates a new record only when none is
     * stored.
     */
    public static void saveCartId(String cartId) {
        CartLocal cartLocal = getCartLocal();
        if (cartLocal == null) {
            cartLocal = new CartLocal();
        }
        cartLocal.cartId = cartId;
        saveCartLocal(cartLocal);
    }

    /**
     * Passing null removes the key, so afterwards getCartLocal finds no record and getCartId
     * returns "".
     */
    public static void saveCartLocal(CartLocal cartLocal) {
        if (cartLocal == null) {
            MidoSharedPreferences.removeKey("CART_LOCAL");
        } else {
            MidoSharedPreferences.setString(AndroidApp.getInstance(), "CART_LOCAL", cartLocal.toJSON());
        }
    }

    /**
     * Clusters that fail to load are skipped, so the returned list may be shorter than clusterIds.
     * A failure to sync group counts is only printed and does not stop the remaining ids. Clusters
     * are loaded with the account's own authentication, and the authenticationInfo argument is
     * used only for the group sync and advance play.
     */
    public static List<Cluster> loadClusters(String authenticationInfo, List<String> clusterIds, String orderId) {
        List<Cluster> clusters = new ArrayList<>();
        for (String clusterId : clusterIds) {
            Cluster cluster = loadCluster(clusterId);
            if (cluster != null) {
                clusters.add(cluster);

                if (!TextUtils.isEmpty(cluster.groupId)) {
                    try {
                        GroupProvider.syncTicketCounts(authenticationInfo, cluster.groupId, cluster.drawId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // With an empty id list or no successful load, no advance-play request is sent.
        if (clusters.size() > 0) {
            requestWalletAdvancePlay(authenticationInfo, orderId);
        }
        return clusters;
    }

    /**
     * Does nothing when no purchase is pending. Otherwise it records the cached wallet balance
     * when one is known, tallies the carts, logs the purchase, and then clears the stored purchase
     * so the same one is not logged twice.
     */
    public static void logPendingPurchase(BaseActivity activity, String userId) {
        EcomercePurchase ecomercePurchase = MidoSharedPreferences.getEcommercePurchase(activity);
        if (ecomercePurchase != null) {
            MidoWallet memberWallet = MemCache.getInstance(activity).getWallet();
            if (memberWallet != null) {
                ecomercePurchase.balance_wallet = memberWallet.balanceAmount;
            }
            ecomercePurchase.tallyCartsForOrder();

            activity.getMidoAnalytics().logEcommercePurchase(activity, userId, ecomercePurchase);

            // Xoá nội dung Ecomerce pending đang lưu trong SharedPre
            MidoSharedPreferences.setEcommercePurchase(activity, null);
        }
    }

    /**
     * Fire-and-forget: the request is sent through ServiceHelper and the callback drops the
     * response body.
     */
    public static void requestWalletAdvancePlay(String authenticationInfo, String orderId) {
        WalletAdvancePlayResource resource = new WalletAdvancePlayResource();
        resource.orderId = orderId;
        ServiceHelper.advancePlay(authenticationInfo, resource, new ResultCallback<ResponseBody>() {
            @Override
            public void onCallback(ResponseBody responseBody) {
                // Kết quả được bỏ qua
            }
        });
    }
}
