/*
 * Combines the views that the details presenter's delegates need with logout handling. It adds
 * showVerificationRequired, used when a call-back is refused because no phone is verified.
 */
package app.purchase

import auth.presenter.LogoutAware
import app.clinic.ui3.CallbackProcessView as D3CallbackProcessView
import app.clinic.ui3.RenmeRixRoomView as D3RenmeRixRoomView
import galrarel.ProgramDetailsView as D3ProgramDetailsView
import app.filedownload.FileDownloadView

interface ProgramDetailsView : D3ProgramDetailsView,
        FileDownloadView,
        D3RenmeRixRoomView,
        D3CallbackProcessView,
        LogoutAware {
    fun showVerificationRequired()
}
