/*
 * Runs the help centre as a small state machine over four screens: folder list, a folder's
 * articles, article detail and search. Each screen is shown by replacing the fragment in
 * frame_container. mActionBarFAQType records the current screen. Every show method sets it, fades
 * the back button in or out, then swaps the fragment, and handleBackClick reads it to pick the
 * previous screen. Folder and search fragments are kept and reused, and a non-null
 * mFAQSearchFragment marks that the detail was reached from search. Keyboard changes come from a
 * KeyboardHeightProvider whose observer is attached only between onResume and onPause.
 */
package com.quaretix;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callback.DimensionListener;
import app.util.AnimatorEndListener;
import app.util.TransitionUtils;

import com.quaretix.constant.ActionBarFAQType;
import com.quaretix.databinding.ActivityFaqBinding;
import com.quaretix.fragments.FAQArticleDetailFragment;
import com.quaretix.fragments.FAQArticleFragment;
import com.quaretix.fragments.FAQFolderFragment;
import com.quaretix.fragments.FAQSearchFragment;
import com.quaretix.provider.KeyboardHeightProvider;
import com.quaretix.utils.AnimFactory;
import com.quaretix.views.help.FAQArticle;
import com.quaretix.views.help.FAQFolder;

public class FAQActivity extends BaseBindingActivity<ActivityFaqBinding>
        implements View.OnClickListener, DimensionListener {
  private KeyboardHeightProvider mKeyboardHeightProvider;
  private FAQFolderFragment mFAQFolderFragment;
  private FAQSearchFragment mFAQSearchFragment;
  private FAQArticleFragment mFAQArticleFragment;
  /**
   * Screen currently shown; each show method sets it before the fragment swap.
   */
  private ActionBarFAQType mActionBarFAQType;
  /**
   * Folder whose articles were last listed. Fragments read it through getFolder, and it is reused
   * when backing out of a detail not reached from search.
   */
  private FAQFolder mFAQFolder;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_faq;
  }

  private void updateBackButton() {
    // The visibility checks stop the fade from running again when the button is already in the
    // wanted state. Only FOLDER, the root screen, hides it.
    switch (mActionBarFAQType) {
      case FOLDER:
        if (mBinding.layBack.getVisibility() == View.VISIBLE) {
          AnimFactory.fadeOut(mBinding.layBack, 100, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
              mBinding.layBack.setVisibility(View.INVISIBLE);
            }
          });
        }
        break;
      case ARTICLE:
      case ARTICLE_DETAIL:
      case SEARCH:
        if (mBinding.layBack.getVisibility() == View.INVISIBLE) {
          AnimFactory.fadeIn(mBinding.layBack, 250, new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
              mBinding.layBack.setVisibility(View.VISIBLE);
            }
          });
        }
        break;
    }
  }
  private void showFolder(boolean allowAnimation) {
    mActionBarFAQType = ActionBarFAQType.FOLDER;
    updateBackButton();

    Bundle args = new Bundle();
    // false for the first display from onCreate, true when returning through the back button.
    args.putBoolean("NEED_ANIMATION", allowAnimation);
    if (mFAQFolderFragment == null) {
      mFAQFolderFragment = new FAQFolderFragment();
    }
    mFAQFolderFragment.setArguments(args);

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.replace(R.id.frame_container, mFAQFolderFragment);
    // commitAllowingStateLoss lets the swap go through even after the activity state is saved;
    // that transaction is then not restored.
    ft.commitAllowingStateLoss();
  }

  private void handleBackClick() {
    // FOLDER has no case, so a back tap on the root screen does nothing.
    switch (mActionBarFAQType) {
      case ARTICLE:
        mFAQFolder = null;
        showFolder(true);
        break;
      case ARTICLE_DETAIL:
        // A kept search fragment means the detail was opened from search, so back returns there
        // with empty text. Otherwise it returns to the remembered folder's articles.
        if (mFAQSearchFragment != null) {
          mActionBarFAQType = ActionBarFAQType.SEARCH;
          showSearch("");
        }
        else {
          showArticles(mFAQFolder);
        }
        break;
      case SEARCH:
        // Dropping the search fragment ends the search trail, so a later detail backs out to an
        // articles list instead.
        mFAQSearchFragment = null;
        showFolder(true);
        break;
    }
  }

  private void closeActivity() {
    onBackPressed();
  }

  public static void start(final BaseActivity activity) {
    Intent intent = new Intent(activity, FAQActivity.class);
    activity.startActivity(intent);
    TransitionUtils.applyTranslateEnterTransition(activity);
  }

  public FAQFolder getFolder() {
    return mFAQFolder;
  }

  public void showArticles(FAQFolder faqFolder) {
    mActionBarFAQType = ActionBarFAQType.ARTICLE;
    mFAQFolder = faqFolder;
    updateBackButton();

    if (mFAQArticleFragment == null) {
      mFAQArticleFragment = new FAQArticleFragment();
    }

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.replace(R.id.frame_container, mFAQArticleFragment);
    ft.commitAllowingStateLoss();
  }

  public void showArticleDetail(FAQArticle faqArticle) {
    mActionBarFAQType = ActionBarFAQType.ARTICLE_DETAIL;
    updateBackButton();

    Bundle args = new Bundle();
    args.putSerializable("FAQ_ARTICLE", faqArticle);

    // A fresh detail fragment is built each time, carrying the article under "FAQ_ARTICLE".
    Fragment fragment = new FAQArticleDetailFragment();
    fragment.setArguments(args);

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.replace(R.id.frame_container, fragment);
    ft.commitAllowingStateLoss();
  }

  public void showSearch(String searchText) {
    mActionBarFAQType = ActionBarFAQType.SEARCH;
    updateBackButton();

    Bundle args = new Bundle();
    args.putString("KEY_SEARCH_TEXT", searchText);
    if (mFAQSearchFragment == null) {
      mFAQSearchFragment = new FAQSearchFragment();
    }
    mFAQSearchFragment.setArguments(args);

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.replace(R.id.frame_container, mFAQSearchFragment);
    ft.commitAllowingStateLoss();
  }

  @Override
  public void onDimensions(int orientation, int keyboardHeight) {
    if (mFAQFolderFragment != null) {
      mFAQFolderFragment.onKeyboardVisibilityChanged(orientation);
    }

    if (mFAQSearchFragment != null) {
      mFAQSearchFragment.onKeyboardHeightChanged(orientation);
    }
  }

  @Override
  public void onBackPressed() {
    finish();
    TransitionUtils.applyScaleEnterTransition(getActivity());
  }

  @Override
  public void onClick(final View view) {
    if (view == mBinding.imgClose) {
      closeActivity();
    }
    else if (view == mBinding.layBack) {
      handleBackClick();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setDisableDispatchTouch(true);

    mKeyboardHeightProvider = new KeyboardHeightProvider(this);
    // The popup is shown one second after creation. The checks skip it if the activity is
    // finishing or onDestroy has already cleared the provider.
    postDelayedTask(1_000L, new Runnable() {
      @Override
      public void run() {
        if (!isFinishing() && mKeyboardHeightProvider != null) {
          mKeyboardHeightProvider.showPopup();
        }
      }
    });

    mBinding.imgClose.setOnClickListener(this);
    mBinding.layBack.setOnClickListener(this);
    showFolder(false);
  }

  @Override
  protected void onDestroy() {
    // The provider is closed and cleared before super.onDestroy; the null also makes a pending
    // delayed popup task skip.
    mKeyboardHeightProvider.close();
    mKeyboardHeightProvider = null;

    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();

    // With the observer removed while paused, onDimensions only arrives while the activity is in
    // the foreground.
    mKeyboardHeightProvider.setObserver(null);
  }

  @Override
  protected void onResume() {
    super.onResume();

    mKeyboardHeightProvider.setObserver(this);
  }
}
