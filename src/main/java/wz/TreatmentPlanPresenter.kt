/*
 * Loads a treatment plan record and fills its screen. The model comes from Realm by record id. On
 * load, clinic and specialization details go into stateMap as appointment tags, and fillView
 * pushes every field to the view. Editing, comments and appointments are gated by the model's
 * access flags, the user's access level and the JSON config. The completion flag saved in fillView
 * later drives updateCompletionButton.
 */
package wz

import appointment.AppointmentTags
import chat2.PatientClinicsApi
import io.realm.Realm
import io.reactivex.Flowable
import app.garnezo.presenter.MedRecordContract
import app.garnezo.presenter.MedRecordPresenter
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.TreatmentPlanModel
import me.ondoc.data.models.TreatmentPlanState
import me.ondoc.patient.data.models.MedRecordConsultationType
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import app.rx.SubscriptionManager
import app.user.UserIdSource
import java.util.Date

class TreatmentPlanPresenter<View : TreatmentPlanScreenView>(
  userLoggedIdProvider: UserIdSource,
  private val usecases: PatientClinicsApi,
  processor: SubscriptionManager
) : MedRecordPresenter<TreatmentPlanModel, View>(userLoggedIdProvider, processor), MedRecordContract<View> {

  private var isCompleted = false
  /**
   * Read once at construction, so later config changes do not affect this presenter.
   */
  private val commentsEnabled: Boolean = getJsonConfig().isTreatmentPlanCommentsEnabled

  override fun getRecordType(): MedRecordType = MedRecordType.TREATMENT_PLAN

  override fun fetchDetails(medicalDataId: Long, medicalRecordId: Long): Flowable<Long> {
    return usecases.addMedicalRecord(medicalDataId, medicalRecordId)
  }

  /**
   * With a loaded model this returns all its file ids, which may be empty; without a model only
   * the selected id is returned.
   */
  override fun collectFileIds(selectedFileId: Long): LongArray {
    return currentModel?.files?.map { it.id }?.toLongArray() ?: longArrayOf(selectedFileId)
  }

  override fun isAppointmentAvailable(): Boolean {
    val clinic = currentModel?.clinic
    return clinic != null && clinic.isAllowAppointment == true && getJsonConfig().isShowAppointmentInGarnezo
  }

  /**
   * Writes the tags into stateMap after the base handling; each tag is skipped when its clinic,
   * alias or name is null.
   */
  override fun onModelLoaded(model: TreatmentPlanModel) {
    super.onModelLoaded(model)

    stateMap.apply {
      model.clinic?.let {
        AppointmentTags.setClinicId(this, it.id)
      }

      model.specialization?.let {
        it.alias?.let { alias ->
          AppointmentTags.setSpecializationAlias(this, alias)
        }
      }
      model.specialization?.let {
        it.name?.let { name ->
          AppointmentTags.setAppointmentFirstSubjectName(this, name)
        }
      }
    }
  }

  override fun loadModel(realm: Realm, medicalDataId: Long): TreatmentPlanModel? {
    return TreatmentPlanModel.findById(realm, medicalDataId) as TreatmentPlanModel?
  }

  fun isCommentsEnabled(): Boolean {
    return commentsEnabled
  }

  /**
   * Uses the completion state from the most recent fillView, so it passes true only while that
   * plan was not completed.
   */
  fun updateCompletionButton() {
    getView()?.showCompletionButton(!isCompleted)
  }

  override fun fillView(view: View, model: TreatmentPlanModel, userPolicy: FamilyUserModel?) {
    // Editing needs both the record's edit permission and the "edit" access level; a null policy
    // disables it.
    view.setEditable(model.access?.isCanEdit == true && userPolicy?.medicalDataAccessLevel == "edit")
    view.setCommentsEnabled(isCommentsEnabled() && model.access?.isCanComment == true)

    isCompleted = model.isCompleted
    val expiredTime = model.expiredTime

    // Completion wins over deadlines. A null deadline means no deadline. Otherwise the current
    // epoch millis are compared with expiredTime; e.g. a deadline of 1000 checked at 2000 gives
    // EXPIRED. The edit flag is false only for the "view" level, so a null policy still allows it.
    if (model.isCompleted) {
      view.setPlanState(TreatmentPlanState.COMPLETED, model.completedTime, userPolicy?.medicalDataAccessLevel != "view")
    } else if (expiredTime == null) {
      view.setPlanState(TreatmentPlanState.NO_DEADLINE, null, userPolicy?.medicalDataAccessLevel != "view")
    } else if (Date().time > expiredTime) {
      view.setPlanState(TreatmentPlanState.EXPIRED, expiredTime, userPolicy?.medicalDataAccessLevel != "view")
    } else {
      view.setPlanState(TreatmentPlanState.ACTIVE, expiredTime, userPolicy?.medicalDataAccessLevel != "view")
    }

    view.setTitle(model.name)
    // A missing type falls back to the consultation type.
    view.setConsultationType(model.type ?: MedRecordConsultationType.CONSULTATION.toType(), model.about)
    view.setSource(model.source)
    view.setDate(model.creationTime)

    val issuerClinic = model.issuerClinic
    val issuerDoctor = model.issuerDoctor

    // The issuer section is shown when at least one of clinic or doctor is present.
    view.showIssuerInfo(issuerClinic != null || issuerDoctor != null)
    view.setClinic(issuerClinic?.let { MiniClinicViewModel(it) })
    view.setDoctor(issuerDoctor?.let { MiniDoctorViewModel(it) })

    val clinic = model.clinic
    val doctor = model.doctor

    view.showAppointmentInfo(clinic != null || doctor != null)
    // Clinic booking also needs the config flag, while doctor booking needs only the "edit" access
    // level.
    view.showClinicAppointment(
      clinic?.let { MiniClinicViewModel(it) },
      getJsonConfig().isShowAppointmentInGarnezo && userPolicy?.medicalDataAccessLevel == "edit"
    )
    view.showDoctorAppointment(
      doctor?.let { MiniDoctorViewModel(it) },
      userPolicy?.medicalDataAccessLevel == "edit"
    )

    view.setMkbName(model.mkb?.complexTitle)
    view.setDiagnosis(model.diagnosis)
    view.setDigitalSignature(model.digitalSignature)
    view.setPurpose(model.purpose)
    view.setRecommendations(model.recommendations)
    // Null files become an empty list, so the view always gets a list.
    view.setFiles(model.files ?: emptyList())
  }
}
