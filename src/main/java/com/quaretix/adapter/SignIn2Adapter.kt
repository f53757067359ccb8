/*
 * Shows the sign-in steps as rows of three kinds, picked by each item's type string: code, name
 * and email, or phone for any other type. Each row is created with the gift flag and a theme
 * applied. It is bound to the view model the parent returns for that type. When recycled, its
 * observers are removed.
 */
package com.quaretix.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quaretix.model.SignInModel
import com.quaretix.viewholder.SignInCodeHolder
import com.quaretix.viewholder.SignInNameEmailHolder
import com.quaretix.viewholder.SignInPhoneHolder
import com.quaretix.viewmodel.signin.BaseSignInViewModel
import com.quaretix.viewmodel.signin.CodeItemSignInViewModel
import com.quaretix.viewmodel.signin.NameEmailItemSignInViewModel
import com.quaretix.viewmodel.signin.PhoneItemSignInViewModel

class SignIn2Adapter(
    private val parentVM: BaseSignInViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val objects: ArrayList<SignInModel>,
    private val fromGift: Boolean,
    private val parentTag: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * No bounds check; a position outside the list throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int): SignInModel {
        return objects[position]
    }

    fun refresh() {
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = objects.size

    /**
     * Maps TYPE_CODE to 2, TYPE_NAME_EMAIL to 3 and every other type to 1; onCreateViewHolder and
     * onBindViewHolder rely on these same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        val currentItem = getItem(position)
        return if (currentItem.type == "TYPE_CODE") {
            2
        } else if (currentItem.type == "TYPE_NAME_EMAIL") {
            3
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)
        // The view model is looked up by the item's type string, and the cast below must match the
        // kind chosen for that type, or it throws ClassCastException.
        val vm = parentVM.getItemViewModel(currentItem.type)

        val itemViewType = getItemViewType(position)
        if (itemViewType == 3) {
            if (holder is SignInNameEmailHolder) {
                holder.bind(vm as NameEmailItemSignInViewModel)
            }
        } else if (itemViewType == 2) {
            if (holder is SignInCodeHolder) {
                holder.bindModel(vm as CodeItemSignInViewModel)
            }
        } else {
            if (holder is SignInPhoneHolder) {
                holder.bind(vm as PhoneItemSignInViewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : RecyclerView.ViewHolder {
        val holder = when (viewType) {
            2 -> {
                SignInCodeHolder.create(parent, parentTag, fromGift).applyTheme()
            }
            3 -> {
                // Only the name and email holder receives the lifecycle owner.
                SignInNameEmailHolder.create(lifecycleOwner, parent, parentTag, fromGift).applyTheme()
            }
            else -> {
                SignInPhoneHolder.create(parent, parentTag, fromGift).applyTheme()
            }
        }
        return holder
    }

    /**
     * Each holder kind has its own cleanup call; any other holder passes through with only the
     * default handling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is SignInPhoneHolder) {
            holder.removeObservers()
        } else if (holder is SignInCodeHolder) {
            holder.unregisterObservers()
        } else if (holder is SignInNameEmailHolder) {
            holder.removeObservers()
        }
    }

    companion object
}
