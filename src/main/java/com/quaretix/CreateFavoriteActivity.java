/*
 * Lets the user pick one set of lottery numbers for a game, name it, and save it as a favorite
 * through the remote service. Tapping a cell in the numbers grid fills the row of picked-number
 * slots through pickRegularNumber, removePickedNumber, pickSpecialNumber or
 * clearPickedSpecialNumber, and each of these ends in refreshPickedNumbers. That method sorts the
 * slots and shows the add button once every slot is filled. A pull-to-refresh draws random numbers
 * and fills the slots one by one through a chain of timed animators. saveFavorite checks the
 * cached favorites for the same name or the same numbers, sends the request, updates the shared
 * cache and closes the screen with RESULT_OK. The lists of grid cells and slots are shared by
 * every handler, and the game loaded in onCreate must be present before the views are set up.
 */
package com.quaretix;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaretix.adapter.PickNumbersAdapter;
import com.quaretix.adapter.PickedNumbersAdapter;
import com.quaretix.api.data.Favorite;
import com.quaretix.api.data.Game;
import com.quaretix.api.request.FavoriteRequest;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.model.NumberModel;
import com.quaretix.notification.ToastItem;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.KeyboardHeightProvider;
import com.quaretix.provider.OrderTicketProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.MidoUtils;
import com.quaretix.utils.Utils;
import com.quaretix.views.autopick.NotificationPickAgainView;

import app.api.ResultCallback;
import app.callback.DimensionListener;
import app.util.AnimatorEndListener;
import app.util.BitmapUtils;
import app.util.TransitionUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

public class CreateFavoriteActivity extends BaseAuthenticateActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, DimensionListener
{
    /**
     * Input for the favorite name; saveFavorite trims it, and an empty result blocks saving.
     */
    private EditText mEditFavoriteName;
    private Button mButtonAddToFavorite;
    private ImageButton mImageButtonBack;
    private TextView mTextError;
    private TextView mTextToolbarTitle;
    private ImageView mImageToolbarTitle;
    /**
     * Container of the add button; its visibility also decides whether the name watcher shows the
     * error text.
     */
    private FrameLayout mLayButtonAddToFavorite;
    private LinearLayout mLayIconSeparator;
    private RecyclerView rvNumbers;
    private RecyclerView rvPickedNumbers;
    private PickedNumbersAdapter pickedNumbersAdapter;
    private PickNumbersAdapter numbersAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One cell model for each value in the game's regular range, built once and reused when the
     * grid switches between regular and special numbers.
     */
    private List<NumberModel> listNumbersRegular = new ArrayList<>();
    /**
     * One cell model for each value in the special range; it stays empty when the game has no
     * special numbers.
     */
    private List<NumberModel> listNumbersSpecial = new ArrayList<>();
    /**
     * The row of picked-number slots: regular slots first, then one special slot at the end when
     * the game has special numbers. A slot with value -1 and not selected is empty.
     */
    private List<NumberModel> listPickedNumbers = new ArrayList<>();
    private NotificationPickAgainView mNotificationView;

    /**
     * Game looked up by the id in the launching intent; its counts and ranges size every list and
     * grid here.
     */
    private Game mGame;
    private KeyboardHeightProvider mKeyboardHeightProvider;

    /**
     * Purchase mode passed in by start(); after a successful save it is mapped to the analytics
     * ticket type.
     */
    private String mTicketBuyingFor;

    /**
     * True only when the stored favorite has non-empty regular and special strings and both equal
     * the given strings exactly. The compare is plain string equality, so "3 12 40 55 61" with "7"
     * matches only a favorite stored with that same spacing and order. A favorite with an empty
     * special string never matches.
     */
    private boolean matchesFavorite(Favorite favorite, String regular, String special) {
        return !TextUtils.isEmpty(favorite.regularNumbers)
                && !TextUtils.isEmpty(favorite.specialNumbers)
                && favorite.regularNumbers.equals(regular)
                && favorite.specialNumbers.equals(special);
    }

