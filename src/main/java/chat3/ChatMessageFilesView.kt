/*
 * Declares the view callbacks for listing chat messages and opening their attached files.
 */
package chat3

import app.mvp.ItemListView
import me.ondoc.data.models.ChatMessageModel

interface ChatMessageFilesView : ItemListView<ChatMessageModel> {
    fun showImageGallery(ids: LongArray, selectedId: Long)
    fun showFileDownload(fileName: String, fileUri: String)
}
