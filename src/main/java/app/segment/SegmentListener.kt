/*
 * Callbacks for moving between segment pages and for the end of an animation.
 */
package app.segment

interface SegmentListener {
    fun onPageChanged(oldPageIndex: Int, newPageIndex: Int)

    fun onAnimationEnd()
}
