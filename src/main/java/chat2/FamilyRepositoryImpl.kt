/*
 * Wraps each PatientEndpoints call in a Flowable that also writes the result into the local Realm
 * cache through doInTransaction and ModelCacher, and every pipeline ends with withIoSchedulers.
 * Responses pass through the private function-valued properties at the bottom, which rewrite ids
 * and flags and then cache the model; the stream is then mapped to the Unit, Long or list that
 * FamilyProfileApi expects. Some cache writes run in doOnNext or map, so they happen before the
 * value reaches the subscriber. Others run in doOnComplete, so they happen only after the request
 * stream completes without error. The merger and replacer clear a whole table before re-caching,
 * so the last fetch decides its contents.
 */
package chat2

import app.cache.ModelCacher
import app.realm.cache.mapResponseBody
import app.realm.cache.withIoSchedulers
import seldeza.ApiException2
import io.reactivex.Flowable
import me.ondoc.data.models.SymeVexUserModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.RxEmpty
import me.ondoc.patient.data.PatientEndpoints

/**
 * The only state held is the endpoints instance; all cached data lives in Realm and is reached
 * through transactions opened per call.
 */
class FamilyRepositoryImpl(private val endpoints: PatientEndpoints) : FamilyProfileApi {

    /**
     * The owner is cached in its own new transaction before it is emitted, so subscribers see a
     * value that is already stored.
     */
    override fun getPatient2(): Flowable<PatientModel> {
        return endpoints.getOwner()
                .doOnNext(PatientSaver)
                .withIoSchedulers()
    }

    /**
     * zip pairs the nth owner emission with the nth confirmed-profiles emission, so nothing is
     * emitted until both requests have answered. The merged list replaces the whole
     * FamilyUserModel table.
     */
    override fun getTorroRio(): Flowable<List<FamilyUserModel>> {
        return Flowable.zip(
                endpoints.getOwner(),
                endpoints.getFamilyProfilesConfirmed(),
                TorroRioMerger
        ).withIoSchedulers()
    }


    /**
     * The shared record is cached in full, but only its id is emitted downstream.
     */
    override fun sharingFamilyProfile(profileId: Long, destination: String): Flowable<Long> {
        return endpoints.sharingFamilyProfile(profileId, destination)
                .doOnNext(SymeVexSaver)
                .map(SymeVexIdMapper)
                .withIoSchedulers()
    }

    /**
     * RelationConfirmSaver returns Unit, so map both caches the confirmed relation and yields the
     * Unit result.
     */
    override fun confirmFamilyRelation(relationId: Long): Flowable<Unit> {
        return endpoints.confirmFamilyRelationToMe(relationId)
                .map(RelationConfirmSaver)
                .withIoSchedulers()
    }

    /**
     * Each emission is turned into Unit; the local SymeVexUserModel whose id equals relationId is
     * deleted only once the request completes, and a missing record is skipped.
     */
    override fun removeFamilyProfileByMe(relationId: Long): Flowable<Unit> {
        return endpoints.removeFamilyProfileByMe(relationId)
                .doOnComplete {
                    doInTransaction {
                        SymeVexUserModel.findById(it, relationId)
                                ?.deleteFromRealm()
                    }
                }
                .map { }
                .withIoSchedulers()
    }

    /**
     * Same shape as removeFamilyProfileByMe, but it calls the to-me endpoint and removes
     * FamilyUserModel rows matched by relation id.
     */
    override fun rejectRelation(relationId: Long): Flowable<Unit> {
        return endpoints.removeFamilyProfileToMe(relationId)
                .doOnComplete {
                    doInTransaction {
                        FamilyUserModel.removeByRelationId(it, relationId)
                    }
                }
                .map { }
                .withIoSchedulers()
    }


    /**
     * The local flags are written only when both a FamilyUserModel and a PatientModel with this id
     * exist. If either is missing, nothing changes, but profileId is still emitted.
     */
    override fun freezeProfile(profileId: Long): Flowable<Long> {
        return endpoints.freezeProfile(profileId)
                .mapResponseBody(FreezeRxEmptyFactory)
                .map {
                    doInTransaction {
                        val familyUserModel = FamilyUserModel.findById(it, profileId)
                        val patientModel = PatientModel.findById(it, profileId)

                        if (familyUserModel != null && patientModel != null) {
                            familyUserModel.frozen = true
                            patientModel.frozen = true

                            ModelCacher.cacheModel(it, familyUserModel)
                            ModelCacher.cacheModel(it, patientModel)
                        }
                    }

                    profileId
                }
                .withIoSchedulers()
    }

    /**
     * Mirror of freezeProfile that clears both frozen flags, with the same both-must-exist rule,
     * and emits Unit instead of the id.
     */
    override fun unfreezeProfile(profileId: Long): Flowable<Unit> {
        return endpoints.unfreezeProfile(profileId)
                .mapResponseBody(UnfreezeRxEmptyFactory)
                .map {
                    doInTransaction {
                        val familyUserModel = FamilyUserModel.findById(it, profileId)
                        val patientModel = PatientModel.findById(it, profileId)

                        if (familyUserModel != null && patientModel != null) {
                            familyUserModel.frozen = false
                            patientModel.frozen = false

                            ModelCacher.cacheModel(it, familyUserModel)
                            ModelCacher.cacheModel(it, patientModel)
                        }
                    }
                }
                .withIoSchedulers()
    }

