/*
 * View that starts downloading a file from its name and URI.
 */
package app.filedownload

import app.mvp.CaptchaView

interface FileDownloadView : CaptchaView {
    fun startDownload(fileName: String, fileUri: String)
}
