/*
 * Callback through which a comment-removal presenter reports progress and an optional error.
 */
package app.comment.edit2

import app.mvp.CaptchaView

interface CommentRemoveView : CaptchaView {

    fun showRemoveProgress(isInProgress: Boolean, error: Throwable? = null)

}
