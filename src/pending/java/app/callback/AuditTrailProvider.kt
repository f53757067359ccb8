package app.callback

import com.quaretix.api.data.AuditTrailManager

/**
 * Adds an audit trail manager, which may be null, to the non-null activity.
 */
interface AuditTrailProvider : ActivityProvider {
    val auditTrailManager: AuditTrailManager?
}
