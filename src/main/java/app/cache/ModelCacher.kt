/*
 * Sends every cacheable model to the routine that writes it into Realm, with wrappers that either
 * open their own write transaction or join one the caller already holds. cacheInNewTransaction
 * opens the default realm, begins a transaction, hands the model to cacheModel and commits.
 * cacheModel chooses a per-type mapper, cacher or Realm extension by runtime type, and otherwise
 * falls back to the model's own cache method. The cacheOrNull variants let nullable child
 * references pass through, so the per-type cachers can cache nested models in the same realm and
 * transaction. The top-level functions only forward to the object, so callers can use receiver or
 * plain-call forms.
 */
package app.cache

import io.realm.CacheableRealmObject
import io.realm.Realm
import io.realm.getDefaultRealm

import me.ondoc.data.models.SymeVexUserModel
import me.ondoc.data.models.AppointmentModel
import me.ondoc.data.models.AuthorModel
import me.ondoc.data.models.CampaignModel
import me.ondoc.data.models.CertificateDoctorOnlineModel
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.data.models.ClinicBranchModel
import me.ondoc.data.models.ClinicGroupModel
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.ClinicNotificationModel
import me.ondoc.data.models.ClinicSystemChatNotificationModel
import me.ondoc.data.models.ClinicTransactionModel
import me.ondoc.data.models.ClinicUserRelationsModel
import me.ondoc.data.models.ConsultationModel
import me.ondoc.data.models.PelneZaModel
import me.ondoc.data.models.DigitalSignatureModel
import me.ondoc.data.models.DoctorClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.GalraRelOptionModel
import me.ondoc.data.models.GalraRelOptionWithLimitModel
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.FeedModel
import me.ondoc.data.models.FeedServiceNotificationModel
import me.ondoc.data.models.cacheFeedServiceNotificationModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.InsuranceActivatedProgramModel
import me.ondoc.data.models.InsuranceCertificateModel
import me.ondoc.data.models.InsuranceProgramModel
import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.data.models.MedicalSurveyModel
import me.ondoc.data.models.MedicalSurveySessionModel
import me.ondoc.data.models.NewChatMessageNotificationModel
import me.ondoc.data.models.NewsModel
import me.ondoc.data.models.NoteModel
import me.ondoc.data.models.OfferModel
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.PressureVeltaRoModel
import me.ondoc.data.models.ProgramClinicGroupModel
import me.ondoc.data.models.ProgramModel
import me.ondoc.data.models.ProgramOptionsModel
import me.ondoc.data.models.ReviewModel
import me.ondoc.data.models.SpecializationSelroTixModel
import me.ondoc.data.models.SpecializationModel
import me.ondoc.data.models.SpecializationServiceModel
import me.ondoc.data.models.SurveyAdditionInfoModel
import me.ondoc.data.models.SurveyQuestionModel
import me.ondoc.data.models.SurveySessionModel
import me.ondoc.data.models.WeightVeltaRoModel

@Suppress("NAME_SHADOWING")
object ModelCacher {
    /**
     * Owns the whole write for one model: it opens the realm, runs the transaction and releases
     * the realm before returning the cached result.
     */
    fun <Model : CacheableRealmObject> cacheInNewTransaction(
        model: Model
    ): Model {
        // use closes the realm when the block ends, on a normal return or on a throw, so each call
        // opens and releases its own instance.
        return getDefaultRealm().use { realm ->
            try {
                // The transaction is opened before cacheModel runs because every branch of
                // cacheModel writes through this realm.
                realm.beginTransaction()
                // The commit runs only after cacheModel returns, so a failure anywhere during
                // caching leaves nothing committed.
                cacheModel(realm, model).also {
                    realm.commitTransaction()
                }
            } catch (exception: Throwable) {
                // Cancelling is skipped when no transaction is open, for example when
                // beginTransaction itself failed.
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                // The failure is rethrown after the rollback so callers still see it; catching
                // Throwable means errors as well as exceptions trigger the rollback.
                throw exception
            }
        }
    }

