/*
 * View that shows images as pairs of file id and URI string.
 */
package app.filedownload

import app.mvp.CaptchaView

interface ImageListView : CaptchaView {
    fun showImages(images: List<Pair<Long, String>>)
}
