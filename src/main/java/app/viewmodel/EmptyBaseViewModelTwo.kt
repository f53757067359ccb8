/*
 * A second empty BaseViewModel subclass with no members of its own.
 */
package app.viewmodel

import com.quaretix.viewmodel.BaseViewModel

class EmptyBaseViewModelTwo : BaseViewModel(){
}
