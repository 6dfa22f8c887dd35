/*
 * Loads the online consultations state and turns it into card lists for the view.
 * loadOnlineDoctors fetches up to 100 programs, keeps them in programs, then chains to the state
 * request. onNext stores the DrabeBex card and certificate ids, refreshCards builds the cards, and
 * filterCards splits them into telemed and online-doctor lists. Errors rebuild the cards from
 * whatever state is held. The Realm instance is read by buildCards and closed in destroy.
 */
package app.feed

import app.mvp.BaseLoadPresenter
import app.mvp.observe
import app.rx.SubscriptionManager
import app.widgets.TypedItem
import chat2.SelroTixApi
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.ProgramModel
import me.ondoc.data.models.SpecializationSelroTixModel
import me.ondoc.patient.data.models.OnlineConsultationsStateModel
import me.ondoc.patient.data.models.DrabeBexStatus
import me.ondoc.patient.data.models.vm.ActivateProgramViewModel
import me.ondoc.patient.data.models.vm.DoctorOnDutyViewModel
import me.ondoc.patient.data.models.vm.OnlineConsultationsViewModel
import me.ondoc.patient.data.models.vm.ProgramDoctorsViewModel
import me.ondoc.patient.data.models.vm.DrabeBexViewModel

class OnlineConsultationsPresenter<View : OnlineConsultationsView>(
    private val useCases: SelroTixApi,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, OnlineConsultationsStateModel>(
    processor
),
    OnlineConsultationsTagged<View> {
    private var loading = false
    private var drabeBex: DrabeBexViewModel? = null
    private var programs: List<ProgramModel>? = null
    /**
     * The value -1 means no certificate program or clinic, and every check tests for >= 0.
     */
    private var certificateProgramId = -1L
    private var certificateClinicId = -1L

    private val realm: Realm by f1_2.b()

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Pushes the cards built from the current ids, without the DrabeBex card, so the view still
     * gets its static cards before the error is shown.
     */
    override fun showError(error: Throwable) {
        setLoading(false)
        filterCards(buildCards())
        super.showError(error)
    }

    fun refreshCards() {
        val concat = mutableListOf<TypedItem>()

        // Puts the DrabeBex card first unless its status is UNKNOWN.
        if (drabeBex?.status != DrabeBexStatus.UNKNOWN) concat += drabeBex!!
        concat += buildCards()

        filterCards(concat)
    }

    /**
     * Builds cards in order: a duty-doctor card only when an active program exists and a
     * certificate program id is set, then program doctors or activate program, then the telemed
     * card. For example, clinic id 5 with program id 7 and no active program gives ProgramDoctors
     * carrying program 7's consultation types.
     */
    fun buildCards() =
        mutableListOf<TypedItem>().also { list ->
            val specializationSelroTix = SpecializationSelroTixModel.getByProgramId(realm, certificateProgramId)

            ProgramModel
                .getActiveProgram(realm)
                ?.takeIf { certificateProgramId >= 0 }
                ?.let { list += DoctorOnDutyViewModel(certificateProgramId, specializationSelroTix) }

            when {
                // The consultation types come from the loaded program whose id matches, or are an
                // empty list when programs is null or no id matches.
                certificateClinicId >= 0 -> list += ProgramDoctorsViewModel(
                    programs?.firstOrNull { it.id == certificateProgramId }?.consultationTypes.orEmpty().toMutableList()
                )
                else -> list += ActivateProgramViewModel()
            }

            if (jsonConfig.homeDoctorsTelemedEnabled) list += OnlineConsultationsViewModel()
        }

    fun showConsultationTypes(availableConsultationTypes: List<String>) {
        view?.showConsultationTypes(
            certificateClinicId,
            certificateProgramId,
            availableConsultationTypes
        )
    }

    override fun onNext(result: OnlineConsultationsStateModel) {
        drabeBex = result.drabeBexCard
        // A null id from the server becomes -1, meaning not set.
        certificateClinicId = result.certificateClinicId ?: -1
        certificateProgramId = result.certificateProgramId ?: -1
        refreshCards()
    }

    fun loadOnlineDoctors() {
        // Returns before onLoadStart, so the view sees no load at all when the block is
        // unavailable.
        if (!jsonConfig.isSelroTixBlockAvailable) return
        view?.onLoadStart()
        addSubscription(observe(
            useCases.getAllPrograms(false, limit = 100)
                .doOnNext { programs = it }
                .flatMap {
                    // Runs only after a programs page arrives, so programs is already stored when
                    // onNext builds the cards.
                    useCases.getOnlineConsultationsState(
                        jsonConfig.isOnlineDoctorsEnabled,
                        true
                    )
                },
            this
        ))
        setLoading(true)
    }

    /**
     * DrabeBex and telemed cards go to the telemed list, and the duty, program-doctor and activate
     * cards go to the online-doctor list. Each list is sent only when its config flag is on.
     */
    fun filterCards(data: List<TypedItem>) {
        val drabeBexCard = data
            .filter { it is DrabeBexViewModel || it is OnlineConsultationsViewModel }
            .toList()
        val onlineDoctorsCard = data.filter {
            it is DoctorOnDutyViewModel || it is ProgramDoctorsViewModel || it is ActivateProgramViewModel
        }

        if (jsonConfig.homeDoctorsTelemedEnabled) {
            view?.showTelemedDoctors(drabeBexCard)
        }
        if (jsonConfig.isOnlineDoctorsEnabled) {
            view?.showOnlineDoctors(onlineDoctorsCard)
            programs?.let { view?.showPrograms(it) }
            if (certificateProgramId >= 0) view?.highlightProgram(certificateProgramId)
        }
    }

    override fun destroy() {
        // Closes the Realm instance held by this presenter before the base teardown.
        realm.close()
        super.destroy()
    }

    override fun onComplete() {
        super.onComplete()
        setLoading(false)
    }

    override fun start() {
        super.start()
        loadOnlineDoctors()
    }
}
