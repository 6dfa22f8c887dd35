/*
 * Discards the comment, which turns a comment stream into a Unit stream.
 */
package chat2

import me.ondoc.data.models.CommentModel

object DiscardCommentConsumer : (CommentModel) -> Unit {
    override fun invoke(it: CommentModel) {
    }
}
