package com.quaretix.generated.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 *  A convenience class to listen to events.
 *
 *       Generated code from Data Binding. Do not modify!
 */
public final class OnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        /**
         *  Listener stub implemented in the class.
         */
        
        
        public interface RefreshListener {
            /**
             *  The callback that is to be executed.
             *  @param sourceId callback identifier.
             */
            
            
            void handleRefresh(int sourceId);
        }
        /**
         *  Target class with original implementation.
         */
        final RefreshListener mListener;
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
        
        
        public OnRefreshListener(RefreshListener listener, int sourceId) {
            // The listener and id are fixed for the life of this wrapper.
            mListener = listener;
            mSourceId = sourceId;
        }

        /**
         *  {@inheritDoc}.
         */
        @Override
        
        public void onRefresh() {
            // The swipe gives no arguments, so mSourceId is the only way to tell which layout
            // refreshed.
            mListener.handleRefresh(mSourceId);
        }
    }
