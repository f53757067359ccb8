/*
 * Shows a debug dialog for a group tile that stacks group, monarch, game and draw details in one
 * custom view, with a Share button that sends all four sections as text. Monarch, game and draw
 * each fall back to an "... is NULL" text when absent. The group section also carries the locally
 * stored rTag for the group-draw pairing, read from BaseDataManager.
 */
package com.quaretix.debug;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.ImageLoadListener2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaretix.R;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.utils.MidoImageLoader;
import com.quaretix.utils.StringUtils;
import com.quaretix.views.PortraitView;

public final class MidoDebugGroupTileInfo {

    /**
     * group must be non-null because its fields are read unconditionally; game and draw may be
     * null. Returns the shown dialog.
     */
    public static MaterialDialog showGroupTileInfoDialog(final Activity activity, final Group group, final Game game, final Draw draw) {

        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_debug_group, null);

        // The rTag is looked up under the id that GroupDrawMember derives from the group id and
        // the draw id, using an empty draw id when draw is null. It is shown both raw and as a
        // formatted timestamp.
        final BaseDataManager dataManager = BaseDataManager.getInstance(activity);

        // Text view for group-draw server rTag
        long rTagDraw = dataManager.getRTag(GroupDrawMember.getIdForGroupDrawMember(group.groupId, draw == null ? "" : draw.drawId));
        String rTagDrawString = "-server rTag of group-draw: " + rTagDraw + ": " + StringUtils.formatTimestamp("" + rTagDraw);

        String groupInfoText = group.toFulLString();
        groupInfoText += "\n" + rTagDrawString;
        TextView txtGroupInfo = (TextView) dialogView.findViewById(R.id.groupInfo);
        txtGroupInfo.setText(groupInfoText);

        ImageView imgViewGroup = (ImageView) dialogView.findViewById(R.id.imgGroup);
        // The group image loads only for a non-empty URL.
        if (!TextUtils.isEmpty(group.getUrlImage())) {
            MidoImageLoader.getInstance().displayImage(group.getUrlImage(), imgViewGroup);
        }

        String monarchInfoText = "Monarch is NULL";
        if (group.monarch != null) {
            monarchInfoText = group.monarch.toFulLString();

        }

        TextView txtMonarchInfo = (TextView) dialogView.findViewById(R.id.monarchInfo);
        txtMonarchInfo.setText(monarchInfoText);

        final PortraitView imgAvatar = (PortraitView) dialogView.findViewById(R.id.imgAvatar);
        // The avatar is first set through PortraitView, then the same URL is loaded separately and
        // the bitmap is applied when loading completes. Start, cancel and failure leave the view
        // as already set.
        if (group.monarch != null && !TextUtils.isEmpty(group.monarch.urlAvatar)) {
            imgAvatar.setAvatar(group.monarch.urlAvatar, false, null);
            MidoImageLoader.getInstance().loadImage(group.monarch.urlAvatar, new ImageLoadListener2() {
                @Override
                public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
                    imgAvatar.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadCancelled(String imageUri, View view) {

                }

                @Override
                public void onLoadFailed(String imageUri, View view, Throwable failReason) {

                }
            });
        }

        String gameInfoText = "Game is NULL";
        if (game != null) {
            // The game's rtag is shown raw and formatted, in the same way as the group-draw rTag.
            gameInfoText = "-gameId: " + game.gameId + "\n-gameName: " + game.gameDisplayName() + "\n-rtag: " + game.rtag + ": " + StringUtils.formatTimestamp(game.rtag);
        }

        TextView txtGameInfo = (TextView) dialogView.findViewById(R.id.gameInfo);
        txtGameInfo.setText(gameInfoText);

        String drawInfoText = "Draw is NULL";

        if (draw != null) {
            drawInfoText = draw.toFullString();
        }

        TextView txtDrawInfo = (TextView) dialogView.findViewById(R.id.drawInfo);
        txtDrawInfo.setText(drawInfoText);

        // Final copies are captured by the Share callback, which joins the four sections under
        // headings.
        final String finalGroupInfoText = groupInfoText;
        final String finalMonarchInfoText = monarchInfoText;
        final String finalGameInfoText = gameInfoText;
        final String finalDrawInfoText = drawInfoText;

        return new MaterialDialog.Builder(activity)
                .title("Group Tile info")
                .customView(dialogView, true)
                .positiveText("OK")
                .neutralText("Share")
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        String info = "GROUP INFO:\n" + finalGroupInfoText + "\n\n" +
                                "MONARCH INFO:\n" + finalMonarchInfoText + "\n\n" +
                                "GAME INFO:\n" + finalGameInfoText + "\n\n" +
                                "DRAW INFO:\n" + finalDrawInfoText;

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/html");
                        // The subject names the group by its groupName.
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Acme - group info of " + group.groupName);
                        intent.putExtra(Intent.EXTRA_TEXT, info);
                        activity.startActivity(Intent.createChooser(intent, "Share group info..."));
                    }
                }).show();
    }
}
