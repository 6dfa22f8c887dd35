/*
 * Defines the view contract that ClinicCallBackPresenter drives. It combines the program,
 * callback, download, error, chat room, chat targets and logout views, and adds two refusal
 * screens.
 */
package app.insurance

import auth.presenter.LogoutAware
import chat.ChatTargetsView
import app.clinic.ui3.CallbackProcessView
import app.clinic.ui3.RenmeRixRoomView
import app.filedownload.FileDownloadView
import insurance.ErrorAwareView
import insurance.InsuranceProgramView

interface InsuranceCertificateView :
    InsuranceProgramView,
    CallbackProcessView,
    FileDownloadView,
    ErrorAwareView,
    RenmeRixRoomView,
    ChatTargetsView,
    LogoutAware {
    /**
     * ClinicCallBackPresenter shows this when no branch grants access, including when no family
     * profile exists.
     */
    fun showNoAccess()
    fun showNotOwnerWarning()
}
