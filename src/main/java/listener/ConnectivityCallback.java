package listener;

/**
 * Receives the outcome of a network connectivity check.
 */
public interface ConnectivityCallback {
    void onChecked(boolean isConnected);
}