    /**
     * Handles the buttons of the duplicate-numbers notification. Alpha is set back to 1 first
     * because the six-second fade may be partway through. For 100 the fade is cancelled and the
     * notification stays up with its buttons. For 200 it is hidden and its blur is cleared. For
     * 300 it is hidden and the favorite is saved with the duplicate checks skipped.
     */
    private void handlePickTypeAction(int type, ViewPropertyAnimator viewPropertyAnimator) {
        mNotificationView.setAlpha(1f);
        if (type == 100) {
            viewPropertyAnimator.cancel();
            mNotificationView.setVisibility(View.VISIBLE);
            mNotificationView.setLayButtonVisibility(View.VISIBLE);

            // Takes a snapshot of the whole content view and blurs it off the caller's code path.
            // The result is handed to the observer below.
            Observable<Drawable> observable = Observable.fromCallable(new Callable<Drawable>() {
                @Override
                public Drawable call() throws Exception
                {
                    View view = findViewById(android.R.id.content);
                    view.setDrawingCacheEnabled(true);
                    Bitmap bitmap = view.getDrawingCache();
                    Drawable blurDrawable = null;
                    if (bitmap != null)
                    {
                        // The bitmap is copied before the drawing cache is disabled, because
                        // disabling the cache frees the cached bitmap.
                        Bitmap clone = bitmap.createBitmap(bitmap);
                        view.setDrawingCacheEnabled(false);

                        // Blur radius 25; if blurring returns null, the fallback below is used
                        // instead.
                        Bitmap blurBitmap = BitmapUtils.blurBitmap(getActivity(), clone, 25);
                        if (blurBitmap != null)
                        {
                            blurDrawable = new BitmapDrawable(getResources(), blurBitmap);
                        }
                    }
                    if (blurDrawable == null)
                        blurDrawable = new BitmapDrawable(getResources(), (Bitmap)null);
                    return blurDrawable;
                }
            });
            DisposableObserver<Drawable> disposableObserver = new DisposableObserver<Drawable>() {
                @Override
                public void onNext(Drawable blurDrawable)
                {
                    // Receives the blurred snapshot and applies it behind the notification.
                    mNotificationView.setBlurBackground(blurDrawable);
                }

                @Override
                public void onError(Throwable e)
                {
                    e.printStackTrace();
                    LogglyUtils.logThrowable(e, getClass().getName());
                }

                @Override
                public void onComplete()
                {

                }
            };
            // Subscription goes through the base activity's helper, which owns the disposable's
            // lifecycle.
            subscribeObservable(observable, disposableObserver);
        }
        else if (type == 200) {
            mNotificationView.setVisibility(View.GONE);
            mNotificationView.setLayButtonVisibility(View.GONE);
            mNotificationView.setBlurBackground(null);
        }
        else if (type == 300) {
            mNotificationView.setVisibility(View.GONE);
            mNotificationView.setLayButtonVisibility(View.GONE);
            mNotificationView.setBlurBackground(null);
            saveFavorite(false);
        }
    }

    /**
     * Clears the first regular slot that holds this value and leaves the special slot alone. The
     * refresh then moves the cleared slot behind the remaining sorted picks. If no slot holds the
     * value, the slots are only re-sorted.
     */
    private void removePickedNumber(int pickedValue) {
        for (int i = 0; i < mGame.regularNumbersCount; i++) {
            NumberModel numberModel = listPickedNumbers.get(i);
            if (numberModel.getValue() == pickedValue) {
                numberModel.setValue(-1);
                numberModel.setSelected(false);
                break;
            }
        }

        refreshPickedNumbers();
    }

    /**
     * The special pick lives at index 5, so this does nothing when the row has five or fewer
     * slots.
     */
    private void clearPickedSpecialNumber() {
        if (listPickedNumbers.size() > 5) {
            listPickedNumbers.get(5).setValue(-1);
            listPickedNumbers.get(5).setSelected(false);
            refreshPickedNumbers();
        }
    }

    /**
     * Shows a message-only notification (pick type 0) that fades out over six seconds and then
     * hides itself. The animate() call starts on the next frame without an explicit start().
     */
    private void showNameExistsNotification() {
        ToastItem toastItem = new ToastItem();
        toastItem.title = getString(R.string.pick_again);
        toastItem.content = getString(R.string.that_name_already_exists);
        toastItem.resIconLarge = R.drawable.group_default_pic;

        mNotificationView.setPickType(0);
        mNotificationView.bindContent(toastItem);

        ViewPropertyAnimator viewPropertyAnimator = mNotificationView.animate();
        viewPropertyAnimator.alpha(0f);
        viewPropertyAnimator.setDuration(6000);
        viewPropertyAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation)
            {
                mNotificationView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Alpha is restored so that the next time the view is shown it starts fully
                // opaque.
                mNotificationView.setAlpha(1f);
                mNotificationView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
    }

    /**
     * Asks whether to save numbers that already exist in a favorite. The animator is captured so
     * that a button choice can cancel the fade.
     */
    private void showFavoriteExistsNotification() {
        final ViewPropertyAnimator viewPropertyAnimator = mNotificationView.animate();

        ToastItem toastItem = new ToastItem();
        toastItem.title = getString(R.string.create_favorite_number_already_exists_title);
        toastItem.content = getString(R.string.create_favorite_number_already_exists_message);
        toastItem.resIconLarge = R.drawable.group_default_pic;

        mNotificationView.setTextButtonCancel(getString(R.string.dialog_no));
        mNotificationView.setTextButtonAction(getString(R.string.dialog_yes));
        mNotificationView.setPickType(1);
        mNotificationView.setPickTypeClickListener(new NotificationPickAgainView.PickTypeClickListener()
        {
            @Override
            public void onPickType(int type) {
                // Forwards the chosen button to handlePickTypeAction together with this fade so it
                // can be stopped.
                handlePickTypeAction(type, viewPropertyAnimator);
            }
        });

        mNotificationView.bindContent(toastItem);

        viewPropertyAnimator.alpha(0f);
        viewPropertyAnimator.setDuration(6000);
        viewPropertyAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation)
            {
                mNotificationView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                mNotificationView.setAlpha(1f);
                // The view is hidden only if its buttons are not showing, so a notification
                // waiting for an answer stays on screen after the fade.
                if (!mNotificationView.isButtonVisible())
                    mNotificationView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
    }

