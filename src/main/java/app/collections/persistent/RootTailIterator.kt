/*
 * Read-only iterator over a root trie followed by a tail array. Indexes below tailOffset(size)
 * come from a TrieIterator sized to that offset. The rest come from tail, at index minus the trie
 * size.
 */
package app.collections.persistent

import util.TrieUtils

internal class RootTailIterator<out T>(
    root: Array<Any?>,
    private val tail: Array<T>,
    index: Int,
    size: Int,
    trieHeight: Int
) : IndexedListIterator<T>(index, size) {

    private val trieIterator: TrieIterator<T>

    init {
        val tailOff = tailOffset(size)
        val trieIndex = TrieUtils.nodeIndex(index, tailOff)
        trieIterator = TrieIterator(
            root,
            trieIndex,
            tailOff,
            trieHeight
        )
    }

    override fun next(): T {
        ensureHasNext()

        return if (trieIterator.hasNext()) {
            index += 1
            trieIterator.next()
        } else {
            tail[index++ - trieIterator.size]
        }
    }

    override fun previous(): T {
        ensureHasPrevious()

        // While index exceeds the trie size the trie iterator stays at its end, so only the tail
        // index moves.
        return if (index > trieIterator.size) {
            tail[--index - trieIterator.size]
        } else {
            index--
            trieIterator.previous()
        }
    }
}
