/*
 * Keeps one loading dialog for the whole process behind static methods. showWithMessage creates
 * the dialog or reuses it for the calling activity, sets or hides the message, and shows it.
 * dismissInstance closes the dialog and drops the reference, and isInstanceShowing reports whether
 * it is up.
 */
package com.quaretix.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.quaretix.R;
import com.quaretix.databinding.DialogLoadingBinding;

public class LoadingDialog extends BaseBindingDialog<DialogLoadingBinding>
{
    /**
     * One dialog is shared by all callers. It stays tied to the activity it was created with
     * until dismissInstance clears it or another activity shows it.
     */
    private static LoadingDialog mInstance;

    public static void dismissInstance()
    {
        // The reference is cleared even when the dialog is not showing, so the next show builds a
        // fresh one.
        if(mInstance != null)
        {
            if(mInstance.isShowing())
                mInstance.dismiss();

            mInstance = null;
        }
    }

    private static void createInstance(Activity activity)
    {
        // An existing instance is reused only for the activity it was created with.
        if(mInstance == null || mInstance.getOwnerActivity() != activity)
        {
            synchronized (LoadingDialog.class)
            {
                // The old dialog is dismissed only while its owner activity is alive, because
                // dismissing a dialog whose activity window is gone can throw.
                if(mInstance != null && mInstance.isShowing() && mInstance.getOwnerActivity() != null
                        && !mInstance.getOwnerActivity().isDestroyed())
                    mInstance.dismiss();
                mInstance = new LoadingDialog(activity);
                // Records the owner so later calls can tell whether the instance belongs to their
                // activity.
                mInstance.setOwnerActivity(activity);
            }
        }
    }

    public LoadingDialog(Activity context)
    {
        this(context, R.style.TransparentPopup);
    }

    public LoadingDialog(Activity context, int style)
    {
        super(context, style);
        // Back press does not close it; only dismissInstance or a direct dismiss does.
        setCancelable(false);
    }

    public static boolean isInstanceShowing()
    {
        return mInstance != null && mInstance.isShowing();
    }

    public static void show(Activity context)
    {
        // An empty message makes showWithMessage hide the message line.
        showWithMessage(context, "");
    }

    public static void showWithMessage(Activity context, String message)
    {
        // Showing a dialog for a finishing or destroyed activity fails with a bad window token, so
        // such calls return without doing anything.
        if(context.isFinishing())
            return;

        if(context.isDestroyed())
            return;

        createInstance(context);
        if(!TextUtils.isEmpty(message))
        {
            mInstance.mBinding.tvMessage.setText(message);
            mInstance.mBinding.tvMessage.setVisibility(View.VISIBLE);
        }
        else
        {
            mInstance.mBinding.tvMessage.setVisibility(View.GONE);
        }

        // Show
        if(!mInstance.isShowing())
            mInstance.show();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_loading;
    }
}
