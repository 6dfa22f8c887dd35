/*
 * Reduces a loaded list of comments to its size, which is the count emitted downstream.
 */
package chat2

import me.ondoc.data.models.CommentModel

object CommentCountMapper : (List<CommentModel>) -> Int {

    override fun invoke(it: List<CommentModel>): Int {
        return it.size
    }
}
