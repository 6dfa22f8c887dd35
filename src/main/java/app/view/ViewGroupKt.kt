/*
 * Walks a ViewGroup's views: children lazily through a live index-based iterator that can remove,
 * or all descendants depth-first, with each parent yielded before its children.
 */
package app.view

import android.view.View
import android.view.ViewGroup

fun ViewGroup.childrenSequence(): Sequence<View> {
    val group = this
    return Sequence { group.childIterator() }
}

fun ViewGroup.descendants(): Sequence<View> {
    return sequence {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            yield(child)
            if (child is ViewGroup) {
                yieldAll(child.descendants())
            }
        }
    }
}

fun ViewGroup.childIterator() = object : MutableIterator<View> {

    private var index = 0

    override fun hasNext() = index < childCount

    override fun next(): View {
        return getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        // Steps back so the removed view's successor, now shifted into that index, comes next.
        removeViewAt(--index)
    }
}
