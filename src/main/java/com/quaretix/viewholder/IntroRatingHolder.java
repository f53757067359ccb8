/*
 * Shows one image in an intro rating list. create inflates the row without attaching it to the
 * parent and binds it through data binding. bindImageUrl then fills the image either from a
 * bundled drawable chosen by position or from a URL through GlideProvider.
 */
package com.quaretix.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.databinding.ItemIntroRatingBinding;
import com.quaretix.provider.GlideProvider;
import com.quaretix.utils.ALog;

public class IntroRatingHolder extends RecyclerView.ViewHolder {
    private static final String TAG = IntroRatingHolder.class.getSimpleName();
    private final ItemIntroRatingBinding mBinding;

    public IntroRatingHolder(View itemView) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
    }

    private static View inflateItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intro_rating, parent, false);
    }

    public static IntroRatingHolder create(ViewGroup parent) {
        View view = inflateItemView(parent);
        return new IntroRatingHolder(view);
    }

    public void bindImageUrl(String imageUrl) {
        ALog.infoObject(TAG, "bindingData::imageUrl: " + imageUrl);

        if (imageUrl.startsWith("DrawableResId://")) {
            // Load the drawable from local resource
            final int itemPos = getBindingAdapterPosition();
            int resId = R.drawable.ic_intro_rating1;
            switch (itemPos) {
                case 1:
                    resId = R.drawable.ic_intro_rating2;
                    break;
                case 2:
                    resId = R.drawable.ic_intro_rating3;
                    break;
            }
            mBinding.imgItem.setImageResource(resId);
        } else {
            // Load from url
            GlideProvider.loadUrl(itemView.getContext(), imageUrl, mBinding.imgItem);
        }
    }
}
