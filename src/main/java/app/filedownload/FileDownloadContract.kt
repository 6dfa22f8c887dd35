/*
 * Presenter contract for views that start a file download; it adds no members.
 */
package app.filedownload

import app.mvp.TaggedPresenter2

interface FileDownloadContract<View : FileDownloadView> : TaggedPresenter2<View>