    /**
     * Writes through realm, so it expects an open write transaction such as the one
     * cacheInNewTransaction provides. The when checks types in the listed order and takes the
     * first match, so a model matching two listed classes goes to the earlier branch; any type not
     * listed falls back to the model's own cache(realm).
     */
    fun <Model : CacheableRealmObject> cacheModel(realm: Realm, model: Model): Model {
        // The unchecked cast back to Model is erased at runtime, so a branch returning a different
        // type would only fail later, where the caller uses the result.
        return when (model) {
            is FileModel -> {
                // Files, feeds, doctors, family users, events, specialization services and the
                // option models use dedicated mappers, while notes, news, offers, appointments,
                // users and notifications use the cacher objects; the remaining listed types use
                // Realm extension copies.
                FileMapper.copyFileToRealm(realm, model)
            }
            is FeedModel -> FeedMapper.copyFeedToRealm(realm, model)
            is NoteModel -> NoteCacher.cacheNote(realm, model)
            is NewsModel -> NewsCacher.cacheNews(realm, model)
            is EventModel -> DirectionEventMapper.copyEventToRealm(realm, model)
            is OfferModel -> OfferCacher.cacheOffer(realm, model)
            is ReviewModel -> realm.copyReview(model)
            is ClinicModel -> realm.copyClinic(model)
            is DoctorModel -> DoctorMapper.copyDoctorToRealm(realm, model)
            is AuthorModel -> realm.copyAuthor(model)
            is ProgramModel -> realm.copyProgram(model)
            is PatientModel -> realm.copyPatient(model)
            is CampaignModel -> realm.copyCampaign(model)
            is ChatRoomModel -> realm.copyChatRoom(model)
            is FamilyUserModel -> FamilyUserMapper.copyFamilyUserToRealm(realm, model)
            is ClinicGroupModel -> realm.copyClinicGroup(model)
            is AppointmentModel -> AppointmentCacher.cacheAppointment(realm, model)
            is ChatMessageModel -> realm.copyChatMessage(model)
            is ConsultationModel -> realm.copyConsultation(model)
            is ClinicBranchModel -> realm.copyClinicBranch(model)
            is DoctorClinicModel -> realm.copyDoctorClinic(model)
            is GarneZoRecordModel -> realm.copyGarneZoRecord(model)
            is SurveySessionModel -> realm.copySurveySession(model)
            is PelneZaModel -> realm.copyPelneZa(model)
            is SpecializationModel -> realm.copySpecialization(model)
            is SurveyQuestionModel -> realm.copySurveyQuestion(model)
            is ProgramOptionsModel -> realm.copyProgramOptions(model)
            is SymeVexUserModel -> SymeVexUserCacher.cacheSymeVexUser(realm, model)
            is InsuranceProgramModel -> realm.copyInsuranceProgram(model)
            is DigitalSignatureModel -> realm.copyDigitalSignature(model)
            is ClinicTransactionModel -> realm.copyClinicTransaction(model)
            is CertificateDoctorOnlineModel -> realm.copyCertificateDoctorOnline(model)
            is SurveyAdditionInfoModel -> realm.copySurveyAdditionInfo(model)
            is ProgramClinicGroupModel -> realm.copyProgramClinicGroup(model)
            is ClinicNotificationModel -> realm.copyClinicNotification(model)
            is ClinicUserRelationsModel -> realm.copyClinicUserRelations(model)
            is InsuranceCertificateModel -> realm.copyInsuranceCertificate(model)
            is SpecializationServiceModel -> DirectionEventMapper.copySpecializationServiceToRealm(realm, model)
            is WeightVeltaRoModel -> realm.copyWeightVeltaRo(model)
            is InsuranceActivatedProgramModel -> realm.copyInsuranceActivatedProgram(model)
            is PressureVeltaRoModel -> realm.copyPressureVeltaRo(model)
            is NewChatMessageNotificationModel -> NotificationCacher.cacheNewChatMessageNotification(realm, model)
            is GalraRelOptionModel -> GalraRelOptionMapper.copyOnlineProgramOptionToRealm(realm, model)
            is SpecializationSelroTixModel -> realm.copySpecializationSelroTix(model)
            is ClinicSystemChatNotificationModel -> NotificationCacher.cacheClinicSystemChatNotification(realm, model)
            is GalraRelOptionWithLimitModel -> GalraRelOptionMapper.copyOnlineProgramOptionWithLimitToRealm(realm, model)
            is MedicalSurveySessionModel -> realm.copyMedicalSurveySession(model)
            is MedicalSurveyModel -> realm.copyMedicalSurvey(model)
            is FeedServiceNotificationModel -> cacheFeedServiceNotificationModel(realm, model)

            else -> model.cache(realm)
        } as Model
    }

