package com.tormenix.xsb_richEditText.base.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Makes and binds the rows of one item type. */
abstract class ItemViewBinder<T> {
    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder
    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T)
}

/** A list of items of several types, each shown by the binder registered for its class (or a superclass). */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing the list does not notify; callers refresh the adapter themselves.
     */
    var items: List<Any> = emptyList()
    private val binders = mutableListOf<Pair<Class<*>, ItemViewBinder<*>>>()

    /**
     * The first matching class wins, so a subclass must be registered before its superclass.
     */
    fun register(clazz: Class<*>, binder: ItemViewBinder<*>) {
        binders += clazz to binder
    }

    /**
     * An item with no matching class gives -1, and creating its row then throws.
     */
    override fun getItemViewType(position: Int) = binders.indexOfFirst { it.first.isInstance(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        binders[viewType].second.onCreateViewHolder(LayoutInflater.from(parent.context), parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (binders[holder.itemViewType].second as ItemViewBinder<Any>).onBindViewHolder(holder, items[position])
    }

    override fun getItemCount() = items.size
}
