/*
 * Shows a debug dialog about one ticket cluster. It lists the cluster with values worked out by
 * ClusterProvider, the game and draw found in MemCache by id, and one extra section chosen by the
 * arguments: the signed-in user, the group or the gift. Each section is built as text and set on a
 * TextView in the inflated layout. The Share button joins the three fixed strings with the current
 * text of the user, group and gift views and sends the result through a chooser.
 */
package com.quaretix.debug;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaretix.R;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Gift;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.ClusterProvider;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.MidoImageLoader;
import com.quaretix.utils.StringUtils;
import com.quaretix.views.PortraitView;

import app.callback.ImageLoadListener2;

/**
 * Debug component that display Cluster information [Cluster, Game, Draw, Self, Group, Gift]
 */
public final class MidoDebugTicketTileInfo {
    /**
     * gameId and drawId are only used as lookup keys. groupId and gift decide which extra section
     * is filled.
     */
    public static MaterialDialog showTicketTileInfoDialog(final Activity activity, final Cluster cluster, final String gameId, final String drawId,
                                      final String groupId, final Gift gift) {

        // Inflated with no parent because MaterialDialog attaches the view itself through
        // customView.
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_debug_ticket, null);
        final Draw draw = MemCache.getInstance(activity).getDraw(drawId);
        final Game game = MemCache.getInstance(activity).getGame(gameId);
        // Used both by ClusterProvider and by the user section below.
        final LoginResponse userInfo = MidoSharedPreferences.getUserInfo(activity);

        final String strInfoCluster;
        final String strInfoGame;
        final String strInfoDraw;
        if (cluster == null)
            strInfoCluster = "- Null";
        else {
            // ClusterProvider works out the winnings, badge, overlay and state fields read below;
            // the remote config flag is passed through to it.
            ClusterProvider cp = new ClusterProvider(cluster, groupId, draw, gift, RemoteConfigProvider.getBooleanConfig("calculate_ticket_results_on_demand"), userInfo);
            String strWinning;
            // Float.MIN_VALUE marks a cluster without results, and 0 means a result with no win;
            // any other value, such as 12.5, is shown as "12.5$".
            if (cp.mWiningAmount == Float.MIN_VALUE)
                strWinning = "No result yet";
            else if (cp.mWiningAmount == 0f)
                strWinning = "No winning";
            else
                strWinning = cp.mWiningAmount + "$";
            strInfoCluster = cluster.toFullString() + "\n\n-Show in Badge: " + cp.mNeedShowInBadge
                    + "\n-CTA: " + cp.getFromClusterSource()
                    + "\n-Has overlay: " + cp.layoutOverlayVisible
                    + "\n-Overlay image: " + cp.getBannerName()
                    + "\n\n-Number of winning ticket: " + cp.mNumberOfWinningTicket
                    + "\n-Winning amount: " + strWinning
                    + "\n-Cluster State: " + cp.mClusterState;
        }
        // A missing game or draw is reported together with the id that was searched for.
        if (game == null)
            strInfoGame = "- Not found in database @id=" + gameId;
        else {
            strInfoGame = "- gameId: " + gameId + "\n- gameName: " + game.gameDisplayName() + "\n- ticketPrice: " + game.ticketPrice
                        + "\n- urlImage: " + GameUtils.getImageUrl(game);
        }
        if (draw == null)
            strInfoDraw = "- Not found in database @id=" + drawId;
        else {
            strInfoDraw = draw.toFullString();
        }

