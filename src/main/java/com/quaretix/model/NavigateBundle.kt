package com.quaretix.model

import android.os.Bundle

/**
 * bundle is nullable, so consumers must handle navigation without arguments.
 */
class NavigateBundle(val actionId: Int, val bundle: Bundle?)
