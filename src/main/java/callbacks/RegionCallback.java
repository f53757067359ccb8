package callbacks;

/**
 * Called when the region-dependent data has been loaded again.
 */
public interface RegionCallback {
    void onDone();
}