        TextView tvInfoCluster = view.findViewById(R.id.tvInfoCluster);
        tvInfoCluster.setText(strInfoCluster);
        TextView tvInfoGame = view.findViewById(R.id.tvInfoGame);
        tvInfoGame.setText(strInfoGame);
        TextView tvInfoDraw = view.findViewById(R.id.tvInfoDraw);
        tvInfoDraw.setText(strInfoDraw);
        final TextView tvInfoSelf = view.findViewById(R.id.tvInfoSelf);
        final TextView tvInfoGroup = view.findViewById(R.id.tvInfoGroup);
        final TextView tvInfoGift = view.findViewById(R.id.tvInfoGift);
        // With no group and no gift the user section is shown; with a group and no gift, the group
        // section; with a gift, the gift section.
        if (StringUtils.isNullOrEmpty(groupId) && gift == null) {
            // Only the chosen container is made visible; the others keep whatever visibility the
            // layout gives them.
            view.findViewById(R.id.tvInfoSelfContainer).setVisibility(View.VISIBLE);
            String s;
            final PortraitView imgAvatar = view.findViewById(R.id.imgAvatar);
            if (userInfo == null) {
                imgAvatar.setVisibility(View.GONE);
                s = "- No SELF info";
            } else {
                // The initials avatar is shown first and is replaced only when the profile image
                // loads. A failed or cancelled load leaves the initials in place.
                imgAvatar.setAvatar(userInfo.getNameAvatar(), false, null);
                ImageLoadListener2 imageLoadListener2 = new ImageLoadListener2() {
                    @Override
                    public void onLoadStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null)
                            imgAvatar.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadCancelled(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadFailed(String imageUri, View view, Throwable failCause) {

                    }
                };
                // The load runs asynchronously, so the bitmap may arrive after the dialog is
                // already on screen.
                MidoImageLoader.getInstance().loadImage(userInfo.getProfileUrl(), imageLoadListener2);
                s = "- userId: " + userInfo.userId + "\n";
                s += "- emailAddress: " + userInfo.emailAddress + "\n";
                s += "- full name: " + userInfo.getFullName() + "\n";
            }
            tvInfoSelf.setText(s);
        } else if (StringUtils.isNotNullOrEmpty(groupId) && gift == null) {
            view.findViewById(R.id.tvInfoGroupContainer).setVisibility(View.VISIBLE);
            // The group text comes from the cluster's own group fields, not from the groupId
            // argument.
            tvInfoGroup.setText("-groupId: " + cluster.groupId + "\n-groupName: " + cluster.groupName + "\n-groupImageUrl: " + cluster.groupImageUrl);
            ImageView imageViewGroupLogo = view.findViewById(R.id.imageViewGroupLogo);
            MidoImageLoader.getInstance().displayImage(cluster.groupImageUrl, imageViewGroupLogo);
        } else {
            view.findViewById(R.id.tvInfoGiftContainer).setVisibility(View.VISIBLE);
            String s;
            if (gift == null)
                s = "-Null";
            else {
                s = gift.toFullString();

                // A gift without a recipient contact shows only its text, with no avatar.
                Contact recipientContact = gift.recipientContact;

                if (recipientContact != null) {
                    final PortraitView recipientAvatar = view.findViewById(R.id.recipientAvatar);
                    String abbreviation = recipientContact.getAbbreviation2Letters();
                    // A two-letter placeholder stays until the recipient's picture finishes
                    // loading.
                    recipientAvatar.setAvatar(abbreviation, false, null);
                    ImageLoadListener2 imageLoadListener2 = new ImageLoadListener2() {
                        @Override
                        public void onLoadStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (loadedImage != null)
                                recipientAvatar.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadCancelled(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadFailed(String imageUri, View view, Throwable failCause) {

                        }
                    };
                    MidoImageLoader.getInstance().loadImage(recipientContact.urlAvatar, imageLoadListener2);
                }
            }
            tvInfoGift.setText(s);
        }

        return new MaterialDialog.Builder(activity).title("Cluster info")
                .customView(view, true)
                .positiveText("OK").neutralText("Share")
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cluster, game and draw come from the fixed strings. The other three are
                        // read from the views, so a section that was not chosen adds whatever text
                        // its view already holds.
                        String strInfo = "CLUSTER INFO:\n" + strInfoCluster;
                        strInfo += "\n\nGAME INFO:\n" + strInfoGame;
                        strInfo += "\n\nDRAW INFO:\n" + strInfoDraw;
                        strInfo += "\n\nSELF INFO:\n" + tvInfoSelf.getText();
                        strInfo += "\n\nGROUP INFO:\n" + tvInfoGroup.getText();
                        strInfo += "\n\nGIFT INFO:\n" + tvInfoGift.getText();
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/html");
                        // The subject names the cluster by its clusterId.
                        i.putExtra(Intent.EXTRA_SUBJECT, "LottoApp - Cluster info of " + cluster.clusterId);
                        i.putExtra(Intent.EXTRA_TEXT, strInfo);
                        activity.startActivity(Intent.createChooser(i, "Share Cluster info..."));
                    }
                })
                .show();
    }
}
