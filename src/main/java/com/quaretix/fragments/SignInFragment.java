/*
 * Declares what a sign-in screen fragment must provide: loading state, form field getters, profile
 * image updates and enabling of submit and sign-up. Subclasses implement these abstract methods,
 * and the base adds a theming helper and a letter-only input filter. The filter follows the
 * Android InputFilter contract. Returning null keeps the typed text as is, while returning a
 * shorter sequence replaces it, so characters that are not allowed simply disappear from the
 * field.
 */
package com.quaretix.fragments;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.callback.ImageLoadListener;

import com.quaretix.provider.ThemeProvider;

public abstract class SignInFragment extends BaseFragment {
    /**
     * Built from the runtime class, so each subclass gets its own simple name rather than this
     * abstract class's name.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * Empty default, so subclasses override it only when they react to the keyboard opening or
     * closing.
     */
    public void onKeyboardVisibility(boolean keyboardVisible, int keyboardHeight) {

    }

    /**
     * Needs the content view to be a ViewGroup, because the cast fails otherwise; the theme is
     * applied to that view and its children.
     */
    public void applyTheme(String screenName) {
        ThemeProvider.INSTANCE.applyScreenNameRecursively(screenName, (ViewGroup) getContentView());
    }

    public abstract void showLoading();

    public abstract void showEmailInput();

    public abstract void openSignUpForm();

    public abstract void onKeyboardShown();

    public abstract void setAdultChecked(boolean checked);

    public abstract void setSubmitEnabled(boolean enabled);

    public abstract void setSignUpEnabled(boolean enabled);

    public abstract void setProfileImage(String imageUrl, boolean forceLoad);

    public abstract String getVerificationCode();

    public abstract String getPhoneNumber();

    public abstract String getEmail();

    public abstract String getFullName();

    public abstract void hideLoading();

    public abstract boolean isAdultChecked();

    public abstract void flipProfileImage(String imageUrl, ImageLoadListener imageLoadListener);

    public static class LetterInputFilter implements InputFilter {
        /**
         * The character with code 960 is rejected before the general test. Beyond that, only
         * letters and space characters pass, so digits and punctuation are dropped.
         */
        private boolean _isAllowedCharacter(char c) {
            String character = String.valueOf(c);
            if (character.equals(Character.toString((char)960))) {
                return false;
            }

            return Character.isLetter(c) || Character.isSpaceChar(c);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder filteredStringBuilder = new StringBuilder();
            boolean originalStringUnChanged = true;
            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);
                if (_isAllowedCharacter(currentChar)) {
                    filteredStringBuilder.append(currentChar);
                } else {
                    originalStringUnChanged = false;
                }
            }

            if (!originalStringUnChanged) {
                // Spanned input gets a SpannableString so styling survives; plain input just gets
                // the builder.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(filteredStringBuilder);
                    // Copies spans from source, beginning at start and ending at the filtered
                    // length, onto the new text at offset 0.
                    TextUtils.copySpansFrom((Spanned) source, start, filteredStringBuilder.length(), null, sp, 0);
                    return sp;
                } else {
                    return filteredStringBuilder;
                }
            }

            return null;
        }

    }
}
