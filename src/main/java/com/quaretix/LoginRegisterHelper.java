/*
 * Builds the sign-up terms text as one spannable string with three bold, tappable phrases. Each
 * phrase opens TermsPrivacyActivity with its URL from AndroidApp and its own string as the title.
 * The class also sets a check icon by email validity. Spans are placed by summing the lengths of
 * the pieces in the order they are appended.
 */
package com.quaretix;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaretix.utils.MidoClickableSpan;
import com.quaretix.utils.MidoUtils;

public final class LoginRegisterHelper {
    /**
     * All three spans capture enableClick, so with false the phrases still look like links but
     * taps do nothing. The text is the prefix, a newline, terms, a comma and space, privacy, a
     * newline, the "and" word, a space and affiliation.
     */
    public static void setupTermsText(Activity activity, TextView textView, boolean enableClick) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        SpannableStringBuilder termsPrefix = new SpannableStringBuilder(activity.getString(R.string.login_terms));
        SpannableStringBuilder termsText = new SpannableStringBuilder(activity.getString(R.string.login_terms_2));
        SpannableStringBuilder privacyText = new SpannableStringBuilder(activity.getString(R.string.login_terms_3));
        SpannableStringBuilder affiliationText = new SpannableStringBuilder(activity.getString(R.string.login_terms_4));
        SpannableStringBuilder separator = new SpannableStringBuilder(", ");
        SpannableStringBuilder andText = new SpannableStringBuilder(activity.getString(R.string.login_and));
        // Style 1 is Typeface.BOLD. Each phrase gets its own StyleSpan because setting the same
        // span object again would move it rather than add a second copy.
        StyleSpan termsBold = new StyleSpan(1);
        StyleSpan privacyBold = new StyleSpan(1);
        StyleSpan affiliationBold = new StyleSpan(1);
        // Each span draws in grey8 and, when enabled, reads its URL from AndroidApp only at tap
        // time.
        MidoClickableSpan termsSpan = new MidoClickableSpan(activity, R.color.grey8) {
            @Override
            public void onClick(View view) {
                if (enableClick) {
                    String termsAndConditionsUrl = AndroidApp.getInstance().getTermsAndConditionsUrl();
                    Intent intent = new Intent(activity, TermsPrivacyActivity.class);
                    intent.putExtra("url", termsAndConditionsUrl);
                    intent.putExtra("title", activity.getString(R.string.login_terms_2));
                    activity.startActivity(intent);
                }
            }
        };
        MidoClickableSpan privacySpan = new MidoClickableSpan(activity, R.color.grey8) {
            @Override
            public void onClick(View view) {
                if (enableClick) {
                    String privacyPolicyUrl = AndroidApp.getInstance().getPrivacyPolicyUrl();
                    Intent intent = new Intent(activity, TermsPrivacyActivity.class);
                    intent.putExtra("url", privacyPolicyUrl);
                    intent.putExtra("title", activity.getString(R.string.login_terms_3));
                    activity.startActivity(intent);
                }
            }
        };
        MidoClickableSpan affiliationSpan = new MidoClickableSpan(activity, R.color.grey8) {
            @Override
            public void onClick(View view) {
                if (enableClick) {
                    String stateLotteryAffiliationUrl = AndroidApp.getInstance().getStateLotteryAffiliationUrl();
                    Intent intent = new Intent(activity, TermsPrivacyActivity.class);
                    intent.putExtra("url", stateLotteryAffiliationUrl);
                    intent.putExtra("title", activity.getString(R.string.login_terms_4));
                    activity.startActivity(intent);
                }
            }
        };
        result.append(termsPrefix).append("\n").append(termsText).append(separator).append(privacyText).append("\n").append(andText).append(" ").append(affiliationText);
        // Offsets skip the prefix and its newline. With a 10-character prefix and a 5-character
        // terms phrase, the bold covers indexes 11 to 15 (end 16 is exclusive). Flag 18 is
        // SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge takes the span.
        result.setSpan(termsBold, termsPrefix.length() + 1, termsPrefix.length() + termsText.length() + 1, 18);
        // The privacy start adds the terms length and the 2-character separator; with the lengths
        // above it begins at index 18.
        result.setSpan(privacyBold, termsPrefix.length() + 1 + termsText.length() + separator.length(), termsPrefix.length() + 1 + termsText.length() + separator.length() + privacyText.length(), 18);
        result.setSpan(affiliationBold, termsPrefix.length() + 1 + termsText.length() + separator.length() + privacyText.length() + andText.length() + 1, termsPrefix.length() + 1 + termsText.length() + separator.length() + privacyText.length() + andText.length() + 1 + affiliationText.length() + 1, 18);
        // The clickable spans start at the same offsets as the bold spans.
        result.setSpan(termsSpan, termsPrefix.length() + 1, termsPrefix.length() + termsText.length() + 1, 18);
        result.setSpan(privacySpan, termsPrefix.length() + 1 + termsText.length() + separator.length(), termsPrefix.length() + 1 + termsText.length() + separator.length() + privacyText.length() + 1, 18);
        result.setSpan(affiliationSpan, termsPrefix.length() + 1 + termsText.length() + separator.length() + privacyText.length() + andText.length() + 1, termsPrefix.length() + 1 + termsText.length() + separator.length() + privacyText.length() + andText.length() + 1 + affiliationText.length() + 1, 18);
        // LinkMovementMethod makes the clickable spans respond to taps; grey3 is the highlight
        // shown on a pressed link.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ContextCompat.getColor(activity, R.color.grey3));
        textView.setText(result);
    }

    /**
     * Delegates to updateCheckIcon, which also tests the text as an email.
     */
    public static void updateEmailCheckIcon(EditText editText, ImageView imageView) {
        updateCheckIcon(editText, imageView);
    }

    public static void updateCheckIcon(EditText editText, ImageView imageView) {
        // Shows a green check for text MidoUtils accepts as an email and a grey one otherwise,
        // evaluated afresh on every call.
        if (MidoUtils.isValidEmail(editText.getText().toString())) {
            imageView.setImageResource(R.drawable.form_check_green);
        } else {
            imageView.setImageResource(R.drawable.form_check_gray);
        }
    }
}