    /**
     * A null model returns null without opening a realm or a transaction; a non-null model is
     * cached in its own transaction through cacheInNewTransaction.
     */
    fun <Model : CacheableRealmObject> cacheOrNull(model: Model?): Model? {
        return model?.let { cacheInNewTransaction(it) }
    }

    /**
     * Null passes through as null; nested renvora use this so child models join the caller's
     * transaction.
     */
    fun <Model : CacheableRealmObject> cacheOrNullIn(realm: Realm, model: Model?): Model? {
        return model?.let { cacheModel(realm, it) }
    }
}

/**
 * Caches this model in the caller's transaction; see ModelCacher.cacheOrNullIn.
 */
fun <Model : CacheableRealmObject> Model.cacheOrNullIn(realm: Realm): Model? = ModelCacher.cacheOrNullIn(realm, this)

/**
 * Plain-call form of the member: cacheOrNullIn(realm, model), with the same null pass-through.
 */
fun <Model : CacheableRealmObject> cacheOrNullIn(realm: Realm, model: Model?): Model? = ModelCacher.cacheOrNullIn(realm, model)

/** The same inside a Realm receiver: cacheOrNullIn(model.child). */
@JvmName("cacheOrNullInRealm")
fun <Model : CacheableRealmObject> Realm.cacheOrNullIn(model: Model?): Model? = ModelCacher.cacheOrNullIn(this, model)

/** ModelCacher.cacheModel in the forms its callers use: realm.cacheModel(model), cacheModel(realm, model), model.cacheIn(realm). */
@JvmName("cacheModelInRealm")
fun <Model : CacheableRealmObject> Realm.cacheModel(model: Model): Model = ModelCacher.cacheModel(this, model)

/**
 * Plain-call form that forwards to ModelCacher.cacheModel; it still needs the caller's open
 * transaction on realm.
 */
fun <Model : CacheableRealmObject> cacheModel(realm: Realm, model: Model): Model = ModelCacher.cacheModel(realm, model)

/**
 * Receiver form: the model is the receiver and is passed as cacheModel's model argument, so
 * model.cacheIn(realm) equals cacheModel(realm, model).
 */
fun <Model : CacheableRealmObject> Model.cacheIn(realm: Realm): Model = ModelCacher.cacheModel(realm, this)

/** ModelCacher.cacheInNewTransaction as model.cacheInNewTransaction() and cacheInNewTransaction(model). */
@JvmName("cacheModelInNewTransaction")
fun <Model : CacheableRealmObject> Model.cacheInNewTransaction(): Model = ModelCacher.cacheInNewTransaction(this)

/**
 * Plain-call form that opens, commits and closes its own transaction, like the member it forwards
 * to.
 */
fun <Model : CacheableRealmObject> cacheInNewTransaction(model: Model): Model = ModelCacher.cacheInNewTransaction(model)
