package app.callback;

import android.widget.ImageView;

import com.quaretix.views.AvatarPlaceHolder;
import com.quaretix.views.AvatarView;

public interface AvatarLoader2 {
    /**
     * Loads an avatar by image URL, with a placeholder passed in alongside.
     */
    void loadAvatar(AvatarView imageView, AvatarPlaceHolder avatarPlaceHolder, String imageUrl);
    void showImage(ImageView imageView, int imageResId, String imageUrl);
}