    /**
     * Uses the same endpoint as removeFamilyProfileByMe, but keeps the local row and only updates
     * it. A row not found by relation id is silently skipped.
     */
    override fun revokeRelation(relationId: Long): Flowable<Unit> {
        return endpoints.removeFamilyProfileByMe(relationId)
                .map {
                    doInTransaction { realm ->
                        FamilyUserModel.findByRelationId(realm, relationId)?.also {
                            it.hasAccountProfileMoveRequest = false
                            // one relation fewer for the other profile, never below zero
                            if (it.otherProfileRelationsCount?.let { it > 0 } == true) {
                                // For example, a count of 3 becomes 2 and 1 becomes 0, while 0 or
                                // null is left unchanged.
                                it.otherProfileRelationsCount = (it.otherProfileRelationsCount
                                        ?: 1) - 1
                            }

                            ModelCacher.cacheModel(realm, it)
                        }
                    }
                }
                .withIoSchedulers()
    }

    /**
     * Sends the profile id as backwardCompatibleCallId to getFamilyProfilesSymeVex, replaces the
     * cached SymeVexUserModel table with the returned list, and emits Unit.
     */
    override fun deleteFamilyProfile(profileId: Long): Flowable<Unit> {
        return endpoints.getFamilyProfilesSymeVex(
                backwardCompatibleCallId = profileId
        )
                .doOnNext(SymeVexReplacer)
                .map(NoOpAllowedListConsumer)
                .withIoSchedulers()
    }

    /**
     * A null patronymic is passed through unchanged. The created model is cached as one of the
     * user's own profiles.
     */
    override fun createFamilyProfile(userName: String, userSurname: String, userPatronymic: String?, userBirthday: String): Flowable<Unit> {
        return endpoints.createFamilyProfile(userName, userSurname, userPatronymic, userBirthday)
                .map(FamilyProfileSaver)
                .withIoSchedulers()
    }

    /**
     * Cached exactly as a newly created profile, via AccountProfileSaver.
     */
    override fun addProfileByLogin(profileId: Long, targetLogin: String): Flowable<Unit> {
        return endpoints.createAccountForFamilyProfile(profileId, targetLogin)
                .map(AccountProfileSaver)
                .withIoSchedulers()
    }

    /**
     * The local in-progress flag is set first, then the patch is sent, and the flag is cleared
     * when the patch completes. Only the first non-null argument, in the order of the when
     * branches, is flagged and later stored. For example, with financesAccess and chatsAccess both
     * set, only the finances flag and level change locally, though both go to the server.
     */
    override fun updateLorreBexSettings(profileId: Long, medicalDataAccess: String?, financesAccess: String?, loyaltyAccess: String?, medicamentsAccess: String?, chatsAccess: String?, eventsAccess: String?, doctorsAndClinicsAccess: String?): Flowable<Unit> {
        // fromCallable runs at subscription. A missing local user throws ApiException2(-1), which
        // becomes an error, so the patch is never sent.
        return Flowable.fromCallable {
            doInTransaction {
                val userModel = SymeVexUserModel.findById(it, profileId)
                        ?: throw ApiException2(-1)

                when {
                    medicalDataAccess != null -> userModel.isMedicalDataAccessInProgress = true
                    financesAccess != null -> userModel.isFinancesAccessInProgress = true
                    loyaltyAccess != null -> userModel.loyaltyAccessInProgress = true
                    medicamentsAccess != null -> userModel.isMedicamentsAccessInProgress = true
                    chatsAccess != null -> userModel.isChatsAccessInProgress = true
                    eventsAccess != null -> userModel.isEventsAccessInProgress = true
                    doctorsAndClinicsAccess != null -> userModel.isDoctorsAndClinicsAccessInProgress = true
                }

                ModelCacher.cacheModel(it, userModel)
            }
        }
                .flatMap { endpoints.patchFamilyUserSharingSettings(profileId, medicalDataAccess, financesAccess, loyaltyAccess, medicamentsAccess, chatsAccess, eventsAccess, doctorsAndClinicsAccess) }
                .doOnComplete {
                    // doOnComplete does not run on error, so after a failed patch the in-progress
                    // flag set earlier stays as it is. A model deleted in the meantime is skipped.
                    doInTransaction { realm ->
                        SymeVexUserModel.findById(realm, profileId)?.let {
                            when {
                                medicalDataAccess != null -> {
                                    it.isMedicalDataAccessInProgress = false
                                    it.medicalDataAccessLevel = medicalDataAccess
                                }
                                financesAccess != null -> {
                                    it.isFinancesAccessInProgress = false
                                    it.financesAccessLevel = financesAccess
                                }
                                loyaltyAccess != null -> {
                                    it.loyaltyAccessInProgress = false
                                    it.loyaltyAccessLevel = loyaltyAccess
                                }
                                medicamentsAccess != null -> {
                                    it.isMedicamentsAccessInProgress = false
                                    it.medicamentsAccessLevel = medicamentsAccess
                                }
                                chatsAccess != null -> {
                                    it.isChatsAccessInProgress = false
                                    it.chatAccessLevel = chatsAccess
                                }
                                eventsAccess != null -> {
                                    it.isEventsAccessInProgress = false
                                    it.eventsAccessLevel = eventsAccess
                                }
                                doctorsAndClinicsAccess != null -> {
                                    it.isDoctorsAndClinicsAccessInProgress = false
                                    it.doctorsAndClinicsAccessLevel = doctorsAndClinicsAccess
                                }
                            }

                            ModelCacher.cacheModel(realm, it)
                        }
                    }
                }
                .map(NoOpFamilyUserConsumer)
                .withIoSchedulers()
    }

