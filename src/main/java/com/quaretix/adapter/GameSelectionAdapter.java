/*
 * Lists Game entries with a thumbnail and display name in a BaseAdapter, reusing recycled rows
 * through a ViewHolder kept on the row's tag. Thumbnails load through MidoImageLoader with one set
 * of display options built in the constructor. Each newly inflated row is themed for the parent
 * tag.
 */
package com.quaretix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaretix.R;
import com.quaretix.api.data.Game;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.MidoImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.util.CollectionUtils;

import java.util.List;

public class GameSelectionAdapter extends BaseAdapter {

    private final Context context;
    private final List<Game> games;
    private final DisplayImageOptions options;
    private final String mParentTag;

    public GameSelectionAdapter(Context context, final List<Game> games, final String parentTag) {
        this.context = context;
        this.games = games;
        mParentTag = parentTag;

        // Shared by every row: images are cached on disk and in memory, scaled EXACTLY and decoded
        // as RGB_565, with the same default picture shown while loading, on failure and for an
        // empty URL.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.group_default_pic_mini)
                .showImageOnFail(R.drawable.group_default_pic_mini)
                .showImageForEmptyUri(R.drawable.group_default_pic_mini)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    @Override
    public Game getItem(int position) {
        // A null list gives null rather than throwing; otherwise the position must lie within the
        // list.
        return games == null ? null : games.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell games apart.
        return 0;
    }

    @Override
    public int getCount() {
        return CollectionUtils.sizeOf(games);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_game_selection_dialog, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageViewItemGame);
            holder.textViewGameTitle = (TextView) convertView.findViewById(R.id.textViewGameTitle);
            convertView.setTag(holder);

            //handle style for views
            ViewGroup layout = (ViewGroup) convertView;
            // The theme is applied only on first inflation, since recycled rows already carry it.
            ThemeProvider.INSTANCE.applyScreenNameRecursively(mParentTag, layout);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        String ticketImage = GameUtils.getThumbnailUrl(getItem(position));
        // The URL comes from GameUtils.getThumbnailUrl for this game, and the options above decide
        // what shows when it is empty or fails.
        MidoImageLoader.getInstance().displayImageWithOptions(ticketImage, holder.imageView, options);
        holder.textViewGameTitle.setText(getItem(position).gameDisplayName());
        return convertView;
    }

    /**
     * Caches the two child views looked up when the row is first inflated.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView textViewGameTitle;
    }
}
