package com.quaretix.generated.callback;

/**
 *  A convenience class to listen to events.
 *
 *       Generated code from Data Binding. Do not modify!
 */
public final class OnEditorActionListener implements android.widget.TextView.OnEditorActionListener {

        /**
         *  Listener stub implemented in the class.
         */
        
        
        public interface EditorActionListener {
            /**
             *  The callback that is to be executed.
             *  @param sourceId callback identifier,
             *  @param arg0 callback parameter,
             *  @param arg1 callback parameter,
             *  @param arg2 callback parameter.
             */
            
            
            boolean handleEditorAction(int sourceId , android.widget.TextView arg0 , int arg1 , android.view.KeyEvent arg2);
        }
        /**
         *  Target class with original implementation.
         */
        final EditorActionListener mListener;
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
        
        
        public OnEditorActionListener(EditorActionListener listener, int sourceId) {
            // The listener and id are fixed for the life of this wrapper.
            mListener = listener;
            mSourceId = sourceId;
        }

        /**
         *  {@inheritDoc}.
         */
        @Override
        
        public boolean onEditorAction(android.widget.TextView arg0 , int arg1 , android.view.KeyEvent arg2) {
            // The handler's result is returned unchanged. true tells the TextView the editor
            // action was consumed, and false lets default handling run.
            return mListener.handleEditorAction(mSourceId, arg0, arg1, arg2);
        }
    }
