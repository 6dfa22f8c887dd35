/*
 * Drives a screen that sets an appointment type (chat, video, visit, examination or
 * second_opinion) for a doctor or clinic and passes it on. setArgs stores the argument map, loads
 * or creates the doctor's DoctorUserAccessSettings inside a Realm transaction, and attaches a
 * listener. That listener and viewIsReady both call refresh, which shows either clinic-level type
 * flags or doctor-level availability. The resolve and select methods write the type, clinic id and
 * polis OMS flag into the same args map and pass it to the view. getState and restoreState save
 * args under one key, and destroy detaches the listener and closes Realm.
 */
package appointment

import analytics.Analytics
import app.cache.cacheModel
import app.mvp.PresenterExtensions
import app.rx.SubscriptionManager
import io.realm.Realm
import io.realm.f1_2
import io.realm.s1_2
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorClinicModel
import me.ondoc.data.models.DoctorUserAccessSettings
import me.ondoc.platform.config.DoctorSearchFilters

class AppointmentTypePresenter<View : TicketSelectionView>(processor: SubscriptionManager)
    : PresenterExtensions<View>(processor), DoctorSelectState<View> {

    private val realmLazy = f1_2.b()

    /**
     * Every Realm query here goes through this getter, so after destroy closes it later calls
     * would hit a closed Realm; refresh checks isClosed for that reason.
     */
    private val realm: Realm get() = realmLazy.value

    /**
     * Shared argument map that the select methods mutate in place before handing it to the view;
     * init gives it an empty map, so reads before setArgs or restoreState find no keys instead of
     * throwing.
     */
    private lateinit var args: HashMap<String, Any>
    private val stateKey = "ARGUMENTS_OUT_STATE"
    /**
     * The settings object currently observed by settingsListener; null when nothing is observed.
     */
    private var settings: DoctorUserAccessSettings? = null

    /**
     * Any change notification on the observed settings re-runs the whole refresh, so the visible
     * types follow cached data.
     */
    private val settingsListener = object : s1_2<DoctorUserAccessSettings> {
        override fun b(model: DoctorUserAccessSettings) {
            refresh()
        }
    }

    init {
        args = HashMap()
    }

    override fun getState(): HashMap<String, Any?> {
        val item = HashMap<String, Any?>()
        item[stateKey] = args
        return item
    }

    override fun getTag(): String {
        return DoctorSelectState.TagHelper.getTag(this)
    }

    override fun restoreState(state: Map<String, Any>?) {
        // If state is null or lacks the key, the current args are kept rather than cleared.
        @Suppress("UNCHECKED_CAST")
        args = state?.get(stateKey) as HashMap<String, Any>? ?: args
        super.restoreState(state)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args

        // Detaching first means a repeated setArgs never leaves a listener on the previous
        // settings object.
        unsubscribe()
        settings = try {
            realm.beginTransaction()
            // A missing doctor id becomes -1, so both the lookup and any newly created record use
            // id -1.
            val doctorId = args.getDoctorId() ?: -1
            var settings = DoctorUserAccessSettings.findById(realm, doctorId)
            // With no cached record, one is created with the doctor id and stored through
            // cacheModel, so there is an object to observe.
            if (settings == null) {
                settings = DoctorUserAccessSettings().apply {
                    id = args.getDoctorId() ?: -1
                }
                settings = realm.cacheModel(settings)
            }
            realm.commitTransaction()
            settings
        } catch (e: Throwable) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }
        settings?.addChangeListener(settingsListener)

        trackScreenView(args.getSource())
    }

    private fun trackScreenView(source: String?) {
        Analytics.logEvent(
            name = "Appointment type select screen view",
            params = mapOf(
                "source" to source
            )
        )
    }

    private fun unsubscribe() {
        settings?.removeChangeListener(settingsListener)
        settings = null
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        refresh()
    }

    /**
     * Chat buttons show only when the doctor has at least one clinic offering chat appointments
     * and the config enables doctor chat; the copied list is used only for its emptiness.
     */
    private fun updateChatAvailability() {
        val isChatAvailable = realm.copyFromRealm(DoctorClinicModel.getAllWithChatAppointment(realm, args.getDoctorId() ?: -1)).isNotEmpty()
        val view = view ?: return
        view.setButtonsVisible(isChatAvailable && jsonConfig.isDoctorChatEnabled)
    }

    /**
     * Video visibility likewise needs at least one clinic with video appointments, plus the Video
     * entry in the configured search filters.
     */
    private fun updateVideoAvailability() {
        val isVideoVisible = realm.copyFromRealm(DoctorClinicModel.getAllWithVideoAppointment(realm, args.getDoctorId() ?: -1)).isNotEmpty()
        val view = view ?: return
        view.setSecondaryVisible(isVideoVisible && jsonConfig.doctorSearchFilters.contains(DoctorSearchFilters.Video))
    }

    /* Select appointment type */

    private fun selectChat(clinicId: Long? = null) {
        // With a clinic id, it is stored and the polis OMS flag is read from that cached clinic,
        // false if the clinic is not found; without one, args keep whatever clinic values they
        // already hold.
        args.setAppointmentType("chat")
        if (clinicId != null) {
            args.setClinicId(clinicId)
            args.setPolisOmsAvailable(ClinicModel.findById(realm, clinicId)?.isPolisOmsEnabled ?: false)
        }
        view?.showArgumentsScreen(args)
    }

    private fun selectVideo(clinicId: Long? = null) {
        args.setAppointmentType("video")
        if (clinicId != null) {
            args.setClinicId(clinicId)
            args.setPolisOmsAvailable(ClinicModel.findById(realm, clinicId)?.isPolisOmsEnabled ?: false)
        }
        view?.showArgumentsScreen(args)
    }

    private fun selectVisit(clinicId: Long? = null, isPolisOmsAvailable: Boolean? = null) {
        args.setAppointmentType("visit")
        // The passed flag is written first but is overwritten below whenever a clinic id is also
        // given, since the flag is then re-read from the cached clinic.
        if (isPolisOmsAvailable != null) {
            args.setPolisOmsAvailable(isPolisOmsAvailable)
        }

        if (clinicId != null) {
            args.setClinicId(clinicId)
            args.setPolisOmsAvailable(ClinicModel.findById(realm, clinicId)?.isPolisOmsEnabled ?: false)
        }
        // The survey setting chooses between the ticket-arguments screen and the ordinary
        // arguments screen.
        if (jsonConfig.isAppointmentSurveyEnabled) {
            view?.showTicketArguments(args)
        } else {
            view?.showArgumentsScreen(args)
        }
    }

    override fun selectExamination() {
        args.setAppointmentType("examination")
        // Examination and second opinion take no clinic parameter; they reuse the clinic id
        // already present in args.
        if (args.getClinicId() != null) {
            args.setPolisOmsAvailable(ClinicModel.findById(realm, args.getClinicId()!!)?.isPolisOmsEnabled ?: false)
        }
        view?.showArgumentsScreen(args)
    }

    override fun selectDrabeBex() {
        args.setAppointmentType("second_opinion")
        if (args.getClinicId() != null) {
            args.setPolisOmsAvailable(ClinicModel.findById(realm, args.getClinicId()!!)?.isPolisOmsEnabled ?: false)
        }
        view?.showArgumentsScreen(args)
    }

    /**
     * With a doctor id, exactly one chat clinic preselects that clinic, two or more leave it
     * unset, and zero clinics select nothing and show no screen; without a doctor id, the clinic
     * in args is used.
     */
    override fun resolveChatType() {
        val doctorId = args.getDoctorId()
        if (doctorId != null) {
            val items = DoctorClinicModel.getAllWithChatAppointment(realm, doctorId)

            if (items.isNotEmpty()) {
                if (items.size == 1) {
                    selectChat(items[0]?.clinic?.id)
                } else {
                    selectChat()
                }
            }
        } else {
            selectChat(args.getClinicId())
        }
    }

    /**
     * Unlike chat, there is no emptiness check: zero video clinics also reach selectVideo()
     * without a clinic, and only exactly one clinic preselects it.
     */
    override fun resolveVideoType() {
        val doctorId = args.getDoctorId()
        if (doctorId != null) {
            val items = DoctorClinicModel.getAllWithVideoAppointment(realm, doctorId)
            if (items.size == 1) {
                selectVideo(items[0]?.clinic?.id)
            } else {
                selectVideo()
            }
        } else {
            selectVideo(args.getClinicId())
        }
    }

    /**
     * Counts all of the doctor's clinics, not only visit-enabled ones; with one clinic, its id and
     * polis OMS flag are passed, and with none the clinic from args is used.
     */
    override fun resolveVisitType() {
        val doctorId = args.getDoctorId()
        if (doctorId != null) {
            val items = DoctorClinicModel.getAllByDoctorId(realm, doctorId)
            if (items.isNotEmpty()) {
                if (items.size == 1) {
                    selectVisit(items[0]?.clinic?.id, items[0]?.clinic?.isPolisOmsEnabled)
                } else {
                    selectVisit()
                }
            } else {
                selectVisit(args.getClinicId())
            }
        } else {
            selectVisit(args.getClinicId())
        }
    }

    private fun refresh() {
        // Guards every query below against a Realm that destroy has already closed.
        if (realm.isClosed) {
            return
        }
        // A clinic id in args switches to that clinic's own flags; otherwise availability is
        // computed per doctor.
        if (args.getClinicId() != null) {
            updateAvailableTypes()
        } else {
            updateAvailability()
        }
    }

    /**
     * Shows the doctor, then sets widget visibility if any appointment is available for that
     * doctor, otherwise opens the callback screen for the doctor's first clinic; if the doctor has
     * no clinic at all, nothing further is shown.
     */
    private fun updateAvailability() {
        val view = view ?: return

        val doctorId = args.getDoctorId() ?: -1
        view.showDoctor(doctorId)

        val isOpinionAvailable = DoctorClinicModel.isOpinionEnabled(realm, doctorId)
        val forVisit = DoctorClinicModel.getAllWithVisitAppointment(realm, doctorId).isNullOrEmpty().not()
        if (DoctorClinicModel.isAppointmentAvailable(realm, doctorId)) {
            view.setEmptyVisible(false)
            // List visibility follows visit appointments, and the loading widget follows
            // second-opinion availability.
            view.setListVisible(forVisit)
            updateVideoAvailability()
            updateChatAvailability()
            view.setLoadingVisible(isOpinionAvailable)
        } else {
            DoctorClinicModel.getAllByDoctorId(realm, doctorId).firstOrNull()
                    ?.clinic?.id
                    ?.let { view.showCallBackScreen(clinicId = it, doctorId = doctorId) }
        }
    }

    /**
     * Each flag uses == true, so a null clinic setting counts as disabled. If all five are false,
     * the callback screen opens. For example, a clinic with only chat enabled but without Chat in
     * the config filters gets the callback screen. An unknown clinic id shows nothing.
     */
    private fun updateAvailableTypes() {
        val view = view ?: return

        val clinicId = args.getClinicId() ?: -1
        val clinic = ClinicModel.findById(realm, clinicId)
        if (clinic != null) {
            // Set buttons availability
            val showButtons = jsonConfig.doctorSearchFilters.contains(DoctorSearchFilters.Chat) && clinic.isAppointmentChatEnabled == true
            val showSecondary = jsonConfig.doctorSearchFilters.contains(DoctorSearchFilters.Video) && clinic.isAppointmentVideoEnabled == true
            val showList = clinic.isAppointmentDoctorVisitEnabled == true
            val showEmpty = clinic.isAppointmentCabinetVisitEnabled == true
            val showLoading = clinic.isOpinionEnabled == true
            if (!showButtons && !showSecondary && !showList && !showEmpty && !showLoading) {
                view.showCallBackScreen(clinicId = clinic.id)
            } else {
                // Set buttons availability
                view.setButtonsVisible(showButtons)
                view.setSecondaryVisible(showSecondary)
                view.setListVisible(showList)
                view.setEmptyVisible(showEmpty)
                view.setLoadingVisible(showLoading)
            }
        }
    }

    override fun destroy() {
        // The listener is detached before Realm is closed, and then the base cleanup runs.
        unsubscribe()
        realm.close()
        super.destroy()
    }
}
