package com.quaretix.generated.callback;

import androidx.databinding.adapters.SeekBarBindingAdapter;

/**
 *  A convenience class to listen to events.
 *
 *       Generated code from Data Binding. Do not modify!
 */
public final class OnProgressChanged implements SeekBarBindingAdapter.OnProgressChanged {

        /**
         *  Listener stub implemented in the class.
         */
        
        
        public interface ProgressChangedListener {
            /**
             *  The callback that is to be executed.
             *  @param sourceId callback identifier,
             *  @param arg0 callback parameter,
             *  @param arg1 callback parameter,
             *  @param arg2 callback parameter.
             */
            
            
            void handleProgressChanged(int sourceId , android.widget.SeekBar arg0 , int arg1 , boolean arg2);
        }
        /**
         *  Target class with original implementation.
         */
        final ProgressChangedListener mListener;
        /**
         *  Callback identifier to be passed to listener as a parameter.
         */
        final int mSourceId;

        /**
         *  Constructor.
         *
         *  @param listener target class containing implementation,
         *  @param sourceId callback identifier.
         */
        
        
        public OnProgressChanged(ProgressChangedListener listener, int sourceId) {
            // The listener and id are fixed for the life of this wrapper.
            mListener = listener;
            mSourceId = sourceId;
        }

        /**
         *  {@inheritDoc}.
         */
        @Override
        
        public void onProgressChanged(android.widget.SeekBar arg0 , int arg1 , boolean arg2) {
            // arg1 is the new progress and arg2 tells whether the user made the change, passed
            // through with mSourceId.
            mListener.handleProgressChanged(mSourceId, arg0, arg1, arg2);
        }
    }
