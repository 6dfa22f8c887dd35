/*
 * Edits one consultation record held in memory and saves it through FileUploadHost as either a
 * create or an update call. A medicalDataId of -1 means create mode; any other id makes
 * viewIsReady load the stored ConsultationModel from Realm on first start. Setters change the
 * working model and mostly echo the change to the view. Saving validates madeAt, shows progress
 * and subscribes this presenter, so onComplete or showError ends the progress. The model survives
 * through getState and restoreState, and destroy closes the Realm.
 */
package app.consultation

import analytics.Analytics
import app.bootstrap.AppInjector
import app.datetime.DateTimeHelper
import app.garnezo.presenter.MkbPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import app.socket2.CardFieldErrors
import chat2.FileUploadHost
import seldeza.ApiException2
import seldeza.DefaultErrorHolder
import io.realm.Realm
import io.realm.RealmList
import io.realm.f1_2
import java.util.Date
import me.ondoc.data.models.ConsultationModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.data.models.SpecializationModel
import me.ondoc.data.models.TreatmentPlanListModel
import me.ondoc.data.models.TreatmentPlanModel
import me.ondoc.data.models.local.LocalConsultationModel
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.data.models.local.LocalMkbModel
import me.ondoc.platform.config.FeaturesConfig

class ConsultationPresenter<View : ConsultationView>(
	private val usecases: FileUploadHost,
	processor: SubscriptionManager
) : MkbPresenter<View, Unit>(processor), ConsultationPresenterContract<View> {

	/**
	 * Resolved on first use through dbRealm; destroy closes it.
	 */
	private val realm: Lazy<Realm> = f1_2.b()
	private val features: Lazy<FeaturesConfig> = lazy { AppInjector.getFeaturesConfigLazy() }

	private val featuresConfig: FeaturesConfig
		get() = features.value

	/**
	 * Working copy of the record, replaced as a whole by viewIsReady in edit mode and by
	 * restoreState.
	 */
	private var consultation = LocalConsultationModel()
	/**
	 * Must be set through setMedicalDataId before viewIsReady, or edit mode cannot load the stored
	 * record.
	 */
	private var medicalDataId = -1L

	/**
	 * Gives null rather than an empty list, so the use-case call receives null when no files are
	 * attached.
	 */
	private val fileIds: List<Long>?
		get() = if (consultation.files.isNullOrEmpty()) null
		else consultation.files.map(LocalFileModel::id)

	private val dbRealm: Realm
		get() = realm.value

	private val isCreateMode: Boolean
		get() = medicalDataId == -1L

	/**
	 * madeAt counts as missing when it is null or -1. The failure reaches the view through
	 * onConsultationProgress(false, error) with a visit-date-empty field error.
	 */
	private fun validateMadeAt(): Boolean {
		val withMadeAt = consultation.madeAt != null && consultation.madeAt != -1L
		val view = view
		if (withMadeAt) {
			return true
		}
		view?.onConsultationProgress(false, ApiException2(CardFieldErrors.visitDateEmpty(DefaultErrorHolder)))
		return false
	}

	override fun showError(error: Throwable) {
		view?.onConsultationProgress(false, error)
	}

	/**
	 * Turns progress on and re-attaches this presenter to the observable tracked under
	 * observableId.
	 */
	override fun subscribe2() {
		view?.onConsultationProgress(true)
		subscribeWith(observableId, this)
	}

	/**
	 * Duplicates are detected with contains, and the connections view refreshes only when
	 * something was added.
	 */
	fun addConnection(connect: LocalGarneZoRecordModel) {
		if (consultation.connections.contains(connect)) return
		consultation.connections.add(connect)
		updateConnectionsView()
	}

	fun createConsultation() {
		if (!validateMadeAt()) return

		view?.onConsultationProgress(true)
		// Connections are reduced to their ids, and files become null when none are attached.
		addSubscription(
				subscribeTo(
						usecases.addConsultation(
								DateTimeHelper.formatIsoDateTimeMillis(consultation.madeAt ?: Date().time)!!,
								consultation.clinicId,
								consultation.doctorId,
								consultation.specializationId,
								consultation.diagnosis,
								consultation.conclusion,
								consultation.caseHistory,
								consultation.complaints,
								consultation.recommendations,
								fileIds,
								selectedMkb,
								consultation.connections.map(LocalGarneZoRecordModel::id)
						),
						this
				)
		)

		// Tracked right after subscribing, whatever the call's outcome.
		Analytics.track("Note create", mapOf("note type" to "Консультация"))
	}

	fun addFile(file: FileModel) {
		val fileModel = LocalFileModel(file)
		// Files whose id is -1 are skipped; new files go to index 0, so the newest comes first.
		if (fileModel.id == -1L) return
		if (consultation.files.contains(fileModel)) return
		consultation.files.add(0, fileModel)
		view?.showFiles(consultation.files)
	}

	/**
	 * Removes the first file with the given id; an unknown id changes nothing and triggers no view
	 * update.
	 */
	fun removeFile(file: Long) {
		consultation.files.find { it.id == file }?.let {
			consultation.files.remove(it)
			view?.showFiles(consultation.files)
		}
	}

	fun updateConsultation() {
		if (!validateMadeAt()) return

		view?.onConsultationProgress(true)
		// Same payload as createConsultation, plus medicalDataId as the consultation id.
		addSubscription(
				subscribeTo(
						usecases.updateConsultation(
								consultationId = medicalDataId,
								madeAt = DateTimeHelper.formatIsoDateTimeMillis(consultation.madeAt ?: Date().time)!!,
								clinic = consultation.clinicId,
								doctor = consultation.doctorId,
								specialization = consultation.specializationId,
								diagnosis = consultation.diagnosis,
								conclusion = consultation.conclusion,
								caseHistory = consultation.caseHistory,
								complaints = consultation.complaints,
								recommendations = consultation.recommendations,
								files = fileIds,
								mkbModel = selectedMkb,
								connections = consultation.connections.map(LocalGarneZoRecordModel::id)
						),
						this
				)
		)

		Analytics.track("Note edit", mapOf("note type" to "Консультация"))
	}

	/**
	 * Replaces the cached doctor's specializations inside a Realm transaction, creating a doctor
	 * with only the id if none is stored, then selects the first specialization. Nothing happens
	 * without a doctorId. With an empty list the doctor is saved with no specializations and the
	 * selection stays as it was. On any error the transaction is cancelled and the exception is
	 * rethrown, so no selection happens.
	 */
	fun updateDoctorSpecializations(specializations: List<Pair<Long, String>>) {
		consultation.doctorId?.let { docId ->
			var doctor = DoctorModel.findById(dbRealm, docId)
			val transactionRealm = dbRealm
			try {
				transactionRealm.beginTransaction()
				if (doctor != null) {
					doctor.specializations?.clear()
				} else {
					doctor = DoctorModel().apply {
						id = docId
						this.specializations = RealmList()
					}
				}
				for ((specId, specName) in specializations) {
					val specialization = SpecializationModel().apply {
						id = specId
						name = specName
					}
					doctor.specializations?.add(specialization)
				}
				transactionRealm.copyToRealmOrUpdate(doctor)
				transactionRealm.commitTransaction()
			} catch (e: Throwable) {
				if (transactionRealm.isInTransaction) {
					transactionRealm.cancelTransaction()
				}
				throw e
			}
			specializations.firstOrNull()?.let(::selectSpecialization)
		}
	}

	fun clearClinic() {
		consultation.clinicId = null
		consultation.clinicName = null
		view?.clearClinic()
	}

	fun clearDoctor() {
		consultation.doctorId = null
		consultation.doctorName = null
		consultation.doctorSurname = null
		consultation.doctorPatronymic = null
		// Without a view this returns before clearSpecialization, so the specialization stays in
		// the model.
		val view = view ?: return
		view.clearDoctor()
		clearSpecialization()
	}

	fun clearSpecialization() {
		consultation.specializationId = null
		consultation.specializationName = null
		view?.clearSpecialization()
	}

	/**
	 * These three add methods look the record up in Realm by id, wrap it and add it as a
	 * connection; an unknown id does nothing.
	 */
	fun addMedicine(medicamentListId: Long) {
		MedicinePrescriptionModel.findById(dbRealm, medicamentListId)
				?.let(::LocalGarneZoRecordModel)
				?.let(::addConnection)
	}

	fun addTreatmentPlanList(treatmentPlanListId: Long) {
		TreatmentPlanListModel.findById(dbRealm, treatmentPlanListId)
				?.let(::LocalGarneZoRecordModel)
				?.let(::addConnection)
	}

	fun addTreatmentPlan(treatmentPlanId: Long) {
		TreatmentPlanModel.findById(dbRealm, treatmentPlanId)
				?.let(::LocalGarneZoRecordModel)
				?.let(::addConnection)
	}

	override fun destroy() {
		dbRealm.close()
		super.destroy()
	}

	fun removeConnection(model: LocalGarneZoRecordModel) {
		if (consultation.connections.contains(model)) {
			consultation.connections.remove(model)
			updateConnectionsView()
		}
	}

	/**
	 * Chooses the create or the update call from isCreateMode.
	 */
	fun saveConsultation() =
			if (isCreateMode) createConsultation()
			else updateConsultation()

	/**
	 * The result is Unit; completion arrives through onComplete.
	 */
	override fun onNext(result: Unit) {}

	/**
	 * Stores the working model under CONSULTATION_OUT_STATE, where restoreState reads it back.
	 */
	override fun getState(): HashMap<String, Any?> = super.getState().apply {
		put(CONSULTATION_OUT_STATE, consultation)
	}

	override fun getTag(): String = super<ConsultationPresenterContract>.getTag()

	fun setCaseHistory(caseHistory: String?) {
		consultation.caseHistory = caseHistory
	}

	/**
	 * Takes the clinic id and name from the pair and shows the name.
	 */
	fun ixbeDex(clinic: Pair<Long, String>) {
		consultation.clinicId = clinic.first
		consultation.clinicName = clinic.second
		view?.showClinic(consultation.clinicName)
	}

	fun setComplaints(complaints: String?) {
		consultation.complaints = complaints
	}

	fun setConclusion(conclusion: String?) {
		consultation.conclusion = conclusion
	}

	fun setDiagnosis(diagnosis: String?) {
		consultation.diagnosis = diagnosis
	}

	/**
	 * The triple holds name, surname and patronymic, in that order.
	 */
	fun selectDoctor(doctor: Pair<Long, Triple<String, String, String>>) {
		consultation.doctorId = doctor.first
		consultation.doctorName = doctor.second.first
		consultation.doctorSurname = doctor.second.second
		consultation.doctorPatronymic = doctor.second.third
		view?.showDoctor(consultation.doctorName, consultation.doctorSurname, consultation.doctorPatronymic)
	}

	fun setRecommendations(recommendations: String?) {
		consultation.recommendations = recommendations
	}

	fun selectSpecialization(specialization: Pair<Long, String>) {
		consultation.specializationId = specialization.first
		consultation.specializationName = specialization.second
		view?.showSpecialization(consultation.specializationName)
	}

	override fun onComplete() {
		super.onComplete()
		view?.onConsultationProgress(false)
	}

	fun setMadeAt(date: Long) {
		consultation.madeAt = date
		view?.showMadeAt(consultation.madeAt)
	}

	fun pickDate() {
		view?.showDatePicker(consultation.madeAt)
	}

	/**
	 * Collects the ids of the attached files in order and opens the chooser only when at least one
	 * file exists.
	 */
	fun selectFile(selectedId: Long) {
		val selected = LongArray(consultation.files.size) { consultation.files[it].id }
		if (selected.isNotEmpty()) {
			view?.showFileChooser(selected, selectedId)
		}
	}

	override fun restoreState(savedState: Map<String, Any?>?) {
		super.restoreState(savedState)
		savedState?.let {
			consultation = it[CONSULTATION_OUT_STATE] as LocalConsultationModel
		}
	}

	/**
	 * A doctorId that is null or -1 leads to the "doctor_empty" validation error instead of the
	 * profile.
	 */
	fun openDoctor() {
		consultation.doctorId?.takeIf { it != -1L }?.let {
			view?.openDoctorProfile(it)
		} ?: view?.showValidationError("doctor_empty")
	}

	override fun setMedicalDataId(id: Long) {
		medicalDataId = id
	}

	/**
	 * Treatment-plan connections go to showDorsaLio and medicine connections to showMedicines;
	 * connections of any other type appear in neither list.
	 */
	fun updateConnectionsView() {
		val view = view ?: return
		view.showDorsaLio(consultation.connections.filter { it.type == MedRecordType.TREATMENT_PLAN.medRecordServerSideType })
		view.showMedicines(consultation.connections.filter { it.type == MedRecordType.MEDICINE.medRecordServerSideType })
	}

	/**
	 * On first start in edit mode this loads the stored record and returns without rendering if it
	 * is missing. Every call then pushes all fields to the view, so a view that attaches again
	 * gets the current state.
	 */
	override fun viewIsReady(firstStart: Boolean) {
		super.viewIsReady(firstStart)

		if (firstStart && !isCreateMode) {
			val model = ConsultationModel.findById(dbRealm, medicalDataId) ?: return
			consultation = LocalConsultationModel(model)
			selectedMkb = LocalMkbModel(model.mkb)
		}

		val view = view ?: return

		view.run {
			showClinic(consultation.clinicName)
			showDoctor(consultation.doctorName, consultation.doctorSurname, consultation.doctorPatronymic)
			showSpecialization(consultation.specializationName)
			showMadeAt(consultation.madeAt)
			setMkbName(selectedMkb.mkbName)
			showDiagnosis(consultation.diagnosis)
			showComplaints(consultation.complaints)
			showCaseHistory(consultation.caseHistory)
			showConclusion(consultation.conclusion)
			showRecommendations(consultation.recommendations)
			setDorsaLioAvailable(featuresConfig.dorsaLio)
			setAddButtonsEnabled(true)
			updateConnectionsView()
			showFiles(consultation.files)

			// The delete button is hidden when the model's canDelete flag is false.
			if (!consultation.canDelete) hideDeleteButton()
		}
	}

	companion object {
		const val CONSULTATION_OUT_STATE = "CONSULTATION_OUT_STATE"
	}
}