    /**
     * Opens this screen for a result with request code 200, so the caller can see RESULT_OK after
     * a successful save.
     */
    public static void start(BaseActivity activity, String gameId, String ticketBuyingFor) {
        Intent intent = new Intent(activity, CreateFavoriteActivity.class);
        intent.putExtra("GAME_ID", gameId);
        intent.putExtra("TICKET_BUYING_FOR", ticketBuyingFor);
        activity.startActivityForResult(intent, 200);
        TransitionUtils.applyTranslateEnterTransition(activity);
    }

    /**
     * Validates the name and then builds the request. With checkExisting true (the add button), a
     * duplicate name or duplicate numbers in the cached favorites shows a notification and stops.
     * With false (the "yes" answer to the duplicate-numbers question), both checks are skipped.
     * Nothing is sent when no login info with authentication is stored.
     */
    private void saveFavorite(boolean checkExisting) {
        String favoriteName = mEditFavoriteName.getText().toString().trim();
        if (TextUtils.isEmpty(favoriteName)) {
            // An empty or all-blank name only shows the error text and hides the cursor; nothing
            // is sent.
            mTextError.setVisibility(View.VISIBLE);
            if (mEditFavoriteName.isCursorVisible()) {
                mEditFavoriteName.setCursorVisible(false);
            }
            return;
        }

        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(this);
        if (loginResponse != null && loginResponse.authenticationInfo != null) {
            FavoriteRequest favoriteRequest = new FavoriteRequest();
            favoriteRequest.authorization = loginResponse.authenticationInfo;
            favoriteRequest.bodyRequest = new FavoriteRequest.BodyRequest();

            if (checkExisting) {
                //Check the favorite name is exists or not
                boolean isNameExists = false;
                // The name check uses an exact, case-sensitive compare against the favorites
                // cached in OrderTicketProvider, not a server query.
                List<Favorite> favorites = OrderTicketProvider.getInstance().getFavorites();
                if (favorites != null && favorites.size() > 0) {
                    for (Favorite favorite : favorites) {
                        if (favorite.favoriteName != null
                                && favorite.favoriteName.equals(favoriteName)) {
                            isNameExists = true;
                            break;
                        }
                    }
                }

                if (isNameExists) {
                    showNameExistsNotification();
                    return;
                }
            }

            // Joins the slots into the stored format. Index 5 becomes the special string and every
            // other slot is appended, separated by spaces. For example, slots 3, 12, 40, 55, 61
            // and special 7 give regularNumbers "3 12 40 55 61" and specialNumber "7". When the
            // row has no index 5, specialNumber stays "".
            String regularNumbers = "", specialNumber = "";

            for (int i = 0; i < listPickedNumbers.size(); i++) {
                NumberModel numberModel = listPickedNumbers.get(i);
                if (i == 5) {
                    specialNumber = String.valueOf(numberModel.getValue());
                }
                else {
                    if (!TextUtils.isEmpty(regularNumbers)) {
                        regularNumbers += " ";
                    }
                    regularNumbers += String.valueOf(numberModel.getValue());
                }
            }

            if (checkExisting) {
                //Check the favorite numbers are exists or not
                boolean isFavoriteExists = false;
                List<Favorite> favorites = OrderTicketProvider.getInstance().getFavorites();
                if (favorites != null && favorites.size() > 0) {
                    for (Favorite favorite : favorites) {
                        if (matchesFavorite(favorite, regularNumbers, specialNumber)) {
                            isFavoriteExists = true;
                            break;
                        }
                    }
                }

                if (isFavoriteExists) {
                    showFavoriteExistsNotification();
                    return;
                }
            }

            // The add button is hidden while the request is pending and is shown again only if the
            // result is null.
            setAddButtonVisible(false);
            favoriteRequest.bodyRequest.favoriteName = favoriteName;
            favoriteRequest.bodyRequest.gameId = mGame.getGameId();
            favoriteRequest.bodyRequest.regularNumbers = regularNumbers;
            favoriteRequest.bodyRequest.specialNumbers = specialNumber;

            LoadingDialog.show(getActivity());
            ServiceHelper.addFavorite(favoriteRequest, new ResultCallback<Favorite>()
            {
                @Override
                public void onCallback(Favorite result) {
                    LoadingDialog.dismissInstance();
                    if (result != null) {
                        // A new favorite is put at the front of the shared cache, and the reload
                        // flag is set so other screens refetch.
                        List<Favorite> favorites = OrderTicketProvider.getInstance().getFavorites();
                        if (favorites == null)
                            favorites = new ArrayList<>();
                        favorites.add(0, result);
                        OrderTicketProvider.getInstance().setFavorites(favorites);
                        OrderTicketProvider.getInstance().setNeedReloadFavorite(true);
                        String ticketType;
                        // Maps the purchase mode given to start() to the analytics label; any
                        // other mode logs an empty type.
                        switch (mTicketBuyingFor) {
                            case "BUYING_FOR_ME":
                                ticketType = "self";
                                break;
                            case "BUYING_FOR_GIFT":
                                ticketType = "gift";
                                break;
                            case "BUYING_FOR_GROUP":
                                ticketType = "group";
                                break;
                            default:
                                ticketType = "";
                                break;
                        }
                        getAnalytics().logCartAddFavorites(getActivity(), 1, ticketType);
                        setResult(RESULT_OK);
                        // onBackPressed here finishes the activity, so a successful save closes
                        // the screen after setting the result.
                        onBackPressed();
                    }
                    else {
                        setAddButtonVisible(true);
                    }
                }
            });
        }
    }

