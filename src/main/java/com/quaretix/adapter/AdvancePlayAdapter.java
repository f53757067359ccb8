/*
 * Backs a RecyclerView that lists advance-play options for one Game, with rows of four kinds:
 * title, plain option, option with a jackpot slider, and an expand/collapse toggle.
 * getItemViewType picks a kind from the item's flags, and onCreateViewHolder and onBindViewHolder
 * use the same numbers to build and fill the matching holder. The AdvancePlay objects are shared
 * model state: holders read them when binding, and the slider writes its progress straight back
 * into its item. Clicks, expand toggles and slider drags go out through three listeners, which the
 * adapter hands to holders as they are created.
 */
package com.quaretix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.api.data.Game;
import com.quaretix.constant.AdvanceType;
import com.quaretix.databinding.ItemAdvancePlayExpandBinding;
import com.quaretix.databinding.ItemAdvancePlaySlideBarBinding;
import com.quaretix.databinding.ItemAdvancePlayTitleBinding;
import com.quaretix.model.AdvancePlay;
import com.quaretix.utils.MidoUtils;

import java.util.List;

import app.callback.IndexListener;
import app.callback.TabListener;
import callback.OnItemClickListener;

public class AdvancePlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The caller's list is kept as is, not copied, so the helper methods below and the holders
	 * read and change the caller's own AdvancePlay objects.
	 */
	private List<AdvancePlay> mObjects;
	private Game mGame;
	private IndexListener mAdvancePlayExpandListener;
	private OnItemClickListener mItemAdapterCallback;
	private TabListener mSlideProgressListener;

	public AdvancePlayAdapter(List<AdvancePlay> objects, Game mGame) {
		mObjects = objects;
		this.mGame = mGame;
	}

	public void setAdvancePlayExpandListener(IndexListener advancePlayExpandListener) {
		mAdvancePlayExpandListener = advancePlayExpandListener;
	}

	public void setItemAdapterCallback(OnItemClickListener itemAdapterCallback) {
		mItemAdapterCallback = itemAdapterCallback;
	}

	public void setSlideProgressListener(TabListener slideProgressListener) {
		mSlideProgressListener = slideProgressListener;
	}

	/**
	 * Unselects only the first selected item it finds and then stops, so it assumes at most one
	 * item is selected. It changes only the model, so the caller must notify the adapter before
	 * any row shows the change.
	 */
	public void clearSelection() {
		for (AdvancePlay advancePlay : mObjects) {
			if (advancePlay.isSelected) {
				advancePlay.isSelected = false;
				break;
			}
		}
	}

	/**
	 * Sets to zero the first slider item that has positive progress and then stops. As with
	 * clearSelection, the views are not refreshed here.
	 */
	public void resetSlideProgress() {
		for (AdvancePlay advancePlay : mObjects) {
			if (advancePlay.isSlideType && advancePlay.progressSlide > 0) {
				advancePlay.progressSlide = 0;
				break;
			}
		}
	}

	/**
	 * Returns the expand-toggle row for the given play type, or null if the list has none. Rows of
	 * other kinds that share the type are skipped.
	 */
	public AdvancePlay findExpandPlay(int advancePlayType) {
		for (AdvancePlay advancePlay : mObjects) {
			if (advancePlay.advancePlayType == advancePlayType && advancePlay.isExpandType) {
				return advancePlay;
			}
		}
		return null;
	}

	/**
	 * TextUtils.isEmpty also covers a null advanceType, so equals is never called on null.
	 */
	public AdvancePlay findBuyWhenAtLeast() {
		for (AdvancePlay item : mObjects) {
			if (!TextUtils.isEmpty(item.advanceType) && item.advanceType.equals("BUY_WHEN_AT_LEAST")) {
				return item;
			}
		}
		return null;
	}

	public List<AdvancePlay> getObjects() {
		return mObjects;
	}

	public AdvancePlay getItem(int index) {
		return mObjects.get(index);
	}

	/**
	 * The flags are tested in a fixed order (title, then expand, then slider), so an item with
	 * several flags set takes the first match. An item with none of them is a plain option, type
	 * 1.
	 */
	@Override
	public int getItemViewType(int position) {
		AdvancePlay item = getItem(position);
		if (item.isTitleType) {
			return 0;
		}

		if (item.isExpandType) {
			return 3;
		}

		if (item.isSlideType) {
			return 2;
		}

		return 1;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Each cast below depends on onCreateViewHolder having built the holder class for the same
		// view-type number.
		int viewType = getItemViewType(position);
		if (viewType == 0) {
			((AdvancePlayTitleHolder) holder).bindTitle(getItem(position));
			return;
		}

		if (viewType == 3) {
			((AdvancePlayExpandHolder) holder).bind(getItem(position));
			return;
		}

		if (viewType == 2) {
			((AdvancePlaySlideBarHolder) holder).bind(getItem(position), mGame);
			return;
		}

		((AdvancePlayHolder) holder).bind(getItem(position), mGame);
	}

	/**
	 * Listeners are handed over only here, when a holder is created. Set them before the list
	 * first lays out, because a later setter call does not reach holders that already exist.
	 */
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == 0) {
			return AdvancePlayTitleHolder.create(parent);
		}

		if (viewType == 3) {
			AdvancePlayExpandHolder holder = AdvancePlayExpandHolder.create(parent);
			holder.setExpandListener(mAdvancePlayExpandListener);
			return holder;
		}

		if (viewType == 2) {
			AdvancePlaySlideBarHolder holder = AdvancePlaySlideBarHolder.create(parent);
			holder.setItemAdapterCallback(mItemAdapterCallback);
			holder.setSlideProgressListener(mSlideProgressListener);
			return holder;
		}

		// For this holder, create returns only the inflated View, which the constructor then
		// wraps.
		AdvancePlayHolder holder = new AdvancePlayHolder(AdvancePlayHolder.create(parent));
		holder.setItemAdapterCallback(mItemAdapterCallback);
		return holder;
	}

	@Override
	public int getItemCount() {
		return mObjects.size();
	}

	private static class AdvancePlayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private LinearLayout mLayItem;
		private TextView mTextTitle;
		private TextView mTextPrice;
		private ImageView mImageIcon;
		private OnItemClickListener mItemAdapterCallback;

		private static View create(ViewGroup parent) {
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advance_play, parent, false);
		}

		private void setItemAdapterCallback(OnItemClickListener itemAdapterCallback) {
			mItemAdapterCallback = itemAdapterCallback;
		}

		private AdvancePlayHolder(@NonNull View itemView) {
			super(itemView);

			mLayItem = itemView.findViewById(R.id.lay_item);
			mTextTitle = itemView.findViewById(R.id.tv_title);
			mTextPrice = itemView.findViewById(R.id.tv_price);
			mImageIcon = itemView.findViewById(R.id.img_icon);

			mLayItem.setOnClickListener(this);
		}

		/**
		 * The price shown is tickets × ticket price × the factor parsed from advanceType. For
		 * example, 3 tickets at 2.0 with a factor of 2 show 12.0.
		 */
		private void bind(AdvancePlay item, Game game) {
			mTextTitle.setText(item.text);

			double numberTicket = item.numberTicket;
			double price = game.ticketPrice;

			double total = numberTicket * price * AdvanceType.parseAdvanceType(item.advanceType);
			mTextPrice.setText(MidoUtils.formatCurrencyOrZero(total));

			mImageIcon.setImageResource(item.isSelected ? R.drawable.ic_radio_active : R.drawable.ic_radio_inactive);
			mLayItem.setSelected(item.isSelected);
		}

		@Override
		public void onClick(View view) {
			// A click is ignored when no callback is set. Otherwise the listener gets the row's
			// adapter position.
			if (mItemAdapterCallback == null) {
				return;
			}

			if (view == mLayItem) {
				mItemAdapterCallback.onItemClick(view, getAdapterPosition());
			}
		}
	}

	private static class AdvancePlayTitleHolder extends RecyclerView.ViewHolder {

		private ItemAdvancePlayTitleBinding mBinding;

		private static AdvancePlayTitleHolder create(ViewGroup parent) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advance_play_title, parent, false);
			return new AdvancePlayTitleHolder(view);
		}

		private AdvancePlayTitleHolder(@NonNull View itemView) {
			super(itemView);
			mBinding = DataBindingUtil.bind(itemView);
		}

		private void bindTitle(AdvancePlay item) {
			mBinding.tvTitle.setText(item.text);
		}
	}

	private static class AdvancePlayExpandHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private ItemAdvancePlayExpandBinding mBinding;

		/**
		 * Stays at this starting value until bind copies in the item's play type. The click
		 * handler reports whichever value it holds at that moment.
		 */
		private int mAdvancePlayType = 2;
		private IndexListener mAdvancePlayExpandListener;

		private static AdvancePlayExpandHolder create(ViewGroup parent) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advance_play_expand, parent, false);
			return new AdvancePlayExpandHolder(view);
		}

		private void setExpandListener(IndexListener advancePlayExpandListener) {
			mAdvancePlayExpandListener = advancePlayExpandListener;
		}

		private AdvancePlayExpandHolder(@NonNull View itemView) {
			super(itemView);
			mBinding = DataBindingUtil.bind(itemView);

			if (mBinding != null) {
				mBinding.layItem.setOnClickListener(this);
			}
		}

		/**
		 * The label follows isExpand. The icon depends only on the play type: type 2 gets the
		 * more-options icon, and every other type gets the calendar icon.
		 */
		private void bind(AdvancePlay item) {
			mAdvancePlayType = item.advancePlayType;
			if (!item.isExpand) {
				mBinding.tvTitle.setText(R.string.advance_play_more_options);
			} else {
				mBinding.tvTitle.setText(R.string.advance_play_fewer_options);
			}

			if (item.advancePlayType == 2) {
				mBinding.imgIcon.setImageResource(R.drawable.ic_advance_play_more_options);
			} else {
				mBinding.imgIcon.setImageResource(R.drawable.ic_calendar);
			}
		}

		@Override
		public void onClick(View view) {
			if (mAdvancePlayExpandListener == null) {
				return;
			}

			if (view == mBinding.layItem) {
				// Reports the play type rather than the row position, so the listener can find the
				// row again with findExpandPlay.
				mAdvancePlayExpandListener.onIndexChanged(mAdvancePlayType);
			}
		}
	}

	private static class AdvancePlaySlideBarHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private static AdvancePlaySlideBarHolder create(ViewGroup parent) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advance_play_slide_bar, parent, false);
			return new AdvancePlaySlideBarHolder(view);
		}

		private ItemAdvancePlaySlideBarBinding mBinding;
		private OnItemClickListener mItemAdapterCallback;
		private TabListener mSlideProgressListener;
		private AdvancePlay mAdvancePlay;

		private void setSlideProgressListener(TabListener slideProgressListener) {
			mSlideProgressListener = slideProgressListener;
		}

		private void setItemAdapterCallback(OnItemClickListener itemAdapterCallback) {
			mItemAdapterCallback = itemAdapterCallback;
		}

		private AdvancePlaySlideBarHolder(@NonNull View itemView) {
			super(itemView);
			mBinding = DataBindingUtil.bind(itemView);

			if (mBinding != null) {
				mBinding.layItem.setOnClickListener(this);
				// Every progress change, including ones made by code, is written back into the
				// bound item and redraws the jackpot text and progress bar. Only drags by the user
				// (fromUser) reach the slide listener, so the setProgress call in bind does not
				// fire it.
				mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						mAdvancePlay.progressSlide = progress;

						// Integer arithmetic, multiplying before dividing: progress 0 gives 60,
						// progress 50 gives 50×240/100+60 = 180, and progress 100 gives 300.
						int accumulatedJackpot = progress * 240 / 100 + 60;

						mBinding.tvJackpotSize.setText(String.format("$%1$s MM", String.valueOf(accumulatedJackpot)));
						mBinding.pbProgress.setProgress(progress);
						if (mSlideProgressListener != null && fromUser) {
							mSlideProgressListener.onTabSelected(progress);
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}
				});
			}
		}

		// Maps slider progress to a jackpot size in millions
		private String formatJackpot(int value) {
			return String.format("$%1$s MM", String.valueOf(value * 240 / 100 + 60));
		}

		private void bind(AdvancePlay item, Game game) {
			// Must be set before seekBar.setProgress further down, because that call runs
			// onProgressChanged, which writes into mAdvancePlay.
			mAdvancePlay = item;

			mBinding.tvTitle.setText(item.text);
			double price = game.ticketPrice;
			// The total is the ticket price × (1 + advancePlayNumbers). For example, a price of
			// 2.0 with 3 advance plays shows 8.0.
			double total = price + (price * item.advancePlayNumbers);
			mBinding.tvPrice.setText(MidoUtils.formatCurrencyOrZero(total));
			mBinding.imgIcon.setImageResource(item.isSelected ? R.drawable.ic_radio_active : R.drawable.ic_radio_inactive);
			mBinding.layItem.setSelected(item.isSelected);
			// The slider can be dragged only while its row is selected.
			mBinding.seekBar.setEnabled(item.isSelected);
			mBinding.tvJackpotSize.setText(formatJackpot(item.progressSlide));
			mBinding.pbProgress.setProgress(item.progressSlide);
			mBinding.seekBar.setProgress(item.progressSlide);
		}

		@Override
		public void onClick(View view) {
			if (mItemAdapterCallback == null) {
				return;
			}

			if (view == mBinding.layItem) {
				mItemAdapterCallback.onItemClick(view, getAdapterPosition());
			}
		}
	}
}
