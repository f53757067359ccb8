package callback;

/**
 * Runs once a dialog, or the animation around it, is done; receives nothing.
 */
public interface DialogCallback2 {
    void onComplete();
}
