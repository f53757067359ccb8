/*
 * Pairs an Intent with the request code it is launched under.
 */
package com.quaretix.model

import android.content.Intent

class IntentBundle(val requestCode: Int, val intent: Intent)
