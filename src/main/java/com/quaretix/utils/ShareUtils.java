package com.quaretix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Group;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.provider.DrawProvider;

import java.util.List;

/** Builds share and gift texts and hands them to the system's share, SMS and e-mail apps. */
public class ShareUtils {
    private final Context context;

    public ShareUtils(Context context) {
        this.context = context;
    }

    /** The game's image URL, shown with a group share. */
    public static String getGameLogo(Game game) {
        return game == null ? "" : game.getUrlImage();
    }

    /**
     * The gift invite text for a draw: "Here is a {game} ticket for the {jackpot} jackpot from
     * {sender}!"; the ticket count does not change the wording.
     */
    public static String getGiftMessage(Draw draw, int ticketCount) {
        LoginResponse sender = AndroidApp.getLoginResponse();
        String gameName = draw == null ? "" : DrawProvider.gameDisplayNameOf(draw);
        return AndroidApp.getInstance().getString(R.string.send_gift_single_game_single_gift_invite_message,
                gameName, DrawProvider.getJackpotText(draw), sender == null ? "" : sender.getFullName());
    }

    /**
     * One gift line per cluster (the gift's own message, else one built from its draw) with the
     * gift's claim link, joined by a space for SMS and by new lines for e-mail.
     */
    public String buildGiftShareMessage(List<Cluster> clusters, boolean forSms) {
        StringBuilder message = new StringBuilder();
        for (Cluster cluster : clusters) {
            if (message.length() > 0) message.append(forSms ? " " : "\n");
            Gift gift = cluster.gift != null ? cluster.gift : cluster.getFirstTicket() == null ? null : cluster.getFirstTicket().gift;
            message.append(gift != null && !TextUtils.isEmpty(gift.recipientMessage) ? gift.recipientMessage
                    : getGiftMessage(DrawProvider.getDrawById(cluster.drawId), cluster.ticketCount));
            if (gift != null && !TextUtils.isEmpty(gift.claimUrl)) message.append(' ').append(gift.claimUrl);
        }
        return message.toString();
    }

    /** Shares a group invite: "Join me and play {game}!", the group, the jackpot and the game image. */
    public void share(String gameName, Group group, String gameImage, double jackpotValue) {
        StringBuilder text = new StringBuilder(context.getString(R.string.menu_msg_share_link, gameName));
        if (group != null && !TextUtils.isEmpty(group.groupName)) text.append(' ').append(group.groupName);
        if (jackpotValue > 0) text.append(' ').append(DrawProvider.formatJackpot(jackpotValue));
        if (!TextUtils.isEmpty(gameImage)) text.append('\n').append(gameImage);
        shareText(context, text.toString());
    }

    /** Shares the preview's link with the configured share text in front of it. */
    public static void sharePreviewLink(Activity activity, PreviewResponse previewResponse, String shareText) {
        String link = previewResponse.getLinkUrl();
        shareText(activity, TextUtils.isEmpty(shareText) ? link : shareText + " " + link);
    }

    private static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.menu_share));
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public void sendSms(String phoneNumber, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber)).putExtra("sms_body", message);
        context.startActivity(intent);
    }

    public void sendEmail(String email, String subject, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, message);
        context.startActivity(intent);
    }
}
