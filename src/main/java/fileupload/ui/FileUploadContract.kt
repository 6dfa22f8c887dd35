/*
 * Presenter contract for file uploads, bound to a FileUploadView.
 */
package fileupload.ui

import app.mvp.TaggedPresenter

interface FileUploadContract<View: FileUploadView>: TaggedPresenter<View>