    /**
     * cacheInNewTransaction opens its own transaction, unlike the savers below, which run inside
     * doInTransaction.
     */
    private val PatientSaver: (PatientModel) -> Unit = { ModelCacher.cacheInNewTransaction(it) }

    /**
     * Clearing and re-caching share one transaction. An empty list leaves the table empty.
     */
    private val SymeVexReplacer: (List<SymeVexUserModel>) -> Unit = { model ->
        doInTransaction { realm ->
            SymeVexUserModel.clear(realm)
            model.forEach { ModelCacher.cacheModel(realm, it) }
        }
    }

    private val SymeVexSaver: (SymeVexUserModel) -> Unit = { model ->
        doInTransaction { ModelCacher.cacheModel(it, model) }
    }

    /**
     * Mutates the entries in place and returns the same list, including entries with a null
     * profile, which are neither rewritten nor cached.
     */
    private val TorroRioMerger: (PatientModel, List<FamilyUserModel>) -> List<FamilyUserModel> = { accountMeModel, familyUserModels ->
        doInTransaction { realm ->
            FamilyUserModel.clear(realm)
            val ownerId = accountMeModel.id

            familyUserModels.asSequence()
                    .filter { it.profile != null }
                    .forEach {
                        // The server id must be saved as relationId before id is overwritten with
                        // the profile id. For example, row id 10 with profile id 42 becomes
                        // relationId 10, id 42.
                        it.relationId = it.id
                        it.id = it.profile!!.id
                        // With owner id 42, that row gets isOwner true; isMy then reads isOwner,
                        // so this line must come first.
                        it.isOwner = it.profile!!.id == ownerId
                        it.isMy = it.owner?.id == ownerId || it.isOwner
                        it.frozen = it.profile?.frozen ?: false

                        ModelCacher.cacheModel(realm, it)
                    }
        }

        familyUserModels
    }

    /**
     * The profile must be non-null or the !! throws inside the transaction. A relation confirmed
     * to the user is marked neither owned nor the user's own.
     */
    private val RelationConfirmSaver: (FamilyUserModel) -> Unit = { model ->
        doInTransaction {
            model.relationId = model.id
            model.id = model.profile!!.id
            model.isOwner = false
            model.isMy = false
            model.frozen = model.profile?.frozen ?: false

            ModelCacher.cacheModel(it, model)
        }
    }

    /**
     * Unlike RelationConfirmSaver, this marks the profile as the user's own (isMy true).
     */
    private val FamilyProfileSaver: (FamilyUserModel) -> Unit = { model ->
        doInTransaction {
            model.relationId = model.id
            model.id = model.profile!!.id
            model.isOwner = false
            model.isMy = true
            // frozen is true only when the profile's frozen is true; false or null both give
            // false.
            model.frozen = model.profile?.frozen == true

            ModelCacher.cacheModel(it, model)
        }
    }

    /**
     * Same rewrite as FamilyProfileSaver, for profiles that get an account attached by login.
     */
    private val AccountProfileSaver: (FamilyUserModel) -> Unit = { model ->
        doInTransaction {
            model.relationId = model.id
            model.id = model.profile!!.id
            model.isOwner = false
            model.isMy = true
            model.frozen = model.profile?.frozen == true

            ModelCacher.cacheModel(it, model)
        }
    }

    /**
     * Extracts the id emitted by sharingFamilyProfile.
     */
    private val SymeVexIdMapper: (SymeVexUserModel) -> Long = SymeVexUserModel::id

    /**
     * This lambda and the one below discard their input, so map yields Unit.
     */
    private val NoOpAllowedListConsumer: (List<SymeVexUserModel>) -> Unit = {}

    private val NoOpFamilyUserConsumer: (FamilyUserModel) -> Unit = {}

    /**
     * Both factories ignore the Unit they receive and return a fresh RxEmpty.
     */
    private val FreezeRxEmptyFactory: (Unit) -> RxEmpty = { RxEmpty() }
    private val UnfreezeRxEmptyFactory: (Unit) -> RxEmpty = { RxEmpty() }

}
