package callback;

/**
 * Receives the advance type (e.g. "CURRENT_ONLY") picked in the change-draw popup.
 */
public interface ChangeDrawListener {
    void onChangeDrawSelected(String advanceType);
}
