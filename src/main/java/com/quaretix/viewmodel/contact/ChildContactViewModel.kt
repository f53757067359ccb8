/*
 * Base for contact screens that reach the shared ContactViewModel through a Supplier given to
 * setSharedVMInterfaces; until that call the getter returns null.
 */
package com.quaretix.viewmodel.contact

import app.callback.Supplier
import com.quaretix.viewmodel.BaseViewModel

open class ChildContactViewModel: BaseViewModel() {
    private var sharedVMInterfaces: Supplier<ContactViewModel>? = null

    fun getSharedVMInterfaces(): Supplier<ContactViewModel>? {
        return sharedVMInterfaces
    }

    fun setSharedVMInterfaces(sharedVMInterfaces: Supplier<ContactViewModel>) {
        this.sharedVMInterfaces = sharedVMInterfaces
    }
}
