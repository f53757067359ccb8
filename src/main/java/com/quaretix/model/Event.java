package com.quaretix.model;

/**
 * A LiveData payload that is handed out once: the first getContentIfNotHandled() returns the
 * content, every later call returns null, so a re-delivered value (e.g. after rotation) is ignored.
 */
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    /**
     * Returns the content whether or not it has been handled.
     */
    public T peekContent() {
        return content;
    }
}
