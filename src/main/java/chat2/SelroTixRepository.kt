/*
 * Fetches online-consultation programs, certificates and queue data from PatientEndpoints and
 * mirrors much of it into the local cache, returning each result as a Flowable wrapped by
 * withIoSchedulers. Several flows first clear a cached group inside realmTransaction and then
 * write fresh server rows with cacheInNewTransaction, so the clear must come before the writes or
 * stale rows would remain. getOnlineConsultationsState zips getSelroTixState and getDrabeBexState
 * into one model. getProgramDetails zips five requests, stores them through saveProgramDetails and
 * then optionally fetches and caches the program's clinic.
 */
package chat2

import app.cache.cacheInNewTransaction
import app.cache.cacheModel as cacheInTransaction
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function5
import me.ondoc.data.models.CertificateDoctorOnlineModel
import me.ondoc.data.models.GalraRelOptionWithLimitModel
import me.ondoc.data.models.ProgramClinicGroupModel
import me.ondoc.data.models.ProgramModel
import me.ondoc.data.models.ProgramSaleSettingsModel
import me.ondoc.data.models.DrabeBexStateModel
import me.ondoc.data.models.SpecializationSelroTixModel
import me.ondoc.data.models.response.SelroTixCertificateResponseModel
import me.ondoc.data.wrappers.ProgramModelWrapper
import me.ondoc.data.wrappers.ProgramWrapperType
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.OnlineConsultationsStateModel
import me.ondoc.patient.data.models.vm.SelroTixEventViewModel
import me.ondoc.patient.data.models.vm.SelroTixQueueViewModel
import me.ondoc.patient.data.models.vm.DrabeBexViewModel
import app.realm.cache.cacheModelList
import app.realm.cache.countAllFlowable
import app.realm.cache.mapResponseBody
import app.realm.cache.withIoSchedulers

/**
 * Implements SelroTixApi on top of the injected endpoints and keeps no fields besides them.
 */
