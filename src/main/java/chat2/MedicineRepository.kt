/*
 * Wraps patient API calls for medicines and prescriptions as Flowables and caches the returned
 * models locally before handing back ids, counts or suggestions. Most write calls follow one path:
 * call the endpoint, cache the returned model in a new transaction, map it to its id, then apply
 * withIoSchedulers. Adding and updating a medicine also chain applyMkbState with the saved
 * record's id. removeMedicineRecord combines details, diagnosis and access rights, then passes the
 * prescription through three private helper classes that mutate and cache it in turn.
 */
package chat2

import app.realm.cache.cacheModelList
import app.realm.cache.countAllFlowable
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import me.ondoc.data.models.CourseRequestModel
import me.ondoc.data.models.MedRecordAccessModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.MedicamentSuggestionModel
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.data.models.MedicineRequestModel
import me.ondoc.data.models.MkbModel
import me.ondoc.data.models.local.LocalMkbModel
import me.ondoc.data.wrappers.MedicinePrescriptionModelWrapper
import me.ondoc.data.wrappers.MedicinePrescriptionWrapperType
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.MedicationIntakeAction
import org.reactivestreams.Publisher
import app.cache.cacheInNewTransaction

class MedicineRepository(private val endpoints: PatientEndpoints) : MedicineRepository2 {
  override fun searchMedicaments(query: String): Flowable<List<MedicamentSuggestionModel>> {
    return endpoints.getMedicamentSuggestions(20, 0, query).withIoSchedulers()
  }

  /**
   * The offset from countAllFlowable is paired with the prescription page fetched at that offset.
   * cacheModelList turns the pair into a list of prescriptions, and only that list's size is
   * emitted. flatMap issues one request for each emitted offset.
   */
  override fun getMedicineCount(withOffset:Boolean, status: MedicinePrescriptionWrapperType, filter: String?): Flowable<Int> {
    return countAllFlowable(withOffset,MedicinePrescriptionModelWrapper,status).flatMap { offset -> Flowable.just(offset).zipWith(endpoints.getMedicinePrescriptions(offset, status.toType(), filter)) { t1, t2 -> t1 to t2 } }
      .cacheModelList(MedicinePrescriptionModelWrapper, status).map(List<MedicinePrescriptionModel>::size)
      .withIoSchedulers()
  }

  /**
   * Picks the endpoint by action, and any action other than TAKE or DELETE is sent as a skip.
   */
  fun performIntakeAction(
      action: MedicationIntakeAction,
      medicineId: Long,
      timeId: Long
  ): Flowable<MedicinePrescriptionModel> =
      when (action) {
        MedicationIntakeAction.TAKE -> endpoints.takeMedication(medicineId, timeId)
        MedicationIntakeAction.DELETE -> endpoints.deleteMedication(medicineId, timeId)
        else -> endpoints.skipMedication(medicineId, timeId)
      }

  /**
   * doOnNext caches the returned prescription before map emits its id, so the cache already holds
   * the update when a subscriber receives the id.
   */
  override fun logMedicationIntake(
      action: MedicationIntakeAction,
      medicineId: Long,
      timeId: Long
  ): Flowable<Long> =
      performIntakeAction(action, medicineId, timeId)
          .doOnNext { it.cacheInNewTransaction() }
          .map { it.id }
          .withIoSchedulers()

  /**
   * The created model is cached and its id becomes the record id for applyMkbState, whose result
   * is what subscribers receive. If the add call fails, applyMkbState is never called.
   */
  override fun addMedicine(medicine: MedicineRequestModel,mkbModel: LocalMkbModel): Flowable<Long> {
    return endpoints.addMedicine(medicine)
        .map { it.cacheInNewTransaction(); it.id }
        .flatMap { medRecordId ->
          applyMkbState(endpoints, mkbModel, MedRecordType.MEDICINE, medRecordId)
        }
        .map { it }
        .withIoSchedulers()
  }

  override fun addNewMedication(medicineId: Long, dose: Float, hours: Int, minutes: Int, date: String?): Flowable<Long> =
      endpoints.addNewMedication(medicineId, dose, hours, minutes, date)
          .doOnNext { it.cacheInNewTransaction() }
          .map { it.id }
          .withIoSchedulers()

  override fun changeReactionOnMedicament(medicineId: Long, reaction: String): Flowable<Long> =
      endpoints.changeReactionOnMedicament(medicineId, reaction)
          .doOnNext { it.cacheInNewTransaction() }
          .map { it.id }
          .withIoSchedulers()

  /**
   * Each response is replaced by Unit, so subscribers learn only that the call finished.
   */
  override fun deleteMedicine(medicineId: Long): Flowable<Unit> =
      endpoints.deleteMedicine(medicineId).map { Unit }.withIoSchedulers()

