package com.quaretix.views.swipe;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the open or closed state of recycled SwipeRevealLayout rows by an id of the item they
 * show, so a row keeps its state when it is rebound or the screen is recreated.
 */
public class ViewBinderHelper {
    private static final String BUNDLE_KEY = "ViewBinderHelper_states";

    private final Map<String, Boolean> mOpenStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> mLayouts = new HashMap<>();
    private boolean mOpenOnlyOne;

    // With true, opening one row closes every other bound row.
    public void setOpenOnlyOne(boolean openOnlyOne) {
        mOpenOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout layout, String id) {
        // A recycled layout stops standing for the item it showed before.
        mLayouts.values().remove(layout);
        mLayouts.put(id, layout);
        if (Boolean.TRUE.equals(mOpenStates.get(id))) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeRevealLayout view) {
                mOpenStates.put(id, true);
                if (mOpenOnlyOne) {
                    for (Map.Entry<String, SwipeRevealLayout> entry : mLayouts.entrySet()) {
                        if (!entry.getKey().equals(id)) {
                            mOpenStates.put(entry.getKey(), false);
                            entry.getValue().close(true);
                        }
                    }
                }
            }

            @Override
            public void onClosed(SwipeRevealLayout view) {
                mOpenStates.put(id, false);
            }
        });
    }

    public void saveStates(Bundle outState) {
        Bundle states = new Bundle();
        for (Map.Entry<String, Boolean> entry : mOpenStates.entrySet()) {
            states.putBoolean(entry.getKey(), entry.getValue());
        }
        outState.putBundle(BUNDLE_KEY, states);
    }

    // Takes the states saved by saveStates; a first start (no saved state) keeps every row closed.
    public void restoreStates(Bundle savedInstanceState) {
        Bundle states = savedInstanceState != null ? savedInstanceState.getBundle(BUNDLE_KEY) : null;
        if (states != null) {
            for (String id : states.keySet()) {
                mOpenStates.put(id, states.getBoolean(id));
            }
        }
    }
}
