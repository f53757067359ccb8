/*
 * Lets the user pick a state from a searchable list of State objects supplied by CountryProvider.
 * Callers use create and then setup, which builds the adapter, scrolls near the current choice and
 * wires the search field; the constructor only wires the container click and keyboard handling.
 * Typing filters the adapter's list in place. Tapping a row hides the keyboard, dismisses and
 * hands that State to the listener. A global layout listener on the activity content collapses two
 * spacers while the keyboard is visible.
 */
package com.quaretix.dialog;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.databinding.DialogStateUsBinding;
import com.quaretix.databinding.ItemStateBinding;
import com.quaretix.provider.CountryProvider;
import com.quaretix.provider.State;
import com.quaretix.utils.Utils;
import com.quaretix.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.callback.ViewChangeListener;

public class StateUSDialog extends BaseBindingBlurDialog<DialogStateUsBinding> {
    /**
     * Holds the state code passed to setup, or "CA" when setup received an empty code.
     */
    private String mSelectedState;
    /**
     * Read once at construction. setup copies this list, so filtering never changes it.
     */
    private final List<State> mStates = CountryProvider.getInstance().getStates();
    private OnStateSelectedListener mOnStateSelectedListener;

    private StateUSDialog(Activity activity) {
        super(activity, R.style.TransparentPopup);

        // A click on the container outside the list is handled as a dismissal.
        mBinding.layContainer.setOnClickListener(this::onContainerClick);

        View rootView = activity.findViewById(android.R.id.content);
        // Runs on every layout pass of the activity content until the dialog leaves its window,
        // re-checking the keyboard each time.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> adjustSpacingForKeyboard(activity, rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // On attach the listener is removed before it is added again, so it is registered at most
        // once even after the earlier add. On detach it is removed, so the activity's layout
        // passes stop calling into a closed dialog.
        mBinding.layContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
    }

    private void hideKeyboardAndDismiss() {
        // The keyboard is hidden before dismissing, through the search field.
        Utils.hideKeyboard(getContext(), mBinding.edSearch);
        dismiss();
    }

    private void onContainerClick(View v) {
        hideKeyboardAndDismiss();
        if (mOnStateSelectedListener != null) {
            // With no remembered selection the code falls back to "CA".
            if (TextUtils.isEmpty(mSelectedState)) {
                mSelectedState = "CA";
            }
            if (mSelectedState.equals("CA")) {
                // Finds the State object whose code matches and stops at the first match.
                for (State item : mStates) {
                    if (item.code.equals(mSelectedState)) {
                        mOnStateSelectedListener.onStateSelected(item);
                        break;
                    }
                }
            }
        }
    }

