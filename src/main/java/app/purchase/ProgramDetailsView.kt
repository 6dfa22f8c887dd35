package app.purchase

import auth.presenter.LogoutAware
import clinicui.D3CallbackProcessView
import clinicui.D3RenmeRixRoomView
import galrarel.D3ProgramDetailsView
import app.filedownload.FileDownloadView

/**
 * Combines the views of all delegates held by ProgramDetailsPresenter so each can drive the same
 * screen.
 */
interface ProgramDetailsView : D3ProgramDetailsView,
        FileDownloadView,
        D3RenmeRixRoomView,
        D3CallbackProcessView,
        LogoutAware {
    /**
     * Shown when a clinic callback request is refused because the phone number is not verified.
     */
    fun showVerificationRequired()
}
