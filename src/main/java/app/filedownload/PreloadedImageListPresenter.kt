/*
 * Shows gallery images given at construction as id–uri pairs once the view is ready. setIds does
 * nothing here, because the list is fixed by the constructor.
 */
package app.filedownload

import app.mvp.BasePresenter
import app.navigation7.Navigator

class PreloadedImageListPresenter<View : ImageListView>(
        private val imageFiles: List<Navigator.Screen.Gallery.Image>
) : BasePresenter<View>(), ImageListContract<View> {
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        view?.showImages(imageFiles.map {
            it.id to it.uri
        })
    }

    override fun setIds(ids: LongArray) {
    }
}
