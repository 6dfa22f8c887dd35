/*
 * Holds the image-list delegate for the gallery screen.
 */
package app.attachments

import app.filedownload.ImageListContract
import app.filedownload.ImageListPresenter
import app.filedownload.PreloadedImageListPresenter
import app.mvp.DelegatingPresenter
import app.navigation7.Navigator
import app.filedownload.ImageListView

class ImagesPresenter(imageFiles: List<Navigator.Screen.Gallery.Image>?) : DelegatingPresenter<Any>() {

    /**
     * A non-null list, even an empty one, gives the preloaded presenter; null gives
     * ImageListPresenter.
     */
    val imageViewerDelegate: ImageListContract<ImageListView> =
        if (imageFiles !== null) {
            PreloadedImageListPresenter(imageFiles)
        }
        else {
            ImageListPresenter()
        }

}
