/*
 * Looks up a stored file by id and asks the view to download it under its download name. It
 * prefers the original link over the thumbnail.
 */
package app.filedownload

import app.mvp.BasePresenter
import io.realm.defaultRealmLazy
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.getDownloadFileName
import me.ondoc.patient.data.models.getOriginalUri
import me.ondoc.patient.data.models.getThumbUri

class FileDownloadPresenter<View : FileDownloadView> : BasePresenter<View>(), FileDownloadContract<View> {
    private val realm by defaultRealmLazy()

    /**
     * Closes the Realm before the base teardown.
     */
    override fun destroy() {
        realm.close()
        super.destroy()
    }

    fun downloadImage(selectedFileId: Long, restOfFiles: LongArray) {
        // An id with no stored file ends the call without touching the view.
        val fileModel = FileModel.findById(realm, selectedFileId) ?: return
        val isImage = fileModel.type == "image"
        val link = fileModel.getOriginalUri() ?: fileModel.getThumbUri()

        if (link != null) {
            view?.startDownload(fileModel.getDownloadFileName(), link)
        }
    }
}
