package com.quaretix.generated.callback;

/**
 *  A convenience class to listen to events.
 *
 *       Generated code from Data Binding. Do not modify!
 */
public final class OnLongClickListener implements android.view.View.OnLongClickListener {

        /**
         *  Listener stub implemented in the class.
         */
        
        
        public interface LongClickListener {
            /**
             *  The callback that is to be executed.
             *  @param sourceId callback identifier,
             *  @param arg0 callback parameter.
             */
            
            
            boolean handleLongClick(int sourceId , android.view.View arg0);
        }
        /**
         *  Target class with original implementation.
         */
        final LongClickListener mListener;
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
        
        
        public OnLongClickListener(LongClickListener listener, int sourceId) {
            // The listener and id are fixed for the life of this wrapper.
            mListener = listener;
            mSourceId = sourceId;
        }

        /**
         *  {@inheritDoc}.
         */
        @Override
        
        public boolean onLongClick(android.view.View arg0) {
            // The handler's result is returned unchanged. true marks the long click as consumed,
            // so no normal click follows.
            return mListener.handleLongClick(mSourceId, arg0);
        }
    }
