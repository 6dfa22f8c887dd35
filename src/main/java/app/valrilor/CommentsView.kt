/*
 * View contract for comments: besides list display, it shows a new or edited comment for a record
 * and a selection's files.
 */
package app.valrilor

import app.mvp.ItemListView
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.wrappers.CommentModelWrapper

interface CommentsView : ItemListView<CommentModelWrapper> {
    fun showNewComment(medicalDataId: Long, medRecordType: MedRecordType)
    fun showEditComment(medicalDataId: Long, medRecordType: MedRecordType, commentId: Long)
    /**
     * fileIds holds the comment's file ids, or only selectedId when none are found.
     */
    fun showSelectedFiles(selectedId: Long, fileIds: LongArray)
}
