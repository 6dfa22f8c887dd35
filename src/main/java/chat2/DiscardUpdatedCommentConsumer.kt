/*
 * Discards the updated comment, which turns the update stream into a Unit stream.
 */
package chat2

import me.ondoc.data.models.CommentModel

object DiscardUpdatedCommentConsumer : (CommentModel) -> Unit {

    override fun invoke(it: CommentModel) {
    }
}
