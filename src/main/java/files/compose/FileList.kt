/*
 * Shows attached files in Compose by hosting a view-based RecyclerView with an AttachmentsAdapter.
 * Add, remove and click events go to the caller's lambdas. Without a click lambda, a click
 * downloads the file through a FileDownloader built from the hosting activity.
 */
package files.compose

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.media.picker.FileDownloader
import attachment.ui.ActivityFileDelegate
import attachment.ui.AttachmentsAdapter
import attachments.AttachedFile.FileItemAction
import attachments.AttachedFilesItem
import attachments.AttachedFilesItem.DocumentAttachmentModel
import attachments.FileAttachment
import me.ondoc.patient.libs.files.databinding.LayoutRecyclerViewBinding

@Composable
fun FileListBlock(
    fileItems: List<AttachedFilesItem>,
    onAddNewFileClicked: () -> Unit = {},
    onImageRemoved: (FileItemAction) -> Unit = {},
    onDocumentRemoved: (DocumentAttachmentModel) -> Unit = {},
    onFileClicked: ((FileAttachment) -> Unit)? = null,
) {
    // The downloader is built only when no custom click handler is given, so on each composition
    // exactly one of fileDelegate and onFileClicked is non-null.
    val fileDelegate = if (onFileClicked == null) {
        // The cast throws if the composition's context is not an Activity.
        val activity: Activity = LocalContext.current as Activity
        val activityFileDelegate = remember { ActivityFileDelegate(activity) }
        // With no keys, the downloader is created once and kept across recompositions.
        remember {
            FileDownloader(R.string.app_name, activity, activityFileDelegate)
        }
    } else null

    AndroidViewBinding(
        factory = LayoutRecyclerViewBinding::inflate,
        modifier = Modifier.padding(bottom = 16.dp)
    ) {
        // A new adapter is built and given the current fileItems each time this update block runs.
        val adapter = AttachmentsAdapter(
            isMicroView = false,
            onAddNewFileClicked = onAddNewFileClicked,
            onFileClicked = onClick@{ fileAttachment ->
                // Default handler downloads the file; otherwise the custom listener is used
                fileDelegate?.let { downloader ->
                    val url = fileAttachment.fileUri ?: return@onClick
                    // A file without a uri is skipped by the return above and never reaches the
                    // custom listener.
                    downloader.startDownload(fileAttachment.fileName, url, "Счёт")
                    // The non-null Unit keeps the elvis fallback from running, so onFileClicked is
                    // called only when fileDelegate is null.
                    Unit
                } ?: (onFileClicked
                    ?: error("Either custom file click listener must be applied or default handler used"))(fileAttachment)
            },
            onImageRemoved = onImageRemoved,
            onDocumentRemoved = onDocumentRemoved,
        )
        recyclerView.adapter = adapter
        adapter.submitList(fileItems)
    }
}