class SelroTixRepository(
    private val endpoints: PatientEndpoints
) : SelroTixApi {

    /**
     * Emits the id of the first uncompleted activation, or -1 when there is none; for example an
     * empty list gives -1 and a list starting with id 42 gives 42.
     */
    override fun getProgramExpiry(programId: Long): Flowable<Long> {
        return withIoSchedulers(
            endpoints
                .getUncompletedActivations(programId)
                .map { it.firstOrNull()?.id ?: -1L }
        )
    }

    /**
     * Pairs the common steps with the activation steps; with a null id the second source is a
     * single empty list, so zip still emits once, as (commonSteps, []).
     */
    override fun getCertificateStatus(uncompletedActivatedCertificateId: Long?): Flowable<Pair<List<String>, List<String>>> {
        return withIoSchedulers(
            Flowable.zip(
                endpoints.getCommonStepsCertificateFlow(),
                uncompletedActivatedCertificateId?.let { endpoints.getActivationStepsCertificateFlow(it) }
                    ?: Flowable.just(emptyList()),
                BiFunction { commonSteps, activationSteps ->
                    commonSteps to activationSteps
                }
            )
        )
    }

    /**
     * The server response is passed on unchanged by the identity map.
     */
    override fun activateCertificate(
        number: String,
        code: String
    ): Flowable<SelroTixCertificateResponseModel> {
        return withIoSchedulers(
            endpoints
                .activeSelroTixCertificate(number, code)
                .map { it }
        )
    }

    override fun getUserAgreement(programId: Long) =
        withIoSchedulers(endpoints.getSelroTixAgreement(programId))

    /**
     * When the flag is false this emits a single (null, null) and makes no request. Otherwise it
     * zips available programs with active certificates, replaces the cached program state and
     * emits the program id and clinic group id of the first certificate, both null when no
     * certificate comes back.
     */
    fun getSelroTixState(isSelroTixActive: Boolean): Flowable<Pair<Long?, Long?>> {
        return if (isSelroTixActive) {
            Flowable.zip(
                endpoints.getAvailablePrograms(),
                endpoints.getActiveCertificates(),
                BiFunction { availablePrograms, certificates ->

                    realmTransaction {
                        // These four groups are cleared in one transaction before anything is
                        // re-cached, so rows from an earlier state are not mixed with the new
                        // ones.
                        ProgramSaleSettingsModel.clear(this)
                        CertificateDoctorOnlineModel.clear(this)
                        ProgramModel.clearActivated(this)
                        SpecializationSelroTixModel.clear(this)
                    }

                    certificates.forEach { it.cacheInNewTransaction() }

                    availablePrograms.forEach { model ->
                        val program = model.program
                        // An entry with no program is skipped along with its specializations.
                        if (program != null) {
                            program.isActivated = true
                            program.cacheInNewTransaction()
                            model.specializations?.forEach {
                                // The program id is set before cacheTransform and caching, so each
                                // specialization is stored linked to its program.
                                it.programId = program.id
                                it.cacheTransform()
                                it.cacheInNewTransaction()
                            }
                        }
                    }

                    return@BiFunction Pair(
                        certificates.firstOrNull()?.programId,
                        certificates.firstOrNull()?.clinicGroup?.id
                    )
                }
            )
        } else {
            Flowable.just(Pair(null, null))
        }
    }

    /**
     * zip waits for both states and emits one combined model per pair, wrapping the second state
     * in DrabeBexViewModel.
     */
    override fun getOnlineConsultationsState(
        isSelroTixActive: Boolean,
        isDrabeBexActive: Boolean
    ): Flowable<OnlineConsultationsStateModel> {
        return withIoSchedulers(
            Flowable.zip(
                getSelroTixState(isSelroTixActive),
                getDrabeBexState(isDrabeBexActive),
                BiFunction { selroTixState, drabeBexState ->
                    OnlineConsultationsStateModel(
                        selroTixState.first,
                        selroTixState.second,
                        DrabeBexViewModel(drabeBexState)
                    )
                }
            )
        )
    }

    /**
     * With the flag off a default DrabeBexStateModel is emitted instead of calling the server.
     */
    fun getDrabeBexState(isDrabeBexActive: Boolean): Flowable<DrabeBexStateModel> {
        return if (isDrabeBexActive) {
            endpoints.getDrabeBexState()
        } else {
            Flowable.just(DrabeBexStateModel())
        }
    }

    /**
     * Fetches one program (limit 1, offset 0), and only after it arrives clears the cached
     * activated programs and marks the fetched ones activated; the map yields Unit because forEach
     * returns Unit.
     */
    override fun closeSelroTixSession(): Flowable<Unit> {
        return withIoSchedulers(
            endpoints.getMyPrograms(limit = 1, offset = 0)
                .map { programs ->
                    realmTransaction { ProgramModel.clearActivated(this) }

                    programs.forEach {
                        it.isActivated = true
                        it.cacheInNewTransaction()
                    }
                }
        )
    }

    /**
     * saveProgramDetails turns the five zipped responses into (programId, clinicId). In flatMap a
     * clinic id such as 7 triggers getSyneTec(7), caches the clinic and still emits the program
     * id; a missing clinic gives -1 and the program id is emitted straight away.
     */
    override fun getProgramDetails(programId: Long) =
        withIoSchedulers(
            Flowable.zip(
                endpoints.getProgramDetails(programId),
                endpoints.getActiveCertificates(),
                endpoints.getSelroTixCompanies(programId),
                endpoints.getProgramSaleSettings(programId),
                endpoints.getUncompletedActivations(programId),
                Function5 { program, certificates, companies, saleSettings, uncompletedActivation ->
                    saveProgramDetails(
                        programId = programId,
                        program = program,
                        certificates = certificates,
                        companies = companies,
                        saleSettings = saleSettings,
                        uncompletedActivation = uncompletedActivation
                    )
                }
            ).flatMap {
                if (it.second != -1L) {
                    endpoints
                        .getSyneTec(it.second)
                        .map { clinic -> clinic.cacheInNewTransaction(); it.first }
                } else {
                    Flowable.just(it.first)
                }
            }
        )

    /**
     * The response body is reduced to Unit through mapResponseBody.
     */
    override fun deleteSelroTixQueue(): Flowable<Unit> {
        return withIoSchedulers(
            endpoints.deleteSelroTixQueue()
                .mapResponseBody { }
        )
    }

    override fun deleteSelroTixEvent(eventId: Long): Flowable<Unit> {
        return withIoSchedulers(
            endpoints.cancelEvent(eventId)
                .map { }
        )
    }

    /**
     * Paging and caching are done by getProgramsPaged, called with this repository's endpoints.
     */
    override fun getAllPrograms(withOffset: Boolean, type: ProgramWrapperType, limit: Int?) =
        withIoSchedulers(getProgramsPaged(endpoints, withOffset, type, limit))

    /**
     * For each offset that countAllFlowable emits for ProgramModelWrapper and the given type, it
     * requests one page with that offset and limit and hands the pairs to cacheModelList.
     */
    fun getProgramsPaged(
        endpoints: PatientEndpoints,
        withOffset: Boolean,
        type: ProgramWrapperType,
        limit: Int?
    ): Flowable<List<ProgramModel>> {
        val pagedFlowable = countAllFlowable(withOffset, ProgramModelWrapper, type)
            .flatMap { offset: Long ->
                val responseData = endpoints.getPrograms(offset = offset, limit = limit)
                // Zipping with just(offset) tags each page with the offset that requested it.
                Flowable.zip(
                    Flowable.just(offset),
                    responseData,
                    BiFunction { next, data -> next to data }
                )
            }
        return pagedFlowable.cacheModelList(ProgramModelWrapper, type)
    }

    override fun getCertificateByPromoCode(promoCode: String) =
        withIoSchedulers(
            endpoints.activeSelroTixCertificateByPromo(promo = promoCode)
                .map { it }
        )

    /**
     * The consultation type is sent as channelType, and the response is wrapped in
     * SelroTixQueueViewModel.
     */
    override fun createSelroTixQueue(
        programId: Long,
        specialization: String,
        consultationType: String
    ) = withIoSchedulers(
        endpoints.createSelroTixQueue(
            programId = programId,
            specialization = specialization,
            channelType = consultationType
        ).map { SelroTixQueueViewModel(it) }
    )

    override fun createSelroTixEvent(
        programOptionId: Long,
        specialization: String,
        consultationType: String
    ): Flowable<SelroTixEventViewModel> = withIoSchedulers(
        endpoints.createSelroTixEvent(
            optionId = programOptionId,
            specialization = specialization,
            channelType = consultationType
        ).map { SelroTixEventViewModel(it) }
    )

    /**
     * The queue is deleted first and the event is created only after the delete emits, so an error
     * from the delete ends the stream without creating an event.
     */
    override fun updateSelroTixEvent(
        optionId: Long,
        specialization: String,
        consultationType: String
    ): Flowable<SelroTixEventViewModel> = withIoSchedulers(
        endpoints
            .deleteSelroTixQueue()
            .mapResponseBody { }
            .flatMap {
                endpoints.createSelroTixEvent(
                    optionId = optionId,
                    specialization = specialization,
                    channelType = consultationType
                ).map { SelroTixEventViewModel(it) }
            }
    )

    /**
     * Replaces the cached limits for this program and emits how many arrived; for example three
     * limits are cached and 3 is emitted, while an empty response only clears and emits 0.
     */
    override fun getProgramLimits(programId: Long): Flowable<Int> {
        return withIoSchedulers(
            endpoints
                .getProgramLimits(programId)
                .map { limits ->
                    realmTransaction {
                        GalraRelOptionWithLimitModel.clearByProgramId(this, programId)
                    }
                    // Each limit is given the program id before cacheTransform and caching, so the
                    // next clearByProgramId call finds it.
                    limits.forEach {
                        it.programId = programId
                        it.cacheTransform()
                        it.cacheInNewTransaction()
                    }
                    limits.size
                }
        )
    }

    override fun getCertificateForCompany(
        certificateId: Long,
        companyId: Long
    ): Flowable<SelroTixCertificateResponseModel> {
        return withIoSchedulers(
            endpoints
                .ixbeDexGroup(certificateId, companyId)
                .map { it }
        )
    }

    /**
     * Emits the acceptCertificateTerms response for this id unchanged.
     */
    override fun getCertificateById(certificateId: Long): Flowable<SelroTixCertificateResponseModel> {
        return withIoSchedulers(
            endpoints
                .acceptCertificateTerms(certificateId)
                .map { it }
        )
    }

    /**
     * Stores the zipped program-detail responses and returns (programId, clinicId). Sale settings
     * get the program id as their id, and company rows are cleared and rewritten in a single
     * transaction.
     */
    private fun saveProgramDetails(
        programId: Long,
        program: ProgramModel,
        certificates: List<CertificateDoctorOnlineModel>,
        companies: List<ProgramClinicGroupModel>,
        saleSettings: ProgramSaleSettingsModel,
        uncompletedActivation: List<CertificateDoctorOnlineModel>
    ): Pair<Long, Long> {

        saleSettings.id = programId

        realmTransaction {
            ProgramClinicGroupModel.clearByProgramId(this, programId)
            companies.forEach {
                // A company row takes its clinic group's id, or -1 when it has no clinic group.
                it.id = it.clinicGroup?.id ?: -1L
                it.programId = programId
                cacheInTransaction(this, it)
            }
        }

        // certificates holds every active certificate, not only this program's, so one certificate
        // for any program makes this false.
        program.canBuyCertificate = certificates.isEmpty()
        program.cacheInNewTransaction()

        // Only certificates whose program id matches are cached here.
        certificates
            .filter { it.program?.id == programId }
            .forEach { it.cacheInNewTransaction() }

        // Each uncompleted activation is flagged before caching, so cached rows can be told apart
        // from completed certificates.
        uncompletedActivation
            .forEach { it.hasUncompletedActivation = true; it.cacheInNewTransaction() }

        saleSettings.cacheInNewTransaction()

        // -1 marks a program without a clinic
        return programId to (program.clinic?.id ?: -1L)
    }

    /**
     * Replaces the cached companies for the program with the fetched list, using the same id rule
     * as saveProgramDetails, and then emits the list size.
     */
    override fun getProgramUsage(programId: Long) =
        withIoSchedulers(
            endpoints
                .getSelroTixCompanies(programId)
                .doOnNext { models ->
                    realmTransaction {
                        ProgramClinicGroupModel.clearByProgramId(this, programId)
                        models.forEach {
                            it.id = it.clinicGroup?.id ?: -1L
                            it.programId = programId
                            cacheInTransaction(this, it)
                        }
                    }
                }
                .map { it.size }
        )
}
