/*
 * Adds a file-click event, keyed by comment id and file id, to the Long-keyed selection callbacks.
 */
package comment.ui

import app.widgets.SelectionCallbacks

interface CommentCallbacks : SelectionCallbacks<Long> {
    fun onFileClick(commentId: Long, fileId: Long)
}
