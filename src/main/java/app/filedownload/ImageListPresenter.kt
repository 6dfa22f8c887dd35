/*
 * When the view becomes ready, turns the file ids from setIds into (id, uri) pairs and passes them
 * to it. It reads the files from a Realm that is opened lazily and closed on destroy.
 */
package app.filedownload

import app.mvp.BasePresenter
import io.realm.defaultRealmLazy
import me.ondoc.data.models.FileModel
import me.ondoc.patient.data.models.getOriginalUri
import me.ondoc.patient.data.models.getThumbUri

class ImageListPresenter<View : ImageListView> : BasePresenter<View>(), ImageListContract<View> {
    private val realm by defaultRealmLazy()

    /**
     * setIds must run before viewIsReady, or reading this lateinit throws.
     */
    private lateinit var ids: LongArray

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        val allFiles = ids.map { fileId ->
            FileModel.findById(realm, fileId)
        }
        // Keeps only files that are found, have type "image" and have an original or thumbnail.
        // For example, ids [1, 2] with 2 missing yield one pair.
        val docImageFiles = allFiles.filter {
            it != null && it.type == "image" && (it.original != null || it.thumb != null)
        }
        val imagesData = docImageFiles.map {
            // Falls back to an empty string when neither URI helper returns a value.
            val fileUri = it!!.getOriginalUri() ?: it.getThumbUri() ?: ""
            Pair(it.id, fileUri)
        }
        view?.showImages(imagesData)
    }

    override fun setIds(ids: LongArray) {
        this.ids = ids
    }
}
