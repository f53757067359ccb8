/*
 * Builds and shows a debug dialog with two checkboxes and passes their states to a callback when
 * SEND is pressed. buildWalletLoadDialog creates the private CustomView, places it in a
 * MaterialDialog with CANCEL and SEND buttons, and returns the shown dialog. On SEND the callback
 * receives an Object array of two Booleans: the first-load state, then the delete state. Ticking
 * first-load forces delete on and disables it, so SEND with first-load ticked also reports delete
 * as ticked.
 */
package com.quaretix.debug;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaretix.R;
import com.quaretix.databinding.DialogDebugWalletLoadBinding;
import com.quaretix.views.BaseBindingView;

public class MidoDebugWalletLoadDialog {
  public static MaterialDialog buildWalletLoadDialog(Activity activity, final WalletLoadCallback actionCallback) {
    final CustomView customView = new CustomView(activity);
    final MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
    builder.title("Test Wallet Load 1st");
    // The false argument tells MaterialDialogs not to wrap the custom view in a scroll view.
    builder.customView(customView, false);
    builder.negativeText("CANCEL");
    // The empty handler gives CANCEL no side effect here; the wallet callback is not invoked.
    builder.onNegative(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {
      }
    });

    builder.positiveText("SEND");
    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {
        // A null callback is accepted, and SEND then has no effect in this code.
        if (actionCallback != null) {
          // Receivers read by position: index 0 is the first-load box and index 1 is the delete
          // box, both autoboxed to Boolean.
          actionCallback.onConfirm(new Object[]{
              customView.isFirstLoadChecked(), customView.isDeleteChecked()
          });
        }
      }
    });
    return builder.show();
  }

  private static class CustomView extends BaseBindingView<DialogDebugWalletLoadBinding> {

    public CustomView(Context context) {
      this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so the listener is attached whichever constructor is
     * used.
     */
    public CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      mBinding.checkboxIsFirstLoad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // Checking first-load checks delete and disables it, so the user cannot clear delete
          // while first-load is on; unticking first-load re-enables delete but leaves it checked.
          if (isChecked) {
            mBinding.checkboxIsDelete.setChecked(true);
            mBinding.checkboxIsDelete.setEnabled(false);
          } else {
            mBinding.checkboxIsFirstLoad.setChecked(false);
            mBinding.checkboxIsDelete.setEnabled(true);
          }
        }
      });
    }

    @Override
    public int getLayoutId() {
      return R.layout.dialog_debug_wallet_load;
    }

    private boolean isFirstLoadChecked() {
      return mBinding.checkboxIsFirstLoad.isChecked();
    }

    private boolean isDeleteChecked() {
      return mBinding.checkboxIsDelete.isChecked();
    }
  }

  public interface WalletLoadCallback {
    void onConfirm(Object[] data);
  }
}
