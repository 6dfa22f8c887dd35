/*
 * Callbacks the treatment plan form presenter uses to render its draft. Show methods receive
 * nullable values read from the draft, and clear methods follow the presenter blanking an issuer
 * or target. onTreatmentPlanProgress brackets a save or update, with an error on failure.
 * showExpiredTime and showExpiredDate both receive the draft's expiry value; the presenter calls
 * showExpiredTime only on an explicit request.
 */
package treatmentplan2

import app.mvp.CaptchaView
import app.garnezo.presenter.MkbView
import me.ondoc.data.models.TreatmentPlanType
import me.ondoc.data.models.local.LocalFileModel

interface TreatmentPlanFormView : CaptchaView, MkbView {

    fun onTreatmentPlanProgress(isInProgress: Boolean, error: Throwable? = null)

    fun onSaveComplete()

    fun clearIssuerDoctor()

    fun clearIssuerClinic()

    fun showIssuerDoctor(name: String?, surname: String?, patronymic: String?)

    fun showIssuerClinic(clinicName: String?)

    fun setName(name: String?)

    fun showType(type: TreatmentPlanType)

    fun clearTargetClinic()

    fun clearTargetDoctor()

    fun showTargetDoctor(name: String?, surname: String?, patronymic: String?)

    fun showTargetClinic(clinicName: String?)

    fun showExpiredTime(time: Long?)

    fun showExpiredDate(date: Long?)

    fun showPurpose(purpose: String?)

    fun showDiagnosis(diagnosis: String?)

    fun showRecommendations(recommendations: String?)

    fun showFileList(list: List<LocalFileModel>)

    fun showSelectedFile(fileIds: LongArray, fileId: Long)

    fun hideDeleteButton()

    fun showAbout(about: String?)

    fun showDiagnosticsScreen()

    fun showConsultationScreen()

    /**
     * Receives the id emitted by the save or update request.
     */
    fun showCreatedId(id: Long)
}
