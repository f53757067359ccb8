/*
 * Lets a signed-in user type a message and send it as a support ticket with a fixed subject, then
 * reports the outcome in a dialog that closes the screen. onCreate wires both buttons and builds
 * the ticket from stored user info, and goes straight back when no user info is stored. The submit
 * handler rejects blank text, then disables itself, shows progress, fills in the ticket and sends
 * it. Both send callbacks hand off to showResultDialog.
 */
package com.quaretix.views.help;

import retrofit2.Call;
import retrofit2.Callback;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.quaretix.R;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.databinding.ActivityAgeVerifyIssueBinding;
import com.quaretix.provider.AndroidBug5497Workaround;
import com.quaretix.services.freshdesk.FreshdeskController;
import com.quaretix.services.freshdesk.Ticket;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import retrofit2.Response;

public class AgeVerificationIssueActivity extends AppCompatActivity {
    private Ticket ticket;
    private ActivityAgeVerifyIssueBinding mBinding;
    private final int PICK_IMAGE = 1;
    private int mHelpType;

    public void setupCloseButton(){
        mBinding.btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setupSubmitButton(){
        mBinding.btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed only for the emptiness check, so input made only of spaces
                // counts as empty; the ticket later gets the untrimmed text.
                String message = mBinding.edMessage.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AgeVerificationIssueActivity.this);
                    builder.setMessage(R.string.contact_support_feedback_is_empty);
                    // The OK button only dismisses the dialog, so submit stays enabled and the
                    // user can type a message and try again.
                    builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                    return;
                }

                // Disabling submit stops a second send while one is in flight. It is never enabled
                // again here, because the result dialog closes the screen.
                mBinding.btSubmit.setEnabled(false);
                mBinding.progressBar.setVisibility(View.VISIBLE);
                ticket.setDescription(mBinding.edMessage.getText().toString());
                ticket.setSubject("Age Verification Issue");

                // A successful response shows the confirmation message. An error status or a
                // thrown failure shows the failure message.
                FreshdeskController.getInstance().sendTicket(ticket, new Callback<Ticket>() {
                    @Override
                    public void onFailure(Call<Ticket> call, Throwable t) {
                        showResultDialog(R.string.menu_sub_help_contact_support_request_failure, R.string.dialog_ok);
                    }

                    @Override
                    public void onResponse(Call<Ticket> call, Response<Ticket> response) {
                        showResultDialog(response.isSuccessful() ? R.string.menu_sub_help_contact_support_confirm
                                : R.string.menu_sub_help_contact_support_request_failure, R.string.dialog_ok);
                    }
                });
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so its button is the only way out, and that button closes
     * the screen. A screen closed before the answer came shows none.
     */
    public void showResultDialog(int messageResId, int buttonResId) {
        if (isFinishing()) {
            return;
        }
        mBinding.progressBar.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(messageResId)
                .setCancelable(false)
                .setPositiveButton(buttonResId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set after finish so that it applies to this screen's closing
        // transition.
        finish();
        overridePendingTransition(R.anim.activity_enter_scale, R.anim.activity_exit_translate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_age_verify_issue);

        AndroidBug5497Workaround.assistActivity(this);

        Intent intent = getIntent();
        // Without the extra, the help type falls back to the contact-support value.
        mHelpType = intent.getIntExtra(ContactSupportActivity.HELP_TYPE, ContactSupportActivity.HELP_TYPE_CONTACT_SUPPORT);

        setupSubmitButton();
        setupCloseButton();

        // The ticket needs the user's name and email. Without stored user info the screen closes
        // at once.
        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(this);
        if (loginResponse != null) {
            ticket = new Ticket(loginResponse.getFullName(), loginResponse.emailAddress);
        } else {
            onBackPressed();
        }
    }
}