    private void adjustSpacingForKeyboard(Activity activity, View rootView) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        Rect visibleSize = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleSize);

        // A visible frame that ends above the bottom of the display is treated as an open
        // keyboard. For example, with a display height of 2000 px and a visible bottom of 1200,
        // 800 > 0, so both spacers collapse to 0. With a bottom of 2000, each spacer gets 96dp.
        if (screenSize.y - visibleSize.bottom > 0) { // keyboard is opened
            mBinding.spaceTop.getLayoutParams().height = 0;
            mBinding.spaceBottom.getLayoutParams().height = 0;
        } else {
            // Converts 96dp to pixels for the current display, for example 288 px at a density of
            // 3.0.
            int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96F, getContext().getResources().getDisplayMetrics());
            mBinding.spaceTop.getLayoutParams().height = spacing;
            mBinding.spaceBottom.getLayoutParams().height = spacing;
        }
    }

    public static StateUSDialog create(Activity activity) {
        return new StateUSDialog(activity);
    }

    private void filterStates(String query, StateAdapter adapter) {
        // The list is rebuilt from the provider on every call, so deleting characters brings back
        // rows that an earlier query removed.
        List<State> allStates = CountryProvider.getInstance().getStates();
        List<State> matchedStates = new ArrayList<>();
        query = query.toLowerCase();
        for (State item : allStates) {
            // Matches a case-insensitive substring of either the code or the name. An empty query
            // matches every item, because contains("") is true. For example, the query "ca" keeps
            // the code "CA" and any name that contains "ca".
            if (item.code.toLowerCase().contains(query) || item.name.toLowerCase().contains(query)) {
                matchedStates.add(item);
            }
        }
        // Replaces the contents of the adapter's own list, which is the copy made in setup.
        adapter.replaceItems(matchedStates);
    }

    public void setup(String selectedState, OnStateSelectedListener listener) {
        this.mOnStateSelectedListener = listener;
        int desiredPosition = 0;
        if (TextUtils.isEmpty(selectedState)) {
            selectedState = "CA";
        }
        mSelectedState = selectedState;
        // A copy is needed because replaceItems clears the adapter's list, and sharing mStates
        // would empty it on the first filter.
        List<State> stateList = new ArrayList<>(mStates);
        if (!TextUtils.isEmpty(selectedState)) {
            // After the loop, desiredPosition is the index of the matching code, or the list size
            // if no code matches.
            for (State item : stateList) {
                if (item.code.equals(selectedState)) {
                    break;
                }
                desiredPosition++;
            }
        }
        // Aims four rows past the match, clamped to the last row. With 50 items, a match at 10
        // gives 14, a match at 47 gives 49, and no match (50) gives 49.
        if (desiredPosition < stateList.size() - 4) {
            desiredPosition += 4;
        } else {
            desiredPosition = stateList.size() - 1;
        }
        StateAdapter adapter = new StateAdapter(stateList, selectedState, getDialogTag());
        adapter.setItemAdapterCallback(new ViewChangeListener() {
            @Override
            public void onViewChanged(View view, int position) {
                hideKeyboardAndDismiss();
                if (mOnStateSelectedListener != null) {
                    // The position refers to the adapter's current list, which may be filtered, so
                    // it resolves the row that was actually tapped.
                    State state = adapter.getItem(position);
                    mOnStateSelectedListener.onStateSelected(state);
                }
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(adapter);
        final int positionScrollTo = desiredPosition;
        // Posted so the scroll runs after the current message, once the RecyclerView has its new
        // layout manager and adapter.
        mBinding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                mBinding.recyclerView.scrollToPosition(positionScrollTo);
            }
        });
        mBinding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs a filter after every edit to the search text.
                filterStates(s.toString(), adapter);
            }
        });
    }

    @Override
    protected String getDialogTag() {
        return StateUSDialog.class.getSimpleName();
    }

    @Override
    public View getContainerView() {
        return mBinding.layContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_state_us;
    }

    /**
     * Binds State rows from a list it owns and changes in place. The highlighted code is fixed
     * when the adapter is created.
     */
    private static class StateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ViewChangeListener mItemAdapterCallback;
        private final List<State> mObjects;
        private final String mParentTag;
        private final String mSelectedState;

        private StateAdapter(List<State> objects, String selectedState, String parentTag) {
            this.mObjects = objects;
            this.mSelectedState = selectedState;
            this.mParentTag = parentTag;
        }

        private State getItem(int position) {
            return mObjects.get(position);
        }

        private void replaceItems(List<State> objects) {
            mObjects.clear();
            mObjects.addAll(objects);
            notifyDataSetChanged();
        }

        private void setItemAdapterCallback(ViewChangeListener callback) {
            this.mItemAdapterCallback = callback;
        }

        @Override
        public int getItemCount() {
            return mObjects.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            State model = getItem(position);
            ((StateHolder) holder).bindState(model, mSelectedState);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            StateHolder holder = StateHolder.create(parent, mParentTag);
            // Each holder gets the callback when it is created, so the callback must be set before
            // any rows exist. setup does this before setAdapter.
            holder.setClickCallback(mItemAdapterCallback);
            return holder;
        }
    }

    private static class StateHolder extends BaseViewHolder<ItemStateBinding> implements View.OnClickListener {
        private ViewChangeListener mItemAdapterCallback;

        private StateHolder(View view, String parentTag) {
            super(view, parentTag);
            mBinding.textView.setOnClickListener(this);
        }

        /**
         * A row reads "name (code)". setSelected runs on every bind, so a recycled row does not
         * keep a stale highlight.
         */
        private void bindState(State model, String selectedState) {
            String itemName = String.format("%s (%s)", model.name, model.code);
            mBinding.textView.setText(itemName);
            mBinding.textView.setSelected(model.code.equals(selectedState));
        }

        private static StateHolder create(ViewGroup parent, String parentTag) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_state, parent, false);
            return new StateHolder(itemView, parentTag);
        }

        private void setClickCallback(ViewChangeListener callback) {
            this.mItemAdapterCallback = callback;
        }

        @Override
        public void onClick(View v) {
            if (v == mBinding.textView) {
                if (mItemAdapterCallback != null) {
                    // Reports the holder's current adapter position, which the dialog's callback
                    // uses to look up the State.
                    mItemAdapterCallback.onViewChanged(v, getBindingAdapterPosition());
                }
            }
        }
    }

    public interface OnStateSelectedListener {
        void onStateSelected(State state);
    }
}
