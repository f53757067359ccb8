/*
 * Editor for one saved number combination that shows its name in an editable field and its numbers
 * as a spaced string. It offers add, or save and remove, depending on whether the combination is
 * already a favorite. bindFavorite loads the data and chooses the buttons, and a TextWatcher keeps
 * save or add enabled only for usable names. Each button tap becomes a FavoriteListener call
 * carrying the favorite, its position and an action code. bindFavorite must run before any tap,
 * because the handlers pass mFavorite and updateButtons reads it.
 */
package com.quaretix.views.autopick;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.quaretix.R;
import com.quaretix.api.data.Favorite;
import com.quaretix.databinding.ViewFavoriteDetailBinding;
import com.quaretix.interfaces.FavoriteListener;
import com.quaretix.views.BaseBindingView;

public class FavoriteDetailView extends BaseBindingView<ViewFavoriteDetailBinding> implements View.OnClickListener
{
  private int mPosition;
  private Favorite mFavorite;
  /**
   * Selects the save/remove buttons or the add button, both in bindFavorite and in updateButtons.
   */
  private boolean mIsFavorited;
  private FavoriteListener mFavoriteListener;

  public FavoriteDetailView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * An empty name disables whichever of save or add is in use. For an existing favorite, save is
   * enabled only when the text differs from the stored name, compared untrimmed, so "Lucky "
   * against a stored "Lucky" enables save.
   */
  private void updateButtons(String s) {
    if (TextUtils.isEmpty(s)) {
      if (mIsFavorited)
        mBinding.btSave.setEnabled(false);
      else
        mBinding.btAddToFavorite.setEnabled(false);
    }
    else {
      if (mIsFavorited) {
        boolean enableBtnSave = !s.equals(mFavorite.favoriteName);
        mBinding.btSave.setEnabled(enableBtnSave);
      }
      else {
        mBinding.btAddToFavorite.setEnabled(true);
      }
    }
  }

  private void addFavorite() {
    // The name is trimmed, so a name of only spaces counts as empty and shows the error instead of
    // calling the listener.
    String trimFavoriteName = mBinding.edFavoriteName.getText().toString().trim();
    if (TextUtils.isEmpty(trimFavoriteName)) {
      mBinding.tvError.setVisibility(VISIBLE);
    }
    else {
      if (mBinding.tvError.getVisibility() == VISIBLE) {
        mBinding.tvError.setVisibility(INVISIBLE);
      }
      // action 4: add to favorites
      mFavoriteListener.onFavoriteClicked(mFavorite, mPosition, 4);
    }
  }

  private void removeFavorite() {
    // action 3: remove from favorites
    mFavoriteListener.onFavoriteClicked(mFavorite, mPosition, 3);
  }

  private void saveFavorite() {
    String trimFavoriteName = mBinding.edFavoriteName.getText().toString().trim();
    if (TextUtils.isEmpty(trimFavoriteName)) {
      mBinding.tvError.setVisibility(VISIBLE);
    }
    else {
      if (mBinding.tvError.getVisibility() == VISIBLE) {
        mBinding.tvError.setVisibility(INVISIBLE);
      }
      // action 2: save changes to an existing favorite
      mFavoriteListener.onFavoriteClicked(mFavorite, mPosition, 2);
    }
  }

  public void bindFavorite(int position, Favorite favorite, boolean isFavorited) {
    // The fields are set before setText, because setText fires the TextWatcher, which reads
    // mIsFavorited and mFavorite to decide the button state.
    mPosition = position;
    mFavorite = favorite;
    mIsFavorited = isFavorited;

    mBinding.edFavoriteName.setText(favorite.favoriteName);

    // Example: "3 14 22 40 61" with special "9" becomes "3   14   22   40   61   9". Any count
    // other than five leaves the regular numbers out, and the special number then starts with the
    // three-space gap.
    String[] regularNumbers = favorite.regularNumbers.split(" ");
    String drawnDetail = "";
    if (regularNumbers.length == 5) {
      for (String regular : regularNumbers) {
        if (TextUtils.isEmpty(drawnDetail) == false) drawnDetail += "   ";
        drawnDetail += regular;
      }
    }
    // An empty special number, or "0", is left off.
    if (TextUtils.isEmpty(favorite.specialNumbers) == false
      && favorite.specialNumbers.equals("0") == false) {
      drawnDetail += "   " + favorite.specialNumbers;
    }
    mBinding.tvFavoriteNumber.setText(drawnDetail);

    if (isFavorited) {
      mBinding.btSave.setVisibility(VISIBLE);
      mBinding.btAddToFavorite.setVisibility(GONE);
      mBinding.btRemove.setVisibility(VISIBLE);
    }
    else {
      mBinding.btAddToFavorite.setVisibility(VISIBLE);
      mBinding.btSave.setVisibility(GONE);
      mBinding.btRemove.setVisibility(GONE);
    }
    // Clears any error left over from a previous bind.
    if (mBinding.tvError.getVisibility() == VISIBLE) {
      mBinding.tvError.setVisibility(INVISIBLE);
    }
  }

  public Favorite getFavorite() {
    return mFavorite;
  }

  public String getFavoriteName() {
    // Returns the trimmed text, the same value that the add and save checks test.
    return mBinding.edFavoriteName.getText().toString().trim();
  }

  @Override
  public void onClick(View v) {
    // Without a listener, taps do nothing, and the empty-name error is not shown either.
    if (mFavoriteListener == null) return;

    if (v == mBinding.btSave) {
      saveFavorite();
    }
    else if (v == mBinding.btRemove) {
      removeFavorite();
    }
    else if (v == mBinding.btAddToFavorite) {
      addFavorite();
    }
  }

  public void setBackgroundContent(int color) {
    mBinding.layContent.setBackgroundColor(color);
  }

  public void setFavoriteListener(FavoriteListener favoriteListener) {
    mFavoriteListener = favoriteListener;
  }

  public FavoriteDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Button state follows every edit through afterTextChanged.
    mBinding.edFavoriteName.addTextChangedListener(new TextWatcherImpl());
    mBinding.btSave.setOnClickListener(this);
    mBinding.btRemove.setOnClickListener(this);
    mBinding.btAddToFavorite.setOnClickListener(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_favorite_detail;
  }

  private class TextWatcherImpl implements TextWatcher
  {
    @Override
    public void afterTextChanged(Editable s) {
      updateButtons(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
  }
}
