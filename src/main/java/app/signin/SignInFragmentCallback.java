package app.signin;

import android.view.View;

import com.quaretix.model.SignInView;

/**
 * Told by the sign-in pager when a page view is added and when it is removed.
 */
public interface SignInFragmentCallback {
    void onPageViewAdded(View view, SignInView signInView);

    void onPageViewRemoved(View view, SignInView signInView);
}
