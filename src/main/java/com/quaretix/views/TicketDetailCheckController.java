/*
 * Runs a play, pause and fast-forward control over a seek bar whose 0 to 100 progress maps
 * linearly to an integer thread sleep value. User changes and button presses are reported to one
 * ProgressListener. Pausing saves the current sleep value and drops the bar to 0, and resuming
 * turns the saved value back into a bar position. Once the bar reaches 100, both buttons do
 * nothing. A separate progress bar and label show how many of a total have succeeded.
 */
package com.quaretix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.quaretix.R;
import com.quaretix.databinding.ViewTicketCheckControllerBinding;
import com.quaretix.utils.ALog;

public class TicketDetailCheckController extends BaseBindingView<ViewTicketCheckControllerBinding>
{
    private static final String TAG = TicketDetailCheckController.class.getSimpleName();

    public interface ProgressListener
    {
        void onSeekProgress(int progress, int threadSleep);
        void onFastForward();
        void onPause();
        void onResume();
    }
    /**
     * 1 means playing and 0 means paused; the control starts out playing.
     */
    private int mControlStateMode = 1;
    private float progressScale;
    private float progressOffset;
    private int mThreadSleep;
    private ProgressListener mListener;

    public TicketDetailCheckController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketDetailCheckController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initControls();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_ticket_check_controller;
    }

    private void initControls()
    {
        View btnControlPlayPause = findViewById(R.id.btnControlPlayPause);
        View btnControlFastForward = findViewById(R.id.btnControlFastForward);

        float seekBarCheckingTickets_min = 3.0f;
        float seekBarCheckingTickets_max = 10.0f;
        // maps seek bar progress (0..100) linearly to a thread sleep value
        progressScale = -0.095744684f;
        // The line crosses progress 0 at about 10.29, so after truncation to int, progress 0 gives
        // a sleep of 10, progress 50 gives 5 and progress 100 gives 0.
        progressOffset = seekBarCheckingTickets_max - progressScale * seekBarCheckingTickets_min;

        mBinding.seekBarCheckingTickets.setMax(100);
        mBinding.seekBarCheckingTickets.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                int threadSleep = (int) (progressScale * progress + progressOffset);
                ALog.debugObject(TAG, "onProgressChanged progress=" + progress + " => threadSleep=" + threadSleep);
                // Calls to setProgress from code arrive with fromUser false and are only logged.
                // As a result, pause, resume, fast-forward and seekToThreadSleep never come back
                // as onSeekProgress.
                if (mListener != null && fromUser) {
                    mThreadSleep = threadSleep;
                    mListener.onSeekProgress(progress, threadSleep);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });

        btnControlPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                int progressNow = mBinding.seekBarCheckingTickets.getProgress();
                // At 100 the run counts as finished, so play/pause clicks are ignored.
                if (progressNow >= 100) {
                    ALog.debugObject(TAG, "btnControlPlayPause click: but already DONE");
                    return;
                }
                if (mControlStateMode == 1) {
                    mControlStateMode = 0;
                    // Dropping the bar to 0 is not a user change, so mThreadSleep, taken from the
                    // bar just before, keeps the speed to restore on resume.
                    mThreadSleep = (int) (progressScale * progressNow + progressOffset);
                    mBinding.seekBarCheckingTickets.setProgress(0);
                    if (mListener != null)
                        mListener.onPause();
                } else {
                    mControlStateMode = 1;
                    seekToThreadSleep(mThreadSleep);
                    if (mListener != null)
                        mListener.onResume();
                }
            }
        });
        btnControlFastForward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                int progressNow = mBinding.seekBarCheckingTickets.getProgress();
                if (progressNow >= 100) {
                    ALog.debugObject(TAG, "btnControlFastForward click: but already DONE");
                    return;
                }
                // Jumping to 100 is not reported as a seek. The listener only gets onFastForward,
                // and both buttons ignore any later clicks.
                mBinding.seekBarCheckingTickets.setProgress(100);
                if (mListener != null)
                    mListener.onFastForward();
            }
        });
    }

    public void onCheckingDone()
    {
        //disable seekBar
        ALog.debugObject(TAG, "It seems Scan/Check is Done. Disable seekBarCheckingTickets");
        mBinding.seekBarCheckingTickets.setEnabled(false);
    }

    public boolean isPlaying()
    {
        return mControlStateMode == 1;
    }

    public void updateProgressText(int success, int total)
    {
        mBinding.textViewCheckingTickets.setText(getContext().getString(R.string.tda_checking_tickets_message, success, total));
        // The percentage is truncated to int; for example, 1 success out of 3 gives 33.
        mBinding.progressBar.setProgress((int) ((success * 100.0 / total)));
    }

    public void seekToThreadSleep(int threadSleep)
    {
        mThreadSleep = threadSleep;
        // Reverses the mapping in onProgressChanged. For example, a sleep of 5 gives (5 - 10.287)
        // / -0.0957, about 55.2, truncated to 55, and progress 55 maps back to 5.
        int progress = (int) ((threadSleep - progressOffset) / progressScale);
        ALog.debugObject(TAG, "seekBarCheckingTickets.setProgress() threadSleep=" + threadSleep + " => progress=" + progress);
        mBinding.seekBarCheckingTickets.setProgress(progress);
    }

    public void setBackgroundView(int colorId)
    {
        mBinding.layoutTicketDetailsChecking.setBackgroundColor(colorId);
        mBinding.viewSpaceTop.setVisibility(GONE);
    }

    public void setListener(ProgressListener mListener) {
        this.mListener = mListener;
    }
}
