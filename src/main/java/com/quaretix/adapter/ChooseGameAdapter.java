/*
 * Shows ChooseGame items in a RecyclerView of ChooseGameHolder rows, each built with the parent
 * tag and linked to one ViewChangeListener. Selection lives in each item's isSelected flag, which
 * getSelectedGames reads back. The locale set through setLocale is passed to every bind.
 */
package com.quaretix.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.model.ChooseGame;
import com.quaretix.viewholder.ChooseGameHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callback.ViewChangeListener;

public class ChooseGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<ChooseGame> mObjects;
	private ViewChangeListener mItemAdapterCallback;
	/**
	 * Stays null until setLocale is called, so rows bound before then get a null locale.
	 */
	private Locale mLocale;
	private final String mParentTag;

	public ChooseGameAdapter(List<ChooseGame> objects, ViewChangeListener itemAdapterCallback, String parentTag) {
		mObjects = objects;
		mItemAdapterCallback = itemAdapterCallback;
		mParentTag = parentTag;
	}

	public ChooseGame getItem(int index) {
		return mObjects.get(index);
	}

	/**
	 * Returns a new list of the selected items in list order. It is empty when none are selected.
	 */
	public List<ChooseGame> getSelectedGames() {
		List<ChooseGame> result = new ArrayList<>();
		for (ChooseGame item : mObjects) {
			if (item.isSelected) {
				result.add(item);
			}
		}
		return result;
	}

	public void setLocale(Locale locale) {
		mLocale = locale;
		// A null argument falls back to Locale.US.
		if (locale == null) {
			mLocale = Locale.US;
		}
	}

	@Override
	public int getItemCount() {
		return mObjects.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		((ChooseGameHolder) holder).bind(getItem(position), mLocale);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ChooseGameHolder holder = ChooseGameHolder.create(parent, mParentTag);
		holder.setItemAdapterCallback(mItemAdapterCallback);
		return holder;
	}
}
