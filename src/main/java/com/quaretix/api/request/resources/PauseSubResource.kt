/*
 * Request body carrying one flag saying whether the region changes.
 */
package com.quaretix.api.request.resources

class PauseSubResource(val isChangeRegion: Boolean)
