/*
 * Contract for receiving the id of a comment.
 */
package app.valrilor

interface CommentIdSetter {
    fun setCommentId(commentId: Long)
}
