/*
 * Loads remote images into views with Picasso, showing a placeholder until the image arrives and
 * fitting it to the view's size.
 */
package app.util;

import android.widget.ImageView;

import com.quaretix.utils.ImageLoaderBase;
import com.quaretix.views.AvatarPlaceHolder;
import com.quaretix.views.AvatarView;
import com.squareup.picasso.Picasso;

public class PicassoImageLoader extends ImageLoaderBase {
    @Override
    public void loadAvatar(AvatarView avatarView, AvatarPlaceHolder placeHolder, String imageUrl) {
        // fit() waits until the view has been measured, then resizes the image to the view's
        // bounds.
        Picasso.with(avatarView.getContext())
                .load(imageUrl)
                .placeholder(placeHolder)
                .fit()
                .into(avatarView);
    }

    @Override
    public void showImage(ImageView imageView, int imageResId, String imageUrl) {
        Picasso.with(imageView.getContext())
                .load(imageUrl)
                .placeholder(imageResId)
                .fit()
                .into(imageView);
    }
}
