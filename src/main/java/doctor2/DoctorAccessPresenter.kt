/*
 * Shows and changes a patient's access settings for one doctor: medical card, monitoring and full
 * event view. setDoctorId loads or creates the stored settings row and listens to it, so each
 * change to the row redraws the three rows through applyAccessSettings. Change requests are
 * subscribed with this presenter, and their ids are kept in operationIds. That set is saved in
 * getState, read back in restoreState, reattached in start and detached in stop. restoreState must
 * run first, because operationIds is lateinit.
 */
package doctor2

import app.mvp.PresenterExtensions
import app.mvp.mapError
import app.navigation2.MonitoredIndicatorsNavItem
import app.cache.cacheModel
import app.rx.RequestState
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.updateSharingSettings as updateAccess
import doctor.chat.DoctorEventListener
import io.reactivex.Flowable
import io.realm.Realm
import io.realm.f1_2
import io.realm.s1_2
import me.ondoc.data.models.DoctorAccessType
import me.ondoc.data.models.DoctorCardAccessType
import me.ondoc.data.models.DoctorUserAccessSettings
import me.ondoc.platform.config.drawerItems
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class DoctorAccessPresenter<View: DoctorAccessView>(
    private val doctorProfileEventsDispatcher: DoctorEventListener,
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager)
    : PresenterExtensions<View>(processor), DoctorAccessContract<View>, Subscriber<Long> {

    private val stateKey = "OPERATION_IDS_OUT_STATE"

    private val realmLazy = lazy { f1_2.a() }

    private val realm: Realm get() = realmLazy.value

    private var doctorId = -1L

    /** Subscribes the observer to this request and returns the request's id. */
    private fun Flowable<Long>.subscribeForId(observer: Subscriber<Long>): Long = subscribe(this, observer)

    /**
     * Ids of change requests started here; assigned only in restoreState, with an empty set of
     * initial capacity 5 when nothing was saved.
     */
    lateinit var operationIds: HashSet<Long>

    /**
     * Settings row currently listened to; null until setDoctorId and again after unbind.
     */
    var modelCache: DoctorUserAccessSettings? = null

    private val accessSettingsListener = object : s1_2<DoctorUserAccessSettings> {
        override fun b(model: DoctorUserAccessSettings) {
            applyAccessSettings(model)
        }
    }

    private fun removeSettingsListener() {
        modelCache?.removeChangeListener(accessSettingsListener)
        modelCache = null
    }

    override fun start() {
        super.start()
        // Redraws from the cached settings; nothing is drawn while no row is cached or no view is
        // attached.
        applyAccessSettings(modelCache)

        // Subscribes again to each kept request that is unsubscribed, so results of earlier
        // requests still reach onNext and onError.
        operationIds.forEach { operationId ->
            if (getState(operationId) == RequestState.UNSUBSCRIBED) {
                subscribe(operationId, this)
            }
        }
    }

    override fun stop() {
        // Detaches from every kept request before the base stop; the ids stay in the set so start
        // can reattach them.
        operationIds.forEach {
            this.unsubscribe(it)
        }

        super.stop()
    }

    @Synchronized
    fun onOperationCompleted(operationId: Long) {
    }

    @Synchronized
    fun applyAccessSettings(model: DoctorUserAccessSettings?) {
        val view = view ?: return
        if (model == null) {
            return
        }

        view.showMedicalCardAccess(model.isMedicalCardInProgress, DoctorCardAccessType.fromType(model.medicalCardAccessType))
        view.showMonitoringAccess(model.isMonitoringAccessInProgress, DoctorAccessType.fromType(model.isAllowedMonitoring))
        view.showEventsAccess(model.isEventsAccessInProgress, DoctorAccessType.fromType(model.isAllowedEventsFullView))
    }

    fun refreshEventsFullView() {
        view?.showEventsFullViewStatus(DoctorAccessType.fromType(modelCache?.isAllowedEventsFullView))
    }

    fun refreshMedicalCardAccess() {
        view?.showMedicalCardStatus(DoctorCardAccessType.fromType(modelCache?.medicalCardAccessType))
    }

    fun refreshMonitoringAccess() {
        view?.showMonitoringStatus(DoctorAccessType.fromType(modelCache?.isAllowedMonitoring))
    }

    fun changeEventsFullAccess(type: DoctorAccessType) {
        // Sends only the full-view field; the request id from subscribeForId is kept so the
        // request survives a stop and start. The two methods below follow the same pattern.
        usecases.updateAccess(doctorProfileEventsDispatcher, doctorId, fullView = type.toType())
                .subscribeForId(this)
                .also { operationIds.add(it) }
    }

    fun changeMedicalCardAccess(type: DoctorCardAccessType) {
        usecases.updateAccess(doctorProfileEventsDispatcher, doctorId, accessType = type.toType())
                .subscribeForId(this)
                .also { operationIds.add(it) }
    }

    fun changeMonitoringAccess(type: DoctorAccessType) {
        usecases.updateAccess(doctorProfileEventsDispatcher, doctorId, monitoring = type.toType())
                .subscribeForId(this)
                .also { operationIds.add(it) }
    }

    override fun unbind() {
        // Drops the listener and the cached row; setDoctorId must be called again to resume
        // listening.
        removeSettingsListener()
        super.unbind()
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun getState(): HashMap<String, Any> {
        // Saves the set itself under stateKey for restoreState to read back.
        return hashMapOf<String, Any>(stateKey to operationIds)
    }

    override fun onSubscribe(s: Subscription?) {
        s?.request(Long.MAX_VALUE)
    }

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        // Shows the mapped error; when mapError returns null nothing is shown.
        view?.showLoadError(mapError(e) ?: return)
    }

    override fun onNext(operationId: Long) {
        onOperationCompleted(operationId)
    }

    override fun restoreState(state: Map<String, Any>?) {
        super.restoreState(state)
        // Falls back to an empty set when there is no state or no saved set; the cast assumes the
        // saved value is a HashSet of Long.
        operationIds = state?.get(stateKey) as HashSet<Long>? ?: HashSet(5)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // The monitoring section is shown only when the configured drawer items include the
        // monitored indicators item.
        val showMonitoringSettings = jsonConfig.drawerItems().contains(MonitoredIndicatorsNavItem)
        view?.showMonitoringSettings(showMonitoringSettings)
    }


    override fun setDoctorId(doctorId: Long) {
        this.doctorId = doctorId

        // Drops the previous doctor's listener before switching rows, so only one row is listened
        // to at a time.
        removeSettingsListener()
        val realm = realm
        // Load the stored settings or create them, rolling back on failure
        val settings = try {
            realm.beginTransaction()
            val result = DoctorUserAccessSettings.findById(realm, doctorId) ?: cacheModel(realm, DoctorUserAccessSettings().also {
                it.id = doctorId
            })
            realm.commitTransaction()
            result
        } catch (e: Throwable) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }
        modelCache = settings
        settings?.addChangeListener(accessSettingsListener)
    }
}
