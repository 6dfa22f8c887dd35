/*
 * Adapts a document-attachment callback into a view model event: the given document becomes a
 * Reducer OnDocumentRemoved event, wrapped in the view model's OnFileEvent.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditViewModel
import files.state2.Reducer
import attachments.AttachedFilesItem

class FileSelectAction(private val viewModel: ScheduleEditViewModel) : (AttachedFilesItem.DocumentAttachmentModel) -> Unit {
    override fun invoke(uploadedFile: AttachedFilesItem.DocumentAttachmentModel) {
        // The file event is nested inside OnFileEvent because onEvent takes the view model's own
        // event type, not the reducer's.
        viewModel.onEvent(ScheduleEditViewModel.Event.UiEvent.OnFileEvent(Reducer.Event.UiEvent.OnDocumentRemoved(uploadedFile)))
    }
}
