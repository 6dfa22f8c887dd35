/*
 * Screen contract that ExaminationPresenter drives. It covers showing each field, showing cleared
 * fields, connection and file lists, validation errors and progress. The presenter also asks it
 * whether the entered links are valid before saving.
 */
package app.examination

import app.garnezo.presenter.MkbView
import app.mvp.CaptchaView
import seldeza.ErrorWithLinks
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalLinkModel
import me.ondoc.data.models.local.LocalGarneZoRecordModel

interface ExaminationView : CaptchaView, MkbView {

    fun showApiError(error: ErrorWithLinks)

    fun showValidationError(type: String)

    /**
     * Called with true when a request starts and with false when it ends, with the error when it
     * fails.
     */
    fun onExaminationProgress(isInProgress: Boolean, error: Throwable? = null)

    fun showExaminationName(examinationName: String?)

    fun showDoctor(name: String?, surname: String?, patronymic: String?)

    fun showClinic(clinicName: String?)

    fun showExaminationDate(examinationReadableDate: String?)

    fun setDorsaLioEnabled(canAdd: Boolean)

    fun showMedicalDirection(medicalDirectionName: String?)

    fun showDiagnosis(diagnosis: String?)

    fun showComplaints(complaints: String?)

    fun showCaseHistory(caseHistory: String?)

    fun showConclusion(conclusion: String?)

    fun showRecommendations(recommendations: String?)

    fun showLinks(links: List<LocalLinkModel>)

    fun showConnections(connections: List<LocalGarneZoRecordModel>)

    fun showFiles(files: List<LocalFileModel>)

    fun refreshConnections()

    fun showDoctorCleared()

    fun showClinicCleared()

    fun showMedicalDirectionCleared()

    /**
     * Only an answer of false blocks a save.
     */
    fun hasValidLinks(): Boolean

    fun showExaminationTime(time: Long?)

    /**
     * ids lists every attached file, and selectedId is the one the user chose.
     */
    fun selectFiles(ids: LongArray?, selectedId: Long)

    fun hideDeleteAction()
}
