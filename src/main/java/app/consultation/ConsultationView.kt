/*
 * Callbacks the consultation presenter drives. The show methods render single fields, lists and
 * pickers, the clear methods blank a selection, and onConsultationProgress reports busy state. A
 * false flag with no error means the operation finished; a non-null error carries a failure,
 * including the visit-date validation error.
 */
package app.consultation

import app.garnezo.presenter.MkbView
import app.mvp.CaptchaView
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalGarneZoRecordModel

interface ConsultationView : CaptchaView, MkbView {
  fun onConsultationProgress(isInProgress: Boolean, error: Throwable? = null)
  fun showMadeAt(date: Long?)
  fun showClinic(name: String?)
  fun showSpecialization(specializationName: String?)
  fun showDoctor(name: String?, surname: String?, patronymic: String?)
  fun showDiagnosis(diagnosis: String?)
  fun showConclusion(objectively: String?)
  fun showRecommendations(recommendations: String?)
  fun showCaseHistory(caseHistory: String?)
  fun showComplaints(complaints: String?)
  fun showFiles(images: List<LocalFileModel>)
  fun showDorsaLio(connections: List<LocalGarneZoRecordModel>)
  fun showMedicines(connections: List<LocalGarneZoRecordModel>)
  fun showFileChooser(ids: LongArray, selectedId: Long)
  fun showDatePicker(time: Long?)
  fun setAddButtonsEnabled(canAdd: Boolean)
  fun setDorsaLioAvailable(canAdd: Boolean)
  fun hideDeleteButton()

  fun openDoctorProfile(doctorId: Long)

  /**
   * Receives a key string such as "doctor_empty".
   */
  fun showValidationError(type: String)

  fun clearDoctor()
  fun clearSpecialization()
  fun clearClinic()
}
