/*
 * Declares setters for a node's nullable ThreadSafeHeap owner and its index.
 */
package app.heap

import kotlinx.coroutines.internal.ThreadSafeHeap

interface ThreadSafeHeapNode {
    fun setHeap(heap: ThreadSafeHeap<*>?)
    fun setIndex(index: Int)
}
