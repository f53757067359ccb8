package app.callback;

import com.quaretix.BaseActivity;

/**
 * Exposes the hosting activity. Implementations return null when the host is not a BaseActivity.
 */
public interface ActivityProvider {
    BaseActivity getBaseActivity();
}
