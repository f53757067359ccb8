/*
 * Builds one StringItemViewModel per string and tracks one selected position, which items read
 * through isSelected; item clicks go unchanged to onItemSelected.
 */
package com.quaretix.viewmodel

class StringViewModel(
    private val onItemSelected: (Map<String, Any>) -> Unit
) : BaseViewModel() {
    private var items: ArrayList<String>? = null
    private var itemVMs: MutableList<StringItemViewModel>? = null
    private var positionSelected = 0

    private fun isSelected(position: Int): Boolean {
        return position == positionSelected
    }

    private fun onItemCallback(param: Map<String, Any>) {
        onItemSelected.invoke(param)
    }

    /**
     * Rebuilds the items with positions 0 to n-1, reusing the list object; the given list is
     * stored, not copied.
     */
    fun bindingData(items: ArrayList<String>) {
        this.items = items
        if (itemVMs == null) {
            itemVMs = ArrayList()
        } else {
            itemVMs!!.clear()
        }
        var i = 0
        for (item in items) {
            itemVMs!!.add(
                StringItemViewModel(i, item,
                    ::isSelected,
                    ::onItemCallback)
            )
            i++
        }
    }

    fun getItemVM(position: Int): StringItemViewModel? {
        // An unbound list or an out-of-range position gives null; otherwise the items are scanned
        // for a matching position.
        if (itemVMs != null && !itemVMs!!.isEmpty() && position >= 0 && position < itemVMs!!.size) {
            for (itemVM in itemVMs!!) {
                if (itemVM.position == position) {
                    return itemVM
                }
            }
        }
        return null
    }

    fun getItems(): List<String> {
        // Returns a copy, or an empty list before binding or after clear.
        return items?.toList() ?: ArrayList()
    }

    fun clear() {
        if (itemVMs != null) {
            itemVMs!!.clear()
            itemVMs = null
        }
        if (items != null) {
            // This empties the list passed to bindingData, so any caller still holding it sees it
            // cleared.
            items!!.clear()
            items = null
        }
        onCleared()
    }

    /**
     * Items see the change the next time their selected getter is read.
     */
    fun setPositionSelected(positionSelected: Int) {
        this.positionSelected = positionSelected
    }
}
