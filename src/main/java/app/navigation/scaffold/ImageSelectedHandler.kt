/*
 * Adapts a file-item action callback into a FilesChanged content event that wraps an ImageRemoved
 * attachment event carrying that action, and dispatches it on the held FormEvent.
 */
package app.navigation.scaffold

import attachments.AttachedFile
import app.booking.state2.FormEvent
import files.state.FileEvent

import kotlin.Unit

class ImageSelectedHandler(
    private val contentEvent: FormEvent
) : (AttachedFile.FileItemAction) -> Unit {

    override fun invoke(image: AttachedFile.FileItemAction) {
        contentEvent.dispatch(
            FormEvent.Event.ContentEvent.FilesChanged(
                FileEvent.UiEvent.Attachment.ImageRemoved(
                    itemAction = image,
                )
            )
        )
    }
}
