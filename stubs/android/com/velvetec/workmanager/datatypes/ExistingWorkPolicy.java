// Stand-in for the geolocation-compliance SDK's ExistingWorkPolicy (com.velvetec.workmanager: its
// renamed copy of a work scheduler), because that SDK is not served by any registry reachable here.
package com.velvetec.workmanager.datatypes;

/** What to do when named work is enqueued while work of that name is unfinished. */
public enum ExistingWorkPolicy {
    KEEP
}
