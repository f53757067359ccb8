package com.quaretix.generated.callback;

/**
 *  A convenience class to listen to events.
 *
 *       Generated code from Data Binding. Do not modify!
 */
public final class OnClickListener implements android.view.View.OnClickListener {

        /**
         *  Listener stub implemented in the class.
         */
        
        
        public interface ClickListener {
            /**
             *  The callback that is to be executed.
             *  @param sourceId callback identifier,
             *  @param arg0 callback parameter.
             */
            
            
            void handleClick(int sourceId , android.view.View arg0);
        }
        /**
         *  Target class with original implementation.
         */
        final ClickListener mListener;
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
        
        
        public OnClickListener(ClickListener listener, int sourceId) {
            // The listener and id are fixed for the life of this wrapper.
            mListener = listener;
            mSourceId = sourceId;
        }

        /**
         *  {@inheritDoc}.
         */
        @Override
        
        public void onClick(android.view.View arg0) {
            // Every click goes to the same handler, tagged with mSourceId to tell the bound views
            // apart.
            mListener.handleClick(mSourceId, arg0);
        }
    }
