/*
 * Callbacks the edit presenter uses to draw a comment's text, mood, date and files, switch edit
 * mode and file adding, and report request progress or an error.
 */
package app.comment.edit2

import app.mvp.CaptchaView
import me.ondoc.data.models.local.LocalFileModel

interface CommentEditView : CaptchaView {

    fun showFiles(files: List<LocalFileModel>)

    fun onAddEditCommentProgress(isInProgress: Boolean, error: Throwable? = null)

    fun setInEditMode(isInEdit: Boolean)

    fun setAddFileEnabled(canAdd: Boolean)

    fun showText(text: String?)

    fun showMood(mood: String?)

    fun showCommentDate(commentDate: Long)

    fun showMadeAt(dateTime: Long)

}