  /**
   * Sends the course through updateCourse and emits the id of the cached response.
   */
  override fun addCourse(medicineId: Long, course: CourseRequestModel,mkbModel:LocalMkbModel): Flowable<Long> =
      endpoints.updateCourse(medicineId, course)
          .map { it.cacheInNewTransaction(); it }
          .map { it.id }
          .withIoSchedulers()

  /**
   * Unlike the medicineId argument, the id passed to applyMkbState comes from the updated model
   * the endpoint returned.
   */
  override fun updateMedicine(
          medicineId: Long,
          medicine: MedicineRequestModel,
          mkbModel: LocalMkbModel
  ): Flowable<Long> =
      endpoints.updateMedicine(medicineId, medicine).map { it.cacheInNewTransaction(); it }.flatMap { medRecord ->
          applyMkbState(endpoints, mkbModel, MedRecordType.MEDICINE, medRecord.id)
      }.map { it }.withIoSchedulers()

  override fun postponeMedication(medicineId: Long, seconds: Int, timeId: Long): Flowable<Long> =
      endpoints.postponeMedication(medicineId, seconds, timeId)
          .doOnNext { it.cacheInNewTransaction() }
          .map { it.id }
          .withIoSchedulers()

  /**
   * zip waits for one item from each source. A missing diagnosis becomes an empty MkbModel and a
   * failed access-rights call becomes an empty MedRecordAccessModel, but a failed details call
   * still fails the whole stream. The merged prescription then passes through AccessRightsLoader
   * and is cached with its files before its id is emitted.
   */
  override fun removeMedicineRecord(medicineId: Long, medRecordId: Long): Flowable<Long> =
      Flowable.zip(
              endpoints.getMedicineDetails(medicineId),
              endpoints.getMedRecordMkb(MedRecordType.MEDICINE.toType(), medicineId).defaultIfEmpty(MkbModel()),
              endpoints.getMedAccessRights(medRecordId).onErrorReturnItem(MedRecordAccessModel()),
              MedicationDetailsMerger(medRecordId)::merge
          )
          .flatMap(AccessRightsLoader(medRecordId, this)::invoke)
          .doOnNext(PrescriptionFilesValidator()::invoke)
          .map { it.id }
          .withIoSchedulers()

  /**
   * Mutates the given models in place. The access model's id is set to the requested record id and
   * cached before it is attached, so the cached rights are keyed by recordId rather than by any id
   * the response held.
   */
  private class MedicationDetailsMerger(val recordId: Long) {
    fun merge(medicinePrescriptionModel: MedicinePrescriptionModel, mkb: MkbModel, access: MedRecordAccessModel): MedicinePrescriptionModel {
      medicinePrescriptionModel.mkb = mkb
      access.id = recordId
      access.cacheInNewTransaction()
      medicinePrescriptionModel.access = access
      return medicinePrescriptionModel
    }
  }

  // Without a usable record id, access rights are loaded for the prescription's own medical record.
  private class AccessRightsLoader(
      private val recordId: Long,
      private val repo: MedicineRepository
  ) : (MedicinePrescriptionModel) -> Publisher<MedicinePrescriptionModel> {
    override fun invoke(prescription: MedicinePrescriptionModel): Publisher<MedicinePrescriptionModel> {
      // Example: recordId 5 keeps the rights merged earlier. recordId 0 or 1 refetches them for
      // the prescription's medicalRecordId, using 0 when that is null, and an error there yields
      // an empty access model.
      return if (recordId > 1) {
        Flowable.just(prescription)
      } else {
        repo.endpoints.getMedAccessRights(prescription.medicalRecordId ?: 0L)
            .onErrorReturn { MedRecordAccessModel() }
            .map(AccessAttacher(prescription.medicalRecordId ?: 0L, prescription))
      }
    }

    private class AccessAttacher(
        private val recordId: Long,
        private val prescription: MedicinePrescriptionModel
    ) : (MedRecordAccessModel) -> MedicinePrescriptionModel {
      override fun invoke(access: MedRecordAccessModel): MedicinePrescriptionModel {
        // Overwrites the id as MedicationDetailsMerger does, so the cached rights match the record
        // they were loaded for.
        access.id = recordId
        access.cacheInNewTransaction()
        prescription.access = access
        return prescription
      }
    }
  }

  private class PrescriptionFilesValidator : (MedicinePrescriptionModel) -> Unit {
    /**
     * Caches the prescription and then each attached file, each in its own transaction. A null
     * files list is skipped.
     */
    override fun invoke(value: MedicinePrescriptionModel) {
      value.cacheInNewTransaction()
      value.files?.forEach { it.cacheInNewTransaction() }
    }
  }
}
