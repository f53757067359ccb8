package app.callback;

import com.quaretix.api.data.AuditTrailManager;

/**
 * Adds an audit trail manager, which may be null, to the activity.
 */
public interface AuditTrailProvider extends ActivityProvider {
    AuditTrailManager getAuditTrailManager();
}
