/*
 * View contract for the add/edit screen. The presenter pushes each draft field through a show
 * method and reports progress and errors through showProgress4. It sends connections already split
 * into a medicine list and a treatment-plan list.
 */
package pelneza

import app.garnezo.presenter.MkbView
import app.garnezo.presenter.RecordClickView
import app.mvp.CaptchaView
import me.ondoc.data.models.ToothModel
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.data.models.local.LocalToothModel

interface PelneZaAddEditView : CaptchaView, MkbView, RecordClickView {
    fun setDorsaLioAvailable(canAdd: Boolean)
    fun showMadeAt(date: Long?)
    fun showMedicineConnections(connections: List<LocalGarneZoRecordModel>)
    fun showTreatmentPlanConnections(connections: List<LocalGarneZoRecordModel>)
    fun showTeeth(teeth: List<ToothModel>)
    fun showConclusion(conclusion: String?)
    /**
     * Called with true when a request starts and with false when it ends; a non-null error means
     * the request failed or the date check did not pass.
     */
    fun showProgress4(isInProgress: Boolean, error: Throwable? = null)
    fun setAddButtonEnabled(canAdd: Boolean)
    fun hideDeleteButton()
    fun showFileSelection(ids: LongArray, selectedId: Long)
    fun clearDoctor()
    fun showClinic(name: String?)
    fun showDoctor(name: String?, surname: String?, patronymic: String?)
    fun clearClinic()
    fun showDiagnosis(diagnosis: String?)
    fun showDate(time: Long?)
    fun showTooth(tooth: LocalToothModel)
    fun showRecommendations(recommendations: String?)
    fun showFiles(images: MutableList<out LocalFileModel>)
    fun showComplaints(complaints: String?)
    fun showAnamnesis(anamnesis: String?)
}
