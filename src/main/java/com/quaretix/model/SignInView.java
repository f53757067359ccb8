/*
 * Wraps a layout resource id. fromLayoutIds builds one wrapper per id, in the order given, and
 * calling it with no ids gives an empty list.
 */
package com.quaretix.model;

import java.util.ArrayList;
import java.util.List;

public class SignInView {
    int layoutId;

    public SignInView() {
    }

    public static List<SignInView> fromLayoutIds(int... layoutIds) {
        List<SignInView> layoutViews = new ArrayList<>();
        for (int id : layoutIds) {
            SignInView layoutView = new SignInView();
            layoutView.setLayoutId(id);
            layoutViews.add(layoutView);
        }
        return layoutViews;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }
}
