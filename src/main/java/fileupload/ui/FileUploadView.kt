/*
 * Callbacks for upload progress, failures and each uploaded file's model.
 */
package fileupload.ui

import app.mvp.CaptchaView
import me.ondoc.data.models.FileModel

interface FileUploadView : CaptchaView {
    fun onFileUploadProgress(isInProgress: Boolean, error: Throwable? = null)
    fun showUploadedFile(file: FileModel)
}