    /**
     * Puts the value into the first empty regular slot. If all regular slots are filled, nothing
     * is stored, but the refresh still runs.
     */
    private void pickRegularNumber(int pickedValue) {
        for (int i = 0; i < mGame.regularNumbersCount; i++) {
            NumberModel numberModel = listPickedNumbers.get(i);
            if (numberModel.getValue() == -1) {
                listPickedNumbers.get(i).setValue(pickedValue);
                listPickedNumbers.get(i).setSelected(true);
                break;
            }
        }

        refreshPickedNumbers();
    }

    /**
     * Overwrites the special slot at index 5 and marks it selected; with five or fewer slots,
     * nothing happens.
     */
    private void pickSpecialNumber(int pickedValue) {
        if (listPickedNumbers.size() > 5) {
            listPickedNumbers.get(5).setValue(pickedValue);
            listPickedNumbers.get(5).setSelected(true);

            refreshPickedNumbers();
        }
    }

    /**
     * Plays the slide animation and then sets the final visibility, so the view ends in the
     * requested state whatever the animation shows.
     */
    private void setAddButtonVisible(boolean isVisible) {
        if (isVisible) {
            mLayButtonAddToFavorite.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_view_show));
            mLayButtonAddToFavorite.setVisibility(View.VISIBLE);
        }
        else {
            mLayButtonAddToFavorite.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_view_hide));
            mLayButtonAddToFavorite.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the slots with a random draw, one slot at a time. All selected slots are emptied and
     * the regular grid is cleared and shown first. Then a sequence of animators runs whose end
     * listeners fill slots 0 to 4 and then the special slot. The animated values are never read;
     * each animator only acts as a delay. first5NumbersList must hold at least five values. A
     * numberSpecial of 0 means no special pick.
     */
    private void animatePickedNumbers(final List<Integer> first5NumbersList, final int numberSpecial) {
        swipeRefreshLayout.setRefreshing(false);

        //set all picked numbers to -1
        for (int i = 0; i < listPickedNumbers.size(); i++) {
            if (listPickedNumbers.get(i).isSelected()) {
                listPickedNumbers.get(i).setSelected(false);
                listPickedNumbers.get(i).setValue(-1);
            }
        }
        // The slots are cleared in place and not re-sorted, so the draw fills them in the order of
        // the list it is given.
        pickedNumbersAdapter.notifyDataSetChanged();

        //unselect numbers
        for (int i = 0; i < listNumbersRegular.size(); i++) {
            if (listNumbersRegular.get(i).isSelected()) {
                listNumbersRegular.get(i).setSelected(false);
            }
        }
        numbersAdapter.setNumbers(listNumbersRegular, PickNumbersAdapter.TYPE_REGULAR);

        Animator animator5 = null;
        if (numberSpecial > 0) {
            // Last step: switches the grid to special numbers, fills slot 5, highlights the
            // matching grid cell and shows the add button.
            animator5 = ValueAnimator.ofObject(new ArgbEvaluator(), 0, -1);
            animator5.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    //update special number
                    //unselect numbers
                    for (int i = 0; i < listNumbersSpecial.size(); i++) {
                        if (listNumbersSpecial.get(i).isSelected()) {
                            listNumbersSpecial.get(i).setSelected(false);
                        }
                    }
                    numbersAdapter.setNumbers(listNumbersSpecial, PickNumbersAdapter.TYPE_SPECIAL);

                    NumberModel currentNumber5 = listPickedNumbers.get(5);
                    currentNumber5.setSelected(true);
                    currentNumber5.setValue(numberSpecial);
                    pickedNumbersAdapter.notifyItemChanged(5);

                    for (int n = 0; n < listNumbersSpecial.size(); n++) {
                        if (listNumbersSpecial.get(n).getValue() == numberSpecial) {
                            listNumbersSpecial.get(n).setSelected(true);
                            numbersAdapter.notifyItemChanged(n);
                            break;
                        }
                    }

                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);

                    setAddButtonVisible(true);
                }
            });
        }

        // Fills slot 4. When there is no special number, this is the last step, so it also shows
        // the add button.
        Animator animator4 = ValueAnimator.ofObject(new ArgbEvaluator(), 0, -1);
        animator4.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                NumberModel currentNumber4 = listPickedNumbers.get(4);
                currentNumber4.setSelected(true);
                currentNumber4.setValue(first5NumbersList.get(4));
                pickedNumbersAdapter.notifyItemChanged(4);

                // Highlights the grid cell whose value matches the drawn number so the grid agrees
                // with the slot.
                for (int n = 0; n < listNumbersRegular.size(); n++) {
                    if (listNumbersRegular.get(n).getValue() == first5NumbersList.get(4)) {
                        listNumbersRegular.get(n).setSelected(true);
                        numbersAdapter.notifyItemChanged(n);
                        break;
                    }
                }

                if (numberSpecial == 0) {
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);

                    setAddButtonVisible(true);
                }
            }
        });

        // Fills slot 3 and highlights its grid cell.
        Animator animator3 = ValueAnimator.ofObject(new ArgbEvaluator(), 0, -1);
        animator3.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                NumberModel currentNumber3 = listPickedNumbers.get(3);
                currentNumber3.setSelected(true);
                currentNumber3.setValue(first5NumbersList.get(3));
                pickedNumbersAdapter.notifyItemChanged(3);

                for (int n = 0; n < listNumbersRegular.size(); n++) {
                    if (listNumbersRegular.get(n).getValue() == first5NumbersList.get(3)) {
                        listNumbersRegular.get(n).setSelected(true);
                        numbersAdapter.notifyItemChanged(n);
                        break;
                    }
                }
            }
        });

        // Fills slot 2 and highlights its grid cell.
        Animator animator2= ValueAnimator.ofObject(new ArgbEvaluator(), 0, -1);
        animator2.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                NumberModel currentNumber2 = listPickedNumbers.get(2);
                currentNumber2.setSelected(true);
                currentNumber2.setValue(first5NumbersList.get(2));
                pickedNumbersAdapter.notifyItemChanged(2);

                for (int n = 0; n < listNumbersRegular.size(); n++) {
                    if (listNumbersRegular.get(n).getValue() == first5NumbersList.get(2)) {
                        listNumbersRegular.get(n).setSelected(true);
                        numbersAdapter.notifyItemChanged(n);
                        break;
                    }
                }
            }
        });

        // Fills slot 1 and highlights its grid cell.
        Animator animator1 = ValueAnimator.ofObject(new ArgbEvaluator(), 0, -1);
        animator1.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                NumberModel currentNumber1 = listPickedNumbers.get(1);
                currentNumber1.setSelected(true);
                currentNumber1.setValue(first5NumbersList.get(1));
                pickedNumbersAdapter.notifyItemChanged(1);

                for (int n = 0; n < listNumbersRegular.size(); n++) {
                    if (listNumbersRegular.get(n).getValue() == first5NumbersList.get(1)) {
                        listNumbersRegular.get(n).setSelected(true);
                        numbersAdapter.notifyItemChanged(n);
                        break;
                    }
                }
            }
        });

        // Fills slot 0 and highlights its grid cell; this step runs first.
        Animator animator0 = ValueAnimator.ofObject(new ArgbEvaluator(), 0, -1);
        animator0.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                NumberModel currentNumber0 = listPickedNumbers.get(0);
                currentNumber0.setSelected(true);
                currentNumber0.setValue(first5NumbersList.get(0));
                pickedNumbersAdapter.notifyItemChanged(0);

                for (int n = 0; n < listNumbersRegular.size(); n++) {
                    if (listNumbersRegular.get(n).getValue() == first5NumbersList.get(0)) {
                        listNumbersRegular.get(n).setSelected(true);
                        numbersAdapter.notifyItemChanged(n);
                        break;
                    }
                }
            }
        });

        // playSequentially starts each step after the previous one ends.
        AnimatorSet animatorSet = new AnimatorSet();
        if (numberSpecial > 0) {
            animatorSet.playSequentially(animator0, animator1, animator2, animator3, animator4, animator5);
        }
        else {
            animatorSet.playSequentially(animator0, animator1, animator2, animator3, animator4);
        }
        // The duration applies to each child. Slot 0 fills after 120 ms, slot 4 after 600 ms, and
        // the special slot after 720 ms.
        animatorSet.setDuration(120);
        animatorSet.start();
    }

    /**
     * The order matters. The slot recycler must exist before initPickedNumbers, which refreshes
     * its adapter. The regular list is populated after the special one so the grid ends up showing
     * regular numbers.
     */
    private void setupViews() {
        mTextToolbarTitle.setText(R.string.create_favorite);
        mImageToolbarTitle.setImageResource(R.drawable.ic_tab_favorite_active);
        mImageToolbarTitle.setVisibility(View.VISIBLE);
        setupPickedNumbersRecycler();
        setupNumbersRecycler();
        initPickedNumbers();
        populateSpecialNumbers();
        populateRegularNumbers();
        mEditFavoriteName.requestFocus();
    }

    /**
     * Rebuilds the slot row: selected regular slots sorted ascending, then empty slots, then the
     * special slot. After that it shows the add button when all slots are filled and hides it
     * otherwise. For example, regular slots 12, empty, 3, empty, 40 with special 7 become 3, 12,
     * 40, empty, empty, 7. With five regular and one special number, six selected slots are
     * needed.
     */
    private void refreshPickedNumbers() {
        //Find list picked numbers, get special number, numbers_selected at the first and numbers_unselected at the end
        NumberModel numberSpecial = null;
        List<NumberModel> listSelected = new ArrayList<>(), listUnselected = new ArrayList<>();

        if (mGame.specialNumbersCount > 0) {
            // The special slot is taken from the end of the list and re-added last, so it never
            // moves during the sort.
            numberSpecial = listPickedNumbers.get(listPickedNumbers.size() - 1);
        }

        for (int i = 0; i < mGame.regularNumbersCount; i++) {
            NumberModel numberModel = listPickedNumbers.get(i);
            if (numberModel.isSelected()) {
                listSelected.add(numberModel);
            }
            else {
                listUnselected.add(numberModel);
            }
        }

        Collections.sort(listSelected, new Comparator<NumberModel>()
        {
            @Override
            public int compare(NumberModel o1, NumberModel o2)
            {
                return Integer.compare(o1.getValue(), o2.getValue());
            }
        });

        // The same list object is cleared and refilled in place, so the adapters and handlers that
        // hold it see the new order.
        listPickedNumbers.clear();
        listPickedNumbers.addAll(listSelected);
        listPickedNumbers.addAll(listUnselected);
        if (numberSpecial != null) {
            listPickedNumbers.add(numberSpecial);
        }

        pickedNumbersAdapter.setNumbers(listPickedNumbers);

        int totalSelectedNumbers = 0;
        for (int i = 0; i < listPickedNumbers.size(); i++) {
            if (listPickedNumbers.get(i).isSelected())
                totalSelectedNumbers++;
        }

        int totalCountRequired = mGame.regularNumbersCount + mGame.specialNumbersCount;
        if (totalSelectedNumbers == totalCountRequired) {
            setAddButtonVisible(true);
        }
        else {
            // The button is hidden only if it is showing, which avoids replaying the hide
            // animation.
            if (mLayButtonAddToFavorite.getVisibility() == View.VISIBLE) {
                setAddButtonVisible(false);
            }
        }
    }

    /**
     * Counts every selected slot in the row, the special slot included.
     */
    private int countPickedRegularNumbers() {
        int count = 0;
        for (int i = 0; i < listPickedNumbers.size(); i++) {
            if (listPickedNumbers.get(i).isSelected())
                count++;
        }

        return count;
    }

    /**
     * Builds the regular cells once from the game's inclusive range, so a range of 1 to 69 gives
     * 69 cells. Later calls only show the existing list again, keeping its selection state.
     */
    private void populateRegularNumbers() {
        if (listNumbersRegular.size() == 0) {
            int start = mGame.getRegularNumbersRange()[0];
            int end = mGame.getRegularNumbersRange()[1];
            for (int i = start; i <= end; i++) {
                NumberModel m = new NumberModel();
                m.setValue(i);
                listNumbersRegular.add(m);
            }
        }

        numbersAdapter.setNumbers(listNumbersRegular, PickNumbersAdapter.TYPE_REGULAR);
    }

    /**
     * Does nothing for games without special numbers; otherwise it builds the special cells once
     * and shows them in the grid.
     */
    private void populateSpecialNumbers() {
        if (mGame.specialNumbersCount > 0) {
            if (listNumbersSpecial.size() == 0) {
                int specialStart = mGame.getSpecialNumbersRange()[0];
                int specialEnd = mGame.getSpecialNumbersRange()[1];
                for (int i = specialStart; i <= specialEnd; i++) {
                    NumberModel m = new NumberModel();
                    m.setValue(i);
                    listNumbersSpecial.add(m);
                }
            }

            numbersAdapter.setNumbers(listNumbersSpecial, PickNumbersAdapter.TYPE_SPECIAL);
        }
    }

    /**
     * Creates one slot per regular number plus one special slot when needed, only on the first
     * call. It then refreshes so the add button state matches.
     */
    private void initPickedNumbers() {
        if (listPickedNumbers.size() == 0) {
            for (int i = 0; i < mGame.regularNumbersCount; i++) {
                listPickedNumbers.add(new NumberModel());
            }

            if (mGame.specialNumbersCount > 0) {
                listPickedNumbers.add(new NumberModel());
            }
        }

        refreshPickedNumbers();
    }

    /**
     * One grid serves both lists. The adapter's type tells the click handler which list the
     * position refers to.
     */
    private void setupNumbersRecycler() {
        numbersAdapter = new PickNumbersAdapter(new PickNumbersAdapter.NumberClickListener()
        {
            @Override
            public void onNumberClick(int position, String type)
            {
                if (type.equalsIgnoreCase(PickNumbersAdapter.TYPE_REGULAR)) {
                    NumberModel numberModel = listNumbersRegular.get(position);
                    // The pick or removal uses the cell's state before the toggle below: an
                    // unselected cell is picked, a selected one is removed.
                    if (!numberModel.isSelected())
                        pickRegularNumber(numberModel.getValue());
                    else
                        removePickedNumber(numberModel.getValue());
                    numberModel.setSelected(!numberModel.isSelected());
                    numbersAdapter.notifyItemChanged(position);

                    // When all regular numbers are picked, the grid switches to the special
                    // numbers.
                    if (countPickedRegularNumbers() == mGame.regularNumbersCount && mGame.specialNumbersCount > 0) {
                        populateSpecialNumbers();
                    }
                }
                else {
                    if (mGame.specialNumbersCount > 0) {
                        NumberModel numberModel = listNumbersSpecial.get(position);
                        if (!numberModel.isSelected()) {
                            NumberModel selectedNumber5 = listPickedNumbers.get(5);
                            // A special number is accepted only when slot 5 is empty or already
                            // holds this value. A different special number has to be cleared
                            // first, and the click is ignored.
                            if (selectedNumber5.getValue() == -1 || selectedNumber5.getValue() == numberModel.getValue()) {
                                pickSpecialNumber(numberModel.getValue());
                            }
                            else {
                                return;
                            }
                        }
                        else {
                            clearPickedSpecialNumber();
                        }

                        numberModel.setSelected(!numberModel.isSelected());

                        // After a special number is picked while fewer than five slots are filled,
                        // the grid switches back to the regular numbers so the user can finish.
                        if (numberModel.isSelected() && countPickedRegularNumbers() < 5) {
                            numbersAdapter.setNumbers(listNumbersRegular, PickNumbersAdapter.TYPE_REGULAR);
                        }
                        else {
                            numbersAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        }, getActivityName());
        // The numbers grid uses eight columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 8);
        rvNumbers.setLayoutManager(gridLayoutManager);
        rvNumbers.setAdapter(numbersAdapter);
    }

    /**
     * Tapping a filled slot removes that pick. It unselects the matching grid cell, switches the
     * grid to that cell's list if another list is showing, and then empties the slot and re-sorts
     * the row.
     */
    private void setupPickedNumbersRecycler() {
        pickedNumbersAdapter = new PickedNumbersAdapter(new PickedNumbersAdapter.PickedNumberClickListener()
        {
            @Override
            public void onNumberClick(int position)
            {
                NumberModel numberModel = listPickedNumbers.get(position);
                int positionNumberUnselected = -1;
                // Positions below 5 are the regular slots; the rest are treated as the special
                // slot.
                if (position < 5) {
                    for (int i = 0; i < listNumbersRegular.size(); i++) {
                        NumberModel n = listNumbersRegular.get(i);
                        if (n.isSelected() && n.getValue() == numberModel.getValue()) {
                            n.setSelected(false);
                            positionNumberUnselected = i;
                            break;
                        }
                    }

                    if (numbersAdapter.getType().equals(PickNumbersAdapter.TYPE_SPECIAL)) {
                        numbersAdapter.setNumbers(listNumbersRegular, PickNumbersAdapter.TYPE_REGULAR);
                    }
                    else {
                        numbersAdapter.notifyItemChanged(positionNumberUnselected);
                    }
                }
                else {
                    //Special
                    for (int i = 0; i < listNumbersSpecial.size(); i++) {
                        NumberModel n = listNumbersSpecial.get(i);
                        if (n.isSelected() && n.getValue() == numberModel.getValue()) {
                            n.setSelected(false);
                            positionNumberUnselected = i;
                            break;
                        }
                    }

                    if (numbersAdapter.getType().equals(PickNumbersAdapter.TYPE_REGULAR)) {
                        numbersAdapter.setNumbers(listNumbersSpecial, PickNumbersAdapter.TYPE_SPECIAL);
                    }
                    else {
                        numbersAdapter.notifyItemChanged(positionNumberUnselected);
                    }
                }

                if (numberModel.isSelected()) {
                    numberModel.setSelected(false);
                    numberModel.setValue(-1);
                }

                refreshPickedNumbers();
            }
        }, getActivityName());
        // The span count equals the total slot count, so all slots sit in one row; mGame must
        // already be loaded.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), mGame.regularNumbersCount + mGame.specialNumbersCount);
        rvPickedNumbers.setLayoutManager(gridLayoutManager);
        rvPickedNumbers.setAdapter(pickedNumbersAdapter);
    }

    private void bindViews() {
        mLayButtonAddToFavorite = findViewById(R.id.lay_button_add_to_favorite);
        mLayIconSeparator = findViewById(R.id.lay_icon_separator);
        mTextToolbarTitle = findViewById(R.id.tv_toolbar_title);
        mTextError = findViewById(R.id.tv_error);
        mButtonAddToFavorite = findViewById(R.id.bt_add_to_favorite);
        mImageButtonBack = findViewById(R.id.bt_toolbar_back);
        mImageToolbarTitle = findViewById(R.id.img_toolbar_title);
        mEditFavoriteName = findViewById(R.id.ed_favorite_name);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        rvPickedNumbers = findViewById(R.id.rvPickedNumber);
        rvNumbers = findViewById(R.id.rvNumbers);
        mNotificationView = findViewById(R.id.view_notification);

        mImageButtonBack.setOnClickListener(this);
        mButtonAddToFavorite.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        // While the add button is showing, the error text follows whether the name is empty.
        // Otherwise the error is left as it is.
        mEditFavoriteName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s == null) {
                    return;
                }

                if (mLayButtonAddToFavorite.getVisibility() == View.VISIBLE) {
                    String text = s.toString();
                    mTextError.setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });

        // The Done key accepts a non-blank name by hiding the error and keyboard and showing the
        // separator. A blank name only shows the error. In both cases the action is consumed.
        mEditFavoriteName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!TextUtils.isEmpty(mEditFavoriteName.getText().toString().trim())) {

                        if (mTextError.getVisibility() == View.VISIBLE)
                            mTextError.setVisibility(View.INVISIBLE);

                        Utils.hideKeyboard(getActivity(), mEditFavoriteName);
                        mEditFavoriteName.clearFocus();

                        mLayIconSeparator.setVisibility(View.VISIBLE);
                    }
                    else {
                        if (mTextError.getVisibility() == View.INVISIBLE) {
                            mTextError.setVisibility(View.VISIBLE);
                        }
                    }

                    handled = true;
                }

                return handled;
            }
        });
    }

    @Override
    public void onDimensions(int height, int keyboardStatus) {
        if (height == 0) {
            if (TextUtils.isEmpty(mEditFavoriteName.getText().toString().trim())) {
                mTextError.setVisibility(View.VISIBLE);
                if (mEditFavoriteName.isCursorVisible()) {
                    mEditFavoriteName.setCursorVisible(false);
                }

                return;
            }

            if (mTextError.getVisibility() == View.VISIBLE)
                mTextError.setVisibility(View.INVISIBLE);

            if (mEditFavoriteName.isCursorVisible()) {
                mEditFavoriteName.setCursorVisible(false);
            }

            if (mLayIconSeparator.getVisibility() == View.GONE)
                mLayIconSeparator.setVisibility(View.VISIBLE);
        }
        else {
            if (!mEditFavoriteName.isCursorVisible()) {
                mEditFavoriteName.setCursorVisible(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        TransitionUtils.applyScaleEnterTransition(this);
    }

    @Override
    public void onClick(View view)
    {
        // Back and add are the only views registered with this listener; add runs the save with
        // duplicate checks on.
        if (view == mImageButtonBack) {
            onBackPressed();
        }
        else if (view == mButtonAddToFavorite) {
            saveFavorite(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The game must be read from the intent before bindViews and setupViews, because both use
        // its counts and ranges.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_favorite);

        ThemeProvider.INSTANCE.applyStatusBarTheme(getActivity(), getActivityName());
        ThemeProvider.INSTANCE.applyScreenNameRecursively(getActivityName(), findViewById(R.id.lay_container));

        mKeyboardHeightProvider = new KeyboardHeightProvider(this);

        if (getIntent() != null) {
            String gameId = getIntent().getStringExtra("GAME_ID");
            mTicketBuyingFor = getIntent().getStringExtra("TICKET_BUYING_FOR");
            mGame = MemCache.getInstance(this).getGame(gameId);
        }

        bindViews();
        setupViews();

        // The keyboard height popup is shown one second after creation, not during onCreate.
        postDelayedTask(1000, new Runnable()
        {
            @Override
            public void run()
            {
                mKeyboardHeightProvider.showPopup();
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // The provider is closed and the lists are released after the views are gone; no handler
        // here runs after this.
        mKeyboardHeightProvider.close();
        mKeyboardHeightProvider = null;
        pickedNumbersAdapter = null;
        numbersAdapter = null;
        listNumbersRegular.clear();
        listNumbersRegular = null;
        listNumbersSpecial.clear();
        listNumbersSpecial = null;
        listPickedNumbers.clear();
        listPickedNumbers = null;
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The observer is removed while paused, so onDimensions only runs while the screen is
        // resumed.
        mKeyboardHeightProvider.setObserver(null);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mKeyboardHeightProvider.setObserver(this);
    }

    /**
     * Pull-to-refresh draws a new random set. The bounds come from the first and last grid values,
     * for example 1 and 69 for a range of 1 to 69. numberSpecial stays 0 for games without special
     * numbers, which tells animatePickedNumbers to skip the special step.
     */
    @Override
    public void onRefresh()
    {
        if (mLayButtonAddToFavorite.getVisibility() == View.VISIBLE) {
            setAddButtonVisible(false);
        }

        //Shuffle the numbers
        List<Integer> listRegular = MidoUtils.pickFiveRandomNumbers(listNumbersRegular.get(0).getValue(), listNumbersRegular.get(listNumbersRegular.size() - 1).getValue(), true);
        int numberSpecial = 0;
        if (mGame.specialNumbersCount > 0) {
            numberSpecial = MidoUtils.randomInt(listNumbersSpecial.get(0).getValue(), listNumbersSpecial.get(listNumbersSpecial.size() - 1).getValue());
        }

        animatePickedNumbers(listRegular, numberSpecial);

        // The spinner is stopped right away; the slots keep filling through the animator chain
        // after this returns.
        swipeRefreshLayout.setRefreshing(false);
    }
}
