/*
 * Static helpers that build the app's cart, ticket, user and parameter objects from game, draw,
 * cluster, deep-link and map data, and show the group-play error dialogs. The quick-pick builders
 * create tickets through Ticket.generateNTickets and also append the new carts to the
 * OrderTicketProvider singleton; createCartsFromCluster only returns its carts. User lookups check
 * MemCache first and go to the network only when authentication info is available. The dialog flow
 * captures the screen, shows a blurred error dialog, animates it in once the blur completes and
 * animates it out on confirm before running the caller's callback.
 */
package com.quaretix.provider;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.appsflyer.deeplink.DeepLink;
import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.api.GsonFactory;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.data.User;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.constant.DeepLinkKey;
import com.quaretix.constant.MegaPowerOption;
import com.quaretix.dialog.BaseDialog;
import com.quaretix.dialog.MidoDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.model.subscription.CartSubscription;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.GsonUtils;

import app.api.AuthApi;
import app.util.AnimatorEndListener;
import app.util.NumberUtils;

import callback.DialogCallback2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ObjectProvider {

  public static String toJsonString(Map<String, String> params) {
    return GsonFactory.getGson().toJson(params);
  }

  /**
   * Builds one cart per generated quick-pick ticket for the given draw, registers the carts in
   * OrderTicketProvider and returns the same list. The auto-bet flag comes from
   * MegaPowerOption.isAutoBetAvailable(game) and is set on every ticket and cart.
   * Integer.parseInt(draw.gameDrawId) throws NumberFormatException if that id is not numeric, and
   * in that case no carts are registered.
   */
  public static List<TicketOrderCart> createQuickPickCarts(Game game, Draw draw, int quantity,
                                                           boolean fromApi,
                                                           boolean needSubscription) {
    List<TicketOrderCart> carts = new ArrayList<>();
    // The number type is "QUICKPICK", or "QUICKPICK_API" when fromApi is true.
    String numberType = "QUICKPICK";
    if (fromApi) {
      numberType += "_API";
    }

    List<Ticket> tickets;
    int[] regularNumbersRange = game.getRegularNumbersRange();
    int[] specialNumbersRange = game.getSpecialNumbersRange();
    // Games with no special numbers use the overload that takes a regular-number count and a
    // single range. Otherwise the overload taking both ranges is used.
    if (game.specialNumbersCount == 0) {
      tickets = Ticket.generateNTickets(quantity, draw.drawId, numberType, null, null,
          game.regularNumbersCount, regularNumbersRange);
    } else {
      tickets = Ticket.generateNTickets(quantity, draw.drawId, numberType, null, null,
          regularNumbersRange, specialNumbersRange);
    }

    // If generation returns an empty list, nothing is added to OrderTicketProvider and an empty
    // list is returned.
    if (tickets.size() > 0) {
      boolean isAutoBet = MegaPowerOption.isAutoBetAvailable(game);
      // The time is read once, so every cart from this call gets the same dateTimePick.
      long currentTime = System.currentTimeMillis();
      for (Ticket ticket : tickets) {
        ticket.betTicket = isAutoBet;

        TicketOrderCart orderCart = new TicketOrderCart();

        orderCart.buyingFor = "ME";
        orderCart.gameId = game.getGameId();
        orderCart.gameName = game.gameDisplayName();
        orderCart.gameDrawId = Integer.parseInt(draw.gameDrawId);
        orderCart.ticket = ticket;
        orderCart.dateTimePick = currentTime;
        orderCart.betTicket = isAutoBet;

        if (needSubscription) {
          orderCart.subscription = new CartSubscription(null, 1, 0);
        }

        carts.add(orderCart);
      }

      OrderTicketProvider.getInstance().addTicketOrderCarts(carts);
    }

    return carts;
  }

  /**
   * Same flow as createQuickPickCarts, except the caller supplies the bet flag and the pick
   * timestamp instead of having them derived here.
   */
  public static List<TicketOrderCart> createQuickPickCartsWithBet(Game game, Draw draw,
                                                                  int quantity,
                                                                  boolean fromApi,
                                                                  boolean needSubscription,
                                                                  boolean isAutoBet,
                                                                  long dateTimePick) {
    List<TicketOrderCart> carts = new ArrayList<>();
    String numberType = "QUICKPICK";
    if (fromApi) {
      numberType += "_API";
    }

    List<Ticket> tickets;
    int[] regularNumbersRange = game.getRegularNumbersRange();
    int[] specialNumbersRange = game.getSpecialNumbersRange();
    if (game.specialNumbersCount == 0) {
      tickets = Ticket.generateNTickets(quantity, draw.drawId, numberType, null, null,
          game.regularNumbersCount, regularNumbersRange);
    } else {
      tickets = Ticket.generateNTickets(quantity, draw.drawId, numberType, null, null,
          regularNumbersRange, specialNumbersRange);
    }

    if (tickets.size() > 0) {
      for (Ticket ticket : tickets) {
        ticket.betTicket = isAutoBet;

        TicketOrderCart orderCart = new TicketOrderCart();

        orderCart.buyingFor = "ME";
        orderCart.gameId = game.getGameId();
        orderCart.gameName = game.gameDisplayName();
        orderCart.gameDrawId = Integer.parseInt(draw.gameDrawId);
        orderCart.ticket = ticket;
        orderCart.dateTimePick = dateTimePick;
        orderCart.betTicket = isAutoBet;

        if (needSubscription) {
          orderCart.subscription = new CartSubscription(null, 1, 0);
        }

        carts.add(orderCart);
      }

      OrderTicketProvider.getInstance().addTicketOrderCarts(carts);
    }

    return carts;
  }

  /**
   * The cast throws ClassCastException if adapt is not a Map. The key and value types are not
   * checked, so an entry of the wrong type fails only where it is later read.
   */
  @SuppressWarnings("unchecked")
  public static Map<String, Object> asMap(Object adapt) {
    //Hack object into map
    return (Map<String, Object>) adapt;
  }

  /**
   * Makes an independent copy by serializing the game to JSON and parsing it back, so only fields
   * that Gson writes survive the copy. Returns null if either step throws.
   */
  public static Game copyGame(Game source) {
    try {
      String json = GsonUtils.toJsonString(source);

      return GsonUtils.fromJson(json, Game.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public interface UserCallback {
    void onResult(User user);
  }

  /**
   * A cache hit, or missing authentication info, invokes the callback with the user or with null
   * before this method returns. Otherwise the result arrives through ServiceHelper.getUser's
   * response handler.
   */
  public static void loadUserAsync(Context context, String userId, UserCallback callback) {
    User user = MemCache.getInstance(context).getUser(userId);
    if (user != null) {
      callback.onResult(user);
    } else {
      String authenticationInfo = AndroidApp.getAuthenticationInfo();
      if (TextUtils.isEmpty(authenticationInfo)) {
        callback.onResult(null);
      } else {
        ServiceHelper.getUser(authenticationInfo, userId, response -> {
          callback.onResult(response);
        });
      }
    }
  }

  /**
   * Calls the API directly and returns the body only for a successful response. It returns null
   * for an error status or for any exception.
   */
  public static User fetchUser(String authenticationInfo, String userId) {
    try {
      Response<User> response = AuthApi.getUser(authenticationInfo, userId);
      if (response.isSuccessful()) {
        return response.body();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Returns the cached user if there is one. Otherwise it fetches with the stored login's
   * authentication info, and returns null when there is no login or that info is empty.
   */
  public static User getUserOrFetch(String userId) {
    User user = MemCache.getInstance(AndroidApp.getInstance()).getUser(userId);
    if (user == null) {
      LoginResponse loginResponse = AndroidApp.getLoginResponse();
      String authenticationInfo = loginResponse != null ? loginResponse.authenticationInfo : null;

      if (!TextUtils.isEmpty(authenticationInfo)) {
        user = ObjectProvider.fetchUser(authenticationInfo, userId);
      }
    }

    return user;
  }

  public static boolean getBoolean(String key, Map<String, Object> source) {
    Object value = source.get(key);
    // A missing key or a non-Boolean value, such as the string "true", yields false.
    return value instanceof Boolean ? (boolean) value : false;
  }

  /**
   * Default value is false
   */
  public static boolean getBooleanFlag(String key, Map<String, String> source) {
    //Note that string case, must be 'true', 'True' will be invalid
    String value = source.get(key);
    return value != null ? value.equals("true") : false;
  }

  /**
   * Long values are returned as they are, and strings are parsed by NumberUtils.parseLongSafe.
   * Anything else, including an Integer or a missing key, yields 0.
   */
  public static long getLong(String key, Map<String, Object> source) {
    Object value = source.get(key);
    if (value instanceof Long) {
      return (long) value;
    } else if (value instanceof String) {
      return NumberUtils.parseLongSafe((String) value);
    }
    return 0;
  }

  /**
   * Returns the item for the user's language, falling back to the english item.
   */
  public static <T> T getLocalized(Map<String, T> source, LoginResponse loginResponse) {
    // A null login or an empty language selects "en". The lookup is lower-cased, so "VI" looks up
    // "vi" and, if that entry is absent, returns the "en" entry, which may itself be null.
    String language = loginResponse != null ? loginResponse.language : "";
    if (TextUtils.isEmpty(language)) {
      language = "en";
    }

    T item = source.get(language.toLowerCase());
    if (item == null) {
      //Try get from english
      return source.get("en");
    }

    return item;
  }

  public static String getString(String key, Map<String, Object> source) {
    Object adapt = source.get(key);
    // A missing or null value becomes "", and any other value goes through String.valueOf, so a
    // Long 42 becomes "42".
    return adapt != null ? String.valueOf(adapt) : "";
  }

  /**
   * Builds a single new ticket through generateNTickets, copying the draw, number type, group id
   * and gift from the cart's ticket; the cart ticket's numbers are not passed in. Returns null
   * when the game id is unknown or the cart has no ticket.
   */
  public static Ticket createTicketFromCart(TicketOrderCart ticketOrderCart) {
    Game game = GameUtils.getGameById(ticketOrderCart.gameId);
    if (game == null || ticketOrderCart.ticket == null) {
      return null;
    }

    List<Ticket> generatedTickets;
    int[] regularNumbersRange = game.getRegularNumbersRange();
    int[] specialNumbersRange = game.getSpecialNumbersRange();
    if (game.specialNumbersCount == 0) {
      generatedTickets = Ticket.generateNTickets(1, ticketOrderCart.ticket.drawId,
          ticketOrderCart.ticket.numberType, ticketOrderCart.ticket.groupId, ticketOrderCart.ticket.gift,
          game.regularNumbersCount, regularNumbersRange);
    } else {
      generatedTickets = Ticket.generateNTickets(1, ticketOrderCart.ticket.drawId,
          ticketOrderCart.ticket.numberType, ticketOrderCart.ticket.groupId, ticketOrderCart.ticket.gift,
          regularNumbersRange, specialNumbersRange);
    }

    // Assumes generateNTickets returned at least one ticket; an empty list would throw here.
    return generatedTickets.get(0);
  }

  /**
   * Returns an empty list when the cluster's game or its active draw is not found in the caches.
   * Unlike the quick-pick builders, the carts are not added to OrderTicketProvider.
   */
  public static List<TicketOrderCart> createCartsFromCluster(Cluster cluster) {
    List<TicketOrderCart> carts = new ArrayList<>();
    String gameId = cluster.gameId();
    Game game = GameProvider.getGameById(gameId);
    Draw activeDraw = MemCache.getInstance(AndroidApp.getInstance()).getActiveDraw(gameId);

    if (game == null || activeDraw == null) {
      return carts;
    }

    if (cluster.content != null && !cluster.content.isEmpty()) {
      long currentTime = System.currentTimeMillis();
      for (Ticket ticket : cluster.content) {
        // Each ticket is rebuilt against the currently active draw rather than its stored drawId,
        // and takes the cluster's groupId; the number type, numbers and bet flag come from the
        // source ticket.
        Ticket cloneTicket = new Ticket();
        cloneTicket.drawId = activeDraw.drawId;
        cloneTicket.numberType = ticket.numberType;
        cloneTicket.groupId = cluster.groupId;
        cloneTicket.numbers = ticket.numbers;
        cloneTicket.betTicket = ticket.betTicket;

        TicketOrderCart ticketOrderCart = new TicketOrderCart();
        ticketOrderCart.buyingFor = "ME";
        // A non-null cluster groupId switches the purchaser from "ME" to "GROUP".
        if (cluster.groupId != null) {
          ticketOrderCart.buyingFor = "GROUP";
        }
        ticketOrderCart.gameId = game.getGameId();
        ticketOrderCart.gameName = game.gameDisplayName();
        ticketOrderCart.gameDrawId = Integer.parseInt(activeDraw.gameDrawId);
        ticketOrderCart.ticket = cloneTicket;
        ticketOrderCart.dateTimePick = currentTime;
        ticketOrderCart.betTicket = cloneTicket.betTicket;

        carts.add(ticketOrderCart);
      }
    }

    return carts;
  }

  /**
   * Runs once the blurred background is ready and animates the dialog container in over 350 ms.
   */
  private static void scheduleDialogDelayed(MidoDialog dialog) {
    DialogUtils.animateViewIn(dialog.getContainerView(), 350L, true);
  }

  /**
   * Animates the container out over 350 ms. Only when the animation ends does it dismiss the
   * dialog and run the optional callback, so the callback sees the dialog already closed.
   */
  private static void onDialogConfirmed(MidoDialog dialog, DialogCallback2 callback,
                                        DialogInterface dialogInterface, int which) {
    DialogUtils.animateViewOut(dialog.getContainerView(), 350L, new AnimatorEndListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        dialog.dismiss();
        if (callback != null) {
          callback.onComplete();
        }
      }
    });
  }

  private static void showGroupNotSupportedDialog(BaseActivity activity, DialogCallback2 callback,
                                                  boolean disableOnBackPress, Bitmap bitmap) {
    // An empty country name falls back to the no_geo_name string before being formatted into the
    // message.
    String geoName = CountryProvider.getCountry(activity);
    geoName = TextUtils.isEmpty(geoName) ? activity.getString(R.string.no_geo_name) : geoName;

    MidoDialogBuilder midoDialogBuilder = MidoDialogBuilder.createError(
        activity,
        activity.getString(R.string.dialog_play_for_group_not_support_title),
        String.format(activity.getString(R.string.dialog_play_for_group_not_support_message), geoName),
        activity.getString(R.string.dialog_ok)
    );
    final MidoDialog dialog = midoDialogBuilder.build();
    // Window animations are turned off, and showing and hiding are driven by the container
    // animations in scheduleDialogDelayed and onDialogConfirmed.
    dialog.setWindowAnimations(0);
    dialog.setNeedThenHandleDismiss(true);
    dialog.setButtonPositiveListener((dialogInterface, which) -> onDialogConfirmed(dialog, callback, dialogInterface, which));

    dialog.setBlurCompletedCallback(() -> scheduleDialogDelayed(dialog));

    // When the listener reports onShow, it dismisses the dialog and runs the callback, so that
    // path ends the dialog without the exit animation.
    dialog.setListener(new BaseDialog.DialogListener() {
      @Override
      public void onShow(Object... args) {
        dialog.dismiss();
        if (callback != null) {
          callback.onComplete();
        }
      }

      @Override
      public void onAction(Object... args) {}
    });

    dialog.setDisableOnBackPress(disableOnBackPress);

    // Without a captured bitmap the dialog creates its own blur; otherwise it blurs the supplied
    // screenshot.
    if (bitmap == null) {
      dialog.showWithBlur();
    } else {
      dialog.showWithBlurBitmap(bitmap);
    }
  }

  /**
   * Uses the same title as the group-play dialog with the invitation message, and hands display
   * and the callback to DialogUtils.showCallbackDialog.
   */
  private static void showGroupInvitationNotSupportedDialog(BaseActivity activity,
                                                            DialogCallback2 callback,
                                                            Bitmap bitmap) {
    String geoName = CountryProvider.getCountry(activity);
    geoName = TextUtils.isEmpty(geoName) ? activity.getString(R.string.no_geo_name) : geoName;

    MidoDialogBuilder midoDialogBuilder = MidoDialogBuilder.createError(
        activity,
        activity.getString(R.string.dialog_play_for_group_not_support_title),
        String.format(activity.getString(R.string.dialog_play_for_group_invitation_not_support_message), geoName),
        activity.getString(R.string.dialog_ok)
    );
    DialogUtils.showCallbackDialog(midoDialogBuilder, bitmap, true, callback);
  }

  /**
   * Shows the group-play error dialog only after the activity has captured its screen, because
   * that bitmap becomes the blurred backdrop.
   */
  public static void checkGroupPlay(BaseActivity activity, boolean disableOnBackPress,
                                    DialogCallback2 callback) {
    activity.captureScreen(bitmap -> showGroupNotSupportedDialog(activity, callback,
        disableOnBackPress, bitmap));
  }

  public static void checkGroupInvitation(BaseActivity activity, DialogCallback2 callback) {
    activity.captureScreen(bitmap -> showGroupInvitationNotSupportedDialog(activity, callback, bitmap));
  }

  /**
   * Each value is read using the key after DeepLinkKey.stripSymbols, but stored under the original
   * key with its prefix, so callers can use the same names in either method.
   */
  public static Map<String, String> getDeepLinkParams(DeepLink deepLink) {
    Map<String, String> params = new HashMap<>();
    params.put("~id", deepLink.getStringValue(DeepLinkKey.stripSymbols("~id")));
    params.put("~channel", deepLink.getStringValue(DeepLinkKey.stripSymbols("~channel")));
    params.put("~feature", deepLink.getStringValue(DeepLinkKey.stripSymbols("~feature")));
    params.put("~referring_link", deepLink.getStringValue(DeepLinkKey.stripSymbols("~referring_link")));
    params.put("~creation_source", deepLink.getStringValue(DeepLinkKey.stripSymbols("~creation_source")));
    params.put("+match_guaranteed", deepLink.getStringValue(DeepLinkKey.stripSymbols("+match_guaranteed")));
    params.put("$identity_id", deepLink.getStringValue(DeepLinkKey.stripSymbols("$identity_id")));
    params.put("$one_time_use", deepLink.getStringValue(DeepLinkKey.stripSymbols("$one_time_use")));
    params.put("+is_first_session", deepLink.getStringValue(DeepLinkKey.stripSymbols("+is_first_session")));
    params.put("+click_timestamp", deepLink.getStringValue(DeepLinkKey.stripSymbols("+click_timestamp")));

    params.put("sender_id", deepLink.getStringValue(DeepLinkKey.stripSymbols("sender_id")));
    params.put("referenceId", deepLink.getStringValue(DeepLinkKey.stripSymbols("referenceId")));
    params.put("group_id", deepLink.getStringValue(DeepLinkKey.stripSymbols("group_id")));
    params.put("phone_number", deepLink.getStringValue(DeepLinkKey.stripSymbols("phone_number")));

    params.put("tracking_id", deepLink.getStringValue(DeepLinkKey.stripSymbols("tracking_id")));
    params.put("verification_code", deepLink.getStringValue(DeepLinkKey.stripSymbols("verification_code")));

    //Revert blanks ' ' in the email back to '+'
    String email = deepLink.getStringValue(DeepLinkKey.stripSymbols("email_address"));
    // Only a non-null email is rewritten; every space becomes a plus sign.
    if (email != null) {
      email = email.replaceAll(" ", "+");
    }
    params.put("email_address", email);

    params.put("code", deepLink.getStringValue(DeepLinkKey.stripSymbols("code")));
    return params;
  }

  /**
   * Mirrors getDeepLinkParams for a plain map. Because getString maps missing keys to "", every
   * entry here holds a string rather than null.
   */
  public static Map<String, String> toDeepLinkParams(Map<String, Object> source) {
    Map<String, String> params = new HashMap<>();
    params.put("~id", getString(DeepLinkKey.stripSymbols("~id"), source));
    params.put("~channel", getString(DeepLinkKey.stripSymbols("~channel"), source));
    params.put("~feature", getString(DeepLinkKey.stripSymbols("~feature"), source));
    params.put("~referring_link", getString(DeepLinkKey.stripSymbols("~referring_link"), source));
    params.put("~creation_source", getString(DeepLinkKey.stripSymbols("~creation_source"), source));
    params.put("+match_guaranteed", getString(DeepLinkKey.stripSymbols("+match_guaranteed"), source));
    params.put("$identity_id", getString(DeepLinkKey.stripSymbols("$identity_id"), source));
    params.put("$one_time_use", getString(DeepLinkKey.stripSymbols("$one_time_use"), source));
    params.put("+is_first_session", getString(DeepLinkKey.stripSymbols("+is_first_session"), source));
    params.put("+click_timestamp", getString(DeepLinkKey.stripSymbols("+click_timestamp"), source));

    params.put("sender_id", getString(DeepLinkKey.stripSymbols("sender_id"), source));
    params.put("referenceId", getString(DeepLinkKey.stripSymbols("referenceId"), source));
    params.put("group_id", getString(DeepLinkKey.stripSymbols("group_id"), source));
    params.put("phone_number", getString(DeepLinkKey.stripSymbols("phone_number"), source));

    params.put("tracking_id", getString(DeepLinkKey.stripSymbols("tracking_id"), source));
    params.put("verification_code", getString(DeepLinkKey.stripSymbols("verification_code"), source));

    //Revert blanks ' ' in the email back to '+'
    String email = getString(DeepLinkKey.stripSymbols("email_address"), source);
    // An empty email is stored as "" without rewriting.
    if (!TextUtils.isEmpty(email)) {
      email = email.replaceAll(" ", "+");
    }
    params.put("email_address", email);
    params.put("code", getString(DeepLinkKey.stripSymbols("code"), source));
    return params;
  }
}
