/*
 * An iterator over a node tree that keeps one PathNode per depth in path. Each node offers slots
 * for entries, counted as two per entry, and then children. The iterator always stays on the next
 * available entry: moveToNext walks down to the next level that has entries, or climbs back up
 * when a level runs out. When it climbs past the root, hasMore becomes false.
 */
package app.persistentmap

internal abstract class PersistentIterator<K, V, T>(
        node: Node<K, V>,
        path: Array<PathNode<K, V, T>>

) : Iterator<T> {

    private var hasMore = true
    private var index: Int
    private val path: Array<PathNode<K, V, T>>

    init {
        this.path = path
        // The root takes entryCount × 2 slots, so a node with 3 entries exposes 6.
        this.path[0].reset(node.contents(), node.entryCount() * 2)
        this.index = 0
        // Runs before the first call, so an empty tree reports hasNext false at once.
        moveToNext()
    }

    private fun ensureHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    private fun moveToNext() {
        // The current level still has entries, so nothing needs to move.
        if (path[index].hasNextEntry()) {
            // Path is up-to-date
            return
        }
        var idx = index
        // Works from the current depth back toward the root; idx below 0 means no level has
        // anything left.
        while (-1 < idx) {
            var nextLeafIdx = findNextLeaf(idx)
            // When the current child has no entries, the level moves to its next child and tries
            // once more.
            if (nextLeafIdx == -1 && path[idx].hasNextChild()) {
                path[idx].moveToNextChild()
                nextLeafIdx = findNextLeaf(idx)
            }
            if (nextLeafIdx != -1) {
                index = nextLeafIdx
                return
            }
            if (idx > 0)
                // This level is used up, so the parent steps past it; the level is then reset to
                // empty so that a later reset starts it fresh.
                path[idx - 1].moveToNextChild()
            path[idx].reset(Node.empty().contents(), 0)
            idx--
        }
        hasMore = false
    }

    /**
     * Returns the first depth at or below pathIndex that has a pending entry, or -1. It descends
     * into the current child and resets the next level with that child's slots. It checks a
     * level's own entries before its children.
     */
    private fun findNextLeaf(pathIndex: Int): Int = when {
        path[pathIndex].hasNextEntry() -> pathIndex
        path[pathIndex].hasNextChild() -> {
            val child = path[pathIndex].currentChild()
            // A descent from depth 6 writes path[7], so such trees need at least 8 path levels.
            if (pathIndex == 6) {
                // at the deepest level the whole array is used
                path[pathIndex + 1].reset(child.contents(), child.contents().size)
            } else {
                path[pathIndex + 1].reset(child.contents(), child.entryCount() * 2)
            }
            findNextLeaf(pathIndex + 1)
        }
        else -> -1
    }

    /**
     * Throws NoSuchElementException once iteration has ended.
     */
    val currentKey: K get() {
        ensureHasNext()
        return path[index].currentKey()
    }

    fun getPath(): Array<PathNode<K, V, T>> {
        return path
    }

    override fun hasNext(): Boolean {
        return hasMore
    }

    /**
     * Changes the depth that next and currentKey read from, with no range check.
     */
    fun setIndex(index: Int) {
        this.index = index
    }

    override fun next(): T {
        ensureHasNext()

        val result = path[index].next()
        // Moves ahead right after the read, so hasNext already describes the element after the one
        // returned.
        moveToNext()

        return result
    }
}
