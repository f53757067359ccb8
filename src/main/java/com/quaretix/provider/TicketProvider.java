/*
 * Fills a ticket in place with display details for its gift's sender and recipient and with its
 * draw, then returns the same ticket object. Each lookup tries local data first (the cached ticket
 * copy, the gift's own link image, MemCache users and draws) and only then calls the API through
 * ApiCalls.executeWithRetry, saving any fetched user or draw back into MemCache. Gift details are
 * resolved only when the cluster carries a gift id. Nothing is filled when there is no stored
 * login with authentication info or the ticket has no draw id. A failed sender lookup throws
 * IOException, while failed recipient or draw lookups just leave those fields as they were.
 */
package com.quaretix.provider;

import android.content.Context;
import android.text.TextUtils;

import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.data.User;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.StringUtils;

import java.io.IOException;

import retrofit2.Response;

import app.api.ApiCalls;

public final class TicketProvider {
    /**
     * Public entry point; the caller gets back the very instance it passed in, now mutated, or
     * unchanged if the guard below returns early.
     */
    public static Ticket fillTicketDetails(Ticket ticket, Cluster cluster, Context context) throws IOException {
        return fillTicketDetailsInternal(ticket, cluster, context, true);
    }

    private static Ticket fillTicketDetailsInternal(Ticket ticket, Cluster cluster, Context context, boolean flag) throws IOException {
        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(context);
        // Every lookup below needs the stored authentication info and the ticket's draw id, so
        // without them the ticket is handed back untouched.
        if (loginResponse == null ||
                loginResponse.authenticationInfo == null ||
                TextUtils.isEmpty(ticket.drawId)) return ticket;

        String drawId = ticket.drawId;

        if (!TextUtils.isEmpty(cluster.getGiftId())) {
            if (ticket.gift == null) {
                // When the incoming ticket has no gift, the cached copy with the same ticket id
                // may still hold one, so that gift is borrowed before resolving names and images.
                Ticket t = MemCache.getInstance(context).getTicket(ticket.ticketId);
                if (t != null && t.gift != null) {
                    ticket.gift = t.gift;
                }
            }

            if (ticket.gift != null) {
                Contact contact = ticket.gift.recipientContact;

                String facebookId = ticket.gift.getRecipientFacebookId();
                String recipientId = ticket.gift.getRecipientMidoId();

                // The sender thumbnail is filled only for a viewer who is not the sender, and only
                // while the gift is pending, sent or accepted.
                boolean isSender = loginResponse.userId.equals(ticket.gift.senderId);
                if ((ticket.gift.isPending() || ticket.gift.isSent() || ticket.gift.isAccepted()) && !isSender) {
                    // Sender image search order: the image taken from the gift link, then the
                    // cached sender's avatar, then a user fetch from the API.
                    String urlImage = ticket.gift.getImageFromLink();
                    if (StringUtils.isNullOrEmpty(urlImage)) {
                        User user = MemCache.getInstance(context).getUser(ticket.gift.senderId);
                        if (user != null) urlImage = user.getUserAvatar();
                    }

                    if (StringUtils.isNullOrEmpty(urlImage)) {
                        Response<User> responseSender = ApiCalls.executeWithRetry(ApiCalls.getUser(loginResponse.authenticationInfo,
                                ticket.gift.senderId, false, null));
                        AnalyticsHelper.toMidoApiResponse(responseSender);

                        // A failed sender fetch throws, which skips the recipient and draw steps
                        // too; on success the thumbnail is set only when the body is not null.
                        if (responseSender.isSuccessful()) {
                            MemCache.getInstance(context).saveUser(responseSender.body());
                            if (responseSender.body() != null) {
                                ticket.gift.senderThumbnail = responseSender.body().getUserAvatar();
                            }
                        } else {
                            throw new IOException();
                        }
                    } else {
                        ticket.gift.senderThumbnail = urlImage;
                    }
                }

                // Recipient priority: a Facebook id gives a Facebook avatar URL plus the contact's
                // names; otherwise a Mido id is looked up in the cache, then the API; otherwise
                // the raw contact's avatar and names are used.
                if (StringUtils.isNotNullOrEmpty(facebookId)) {
                    ticket.gift.recipientMidoId = recipientId;
                    ticket.gift.recipientMidoImageUrl = Contact.createFacebookAvatarUrl(facebookId);
                    ticket.gift.recipientMidoFirstName = contact.firstName;
                    ticket.gift.recipientMidoLastName = contact.lastName;
                } else if (!TextUtils.isEmpty(recipientId)) {
                    User user = MemCache.getInstance(context).getUser(recipientId);
                    if (user == null) {
                        Response<User> responseRecipient = ApiCalls.executeWithRetry(ApiCalls.getUser(loginResponse.authenticationInfo,
                                recipientId, false, null));

                        AnalyticsHelper.toMidoApiResponse(responseRecipient);
                        // A failed or empty recipient response is not an error; the recipient
                        // fields simply keep their old values.
                        if (responseRecipient.isSuccessful() && responseRecipient.body() != null) {
                            MemCache.getInstance(context).saveUser(responseRecipient.body());
                            ticket.gift.recipientMidoImageUrl = responseRecipient.body().getUserAvatar();
                            ticket.gift.recipientMidoFirstName = responseRecipient.body().firstName;
                            ticket.gift.recipientMidoLastName = responseRecipient.body().lastName;
                        }
                    } else {
                        ticket.gift.recipientMidoId = recipientId;
                        ticket.gift.recipientMidoImageUrl = user.getUserAvatar();
                        ticket.gift.recipientMidoFirstName = user.firstName;
                        ticket.gift.recipientMidoLastName = user.lastName;
                    }
                } else if (contact != null) {
                    ticket.gift.recipientMidoImageUrl = contact.urlAvatar;
                    ticket.gift.recipientMidoFirstName = contact.firstName;
                    ticket.gift.recipientMidoLastName = contact.lastName;
                }
            }
        }

        // The draw is read from the cache by draw id; if it is missing and the API call fails,
        // ticket.draw is left as it was.
        Draw draw = MemCache.getInstance(context).getDraw(drawId);
        if (draw == null) {
            Response<Draw> responseDraw = ApiCalls.executeWithRetry(ApiCalls.getDraw(loginResponse.authenticationInfo, drawId, null));

            AnalyticsHelper.toMidoApiResponse(responseDraw);
            if (responseDraw.isSuccessful()) {
                MemCache.getInstance(context).persistDraw(responseDraw.body());
                ticket.draw = responseDraw.body();
            }
        } else {
            ticket.draw = draw;
        }

        return ticket;
    }
}
