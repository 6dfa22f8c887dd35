/*
 * Adapts an image-item callback into a view model event: the given item becomes a Reducer
 * OnImageRemoved event inside OnFileEvent.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditViewModel
import files.state2.Reducer
import attachments.AttachedFile

class ImagePickAction(private val viewModel: ScheduleEditViewModel) : (AttachedFile.FileItemAction) -> Unit {
    override fun invoke(image: AttachedFile.FileItemAction) {
        viewModel.onEvent(ScheduleEditViewModel.Event.UiEvent.OnFileEvent(Reducer.Event.UiEvent.OnImageRemoved(image)))
    }
}
