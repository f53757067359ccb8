package com.quaretix.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 *  A convenience class to listen to events.
 *
 *       Generated code from Data Binding. Do not modify!
 */
public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {

        /**
         *  Listener stub implemented in the class.
         */
        
        
        public interface AfterTextChangedListener {
            /**
             *  The callback that is to be executed.
             *  @param sourceId callback identifier,
             *  @param arg0 callback parameter.
             */
            
            
            void handleAfterTextChanged(int sourceId , android.text.Editable arg0);
        }
        /**
         *  Target class with original implementation.
         */
        final AfterTextChangedListener mListener;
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
        
        
        public AfterTextChanged(AfterTextChangedListener listener, int sourceId) {
            // The listener is stored as given. A null listener only fails when the text changes.
            mListener = listener;
            mSourceId = sourceId;
        }

        /**
         *  {@inheritDoc}.
         */
        @Override
        
        public void afterTextChanged(android.text.Editable arg0) {
            // Forwards the edited text together with mSourceId, so one listener can serve several
            // bound views and tell them apart.
            mListener.handleAfterTextChanged(mSourceId, arg0);
        }
    }
