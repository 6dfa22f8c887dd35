/*
 * Presenter contract for an image list whose file ids come from setIds.
 */
package app.filedownload

import app.mvp.TaggedPresenter2

interface ImageListContract<View : ImageListView> : TaggedPresenter2<View> {
    fun setIds(ids: LongArray)
}
