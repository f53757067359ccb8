package com.quaretix.generated.callback;

/**
 *  A convenience class to listen to events.
 *
 *       Generated code from Data Binding. Do not modify!
 */
public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

        /**
         *  Listener stub implemented in the class.
         */
        
        
        public interface CheckedChangeListener {
            /**
             *  The callback that is to be executed.
             *  @param sourceId callback identifier,
             *  @param arg0 callback parameter,
             *  @param arg1 callback parameter.
             */
            
            
            void handleCheckedChanged(int sourceId , android.widget.CompoundButton arg0 , boolean arg1);
        }
        /**
         *  Target class with original implementation.
         */
        final CheckedChangeListener mListener;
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
        
        
        public OnCheckedChangeListener(CheckedChangeListener listener, int sourceId) {
            // The listener and id are fixed for the life of this wrapper.
            mListener = listener;
            mSourceId = sourceId;
        }

        /**
         *  {@inheritDoc}.
         */
        @Override
        
        public void onCheckedChanged(android.widget.CompoundButton arg0 , boolean arg1) {
            // arg1 is the new checked state. mSourceId lets one handler tell which bound button
            // changed.
            mListener.handleCheckedChanged(mSourceId, arg0, arg1);
        }
    }
