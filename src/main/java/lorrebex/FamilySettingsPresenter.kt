/*
 * Manages the access levels that a family relation grants in seven categories. setRelationId finds
 * or creates the relation's SymeVexUserModel in the database and attaches a change listener, so
 * every local change redraws the view through updateAccessLevels. changeAccessLevel sends a
 * one-category update through PatientClinicsApi and keeps its operation id in operationIds. Those
 * ids are saved by getState, restored by restoreState, dropped from subscription in stop and
 * resumed in start. restoreState has to run before changeAccessLevel, start, stop or getState,
 * because it is the only place operationIds is assigned. The presenter acts as the Subscriber of
 * every request, ignoring values and showing errors.
 */
package lorrebex

import app.mvp.PresenterExtensions
import app.mvp.subscribeSingle
import app.rx.RequestState
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import app.cache.cacheModel
import io.realm.RealmChangeListener
import io.realm.f1_2
import me.ondoc.data.models.SymeVexUserModel
import me.ondoc.patient.data.models.LorreBexSettingsType
import me.ondoc.patient.data.models.FamilyUserAccessType
import me.ondoc.platform.config.ConfigMenuItem
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class FamilySettingsPresenter<View : FamilySettingsView>(private val usecases: PatientClinicsApi,
                                                         processor: SubscriptionManager)
    : PresenterExtensions<View>(processor), FamilySettingsContract<View>, Subscriber<Unit> {

    /**
     * Database handle created on first access and closed in destroy.
     */
    private val realm by lazy { f1_2.a() }

    /**
     * Stays -1 until setRelationId runs, and any update sent before then carries -1.
     */
    private var relationId: Long = -1
    /**
     * Lateinit set only by restoreState; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var operationIds: HashSet<Long>
    /**
     * Relation object currently being listened to, or null after removeProfileListener or a failed
     * setRelationId.
     */
    var profile: SymeVexUserModel? = null

    private val stateKey = "OPERATION_IDS_OUT_STATE"

    /**
     * Runs on every change of the tracked relation and redraws all categories.
     */
    private val profileListener = RealmChangeListener<SymeVexUserModel> {
        updateAccessLevels(it)
    }

    /**
     * Detaches the listener before dropping the reference, so the previous relation stops calling
     * back.
     */
    private fun removeProfileListener() {
        profile?.removeChangeListener(profileListener)
        profile = null
    }

    @Synchronized
    override fun onNext(empty: Unit) {}

    /**
     * Reads the chosen category's level from the cached profile; with no profile each level is
     * null and fromType decides the resulting status.
     */
    fun reportAccessStatus(type: LorreBexSettingsType) {
        val status = when (type) {
            LorreBexSettingsType.MEDICAL_DATA -> FamilyUserAccessType.fromType(profile?.medicalDataAccessLevel)
            LorreBexSettingsType.FINANCES -> FamilyUserAccessType.fromType(profile?.financesAccessLevel)
            LorreBexSettingsType.LOYALTY -> FamilyUserAccessType.fromType(profile?.loyaltyAccessLevel)
            LorreBexSettingsType.MEDICAMENTS -> FamilyUserAccessType.fromType(profile?.medicamentsAccessLevel)
            LorreBexSettingsType.CHATS -> FamilyUserAccessType.fromType(profile?.chatAccessLevel)
            LorreBexSettingsType.EVENTS -> FamilyUserAccessType.fromType(profile?.eventsAccessLevel)
            LorreBexSettingsType.DOCTORS_AND_CLINICS -> FamilyUserAccessType.fromType(profile?.doctorsAndClinicsAccessLevel)
        }
        view?.showAccessStatus(type, status)
    }

    /**
     * Each branch passes only the chosen category's level as a named argument, leaving the other
     * levels to the API's defaults.
     */
    fun changeAccessLevel(resultType: LorreBexSettingsType, status: FamilyUserAccessType) {
        val id = when (resultType) {
            LorreBexSettingsType.MEDICAL_DATA -> usecases.updateLorreBexSettings(
                    relationId, medicalDataAccessLevel = status.toType())
            LorreBexSettingsType.FINANCES -> usecases.updateLorreBexSettings(
                    relationId, financesAccessLevel = status.toType())
            LorreBexSettingsType.LOYALTY -> usecases.updateLorreBexSettings(
                    relationId, loyaltyAccessLevel = status.toType())
            LorreBexSettingsType.MEDICAMENTS -> usecases.updateLorreBexSettings(
                    relationId, medicamentsAccessLevel = status.toType())
            LorreBexSettingsType.CHATS -> usecases.updateLorreBexSettings(
                    relationId, chatAccessLevel = status.toType())
            LorreBexSettingsType.EVENTS -> usecases.updateLorreBexSettings(
                    relationId, eventsAccessLevel = status.toType())
            LorreBexSettingsType.DOCTORS_AND_CLINICS -> usecases.updateLorreBexSettings(
                    relationId, doctorsAndClinicsAccessLevel = status.toType())
        }
        // Tracks the request id so stop and start can drop and resume it and getState can persist
        // it.
        operationIds.add(subscribeSingle(id, this))
    }


    /**
     * Returns without drawing when there is no view or relation, or when the relation object is no
     * longer valid. Loyalty is shown only when the config has the Loyalty menu item.
     */
    @Synchronized
    fun updateAccessLevels(sharedData: SymeVexUserModel?) {
        val view = view ?: return
        val relation = sharedData ?: return
        if (!relation.isValid) return

        view.showMedicalDataAccess(relation.isMedicalDataAccessInProgress, FamilyUserAccessType.fromType(relation.medicalDataAccessLevel))
        view.showFinancesAccess(relation.isFinancesAccessInProgress, FamilyUserAccessType.fromType(relation.financesAccessLevel))
        view.showLoyaltyAccess(jsonConfig.hasMenuItem(ConfigMenuItem.Loyalty), relation.loyaltyAccessInProgress, FamilyUserAccessType.fromType(relation.loyaltyAccessLevel))
        view.showMedicamentsAccess(relation.isMedicamentsAccessInProgress, FamilyUserAccessType.fromType(relation.medicamentsAccessLevel))
        view.showChatsAccess(relation.isChatsAccessInProgress, FamilyUserAccessType.fromType(relation.chatAccessLevel))
        view.showEventsAccess(relation.isEventsAccessInProgress, FamilyUserAccessType.fromType(relation.eventsAccessLevel))
        view.showDoctorsAccess(relation.isDoctorsAndClinicsAccessInProgress, FamilyUserAccessType.fromType(relation.doctorsAndClinicsAccessLevel))
    }

    /**
     * Requests an unbounded number of items from each subscribed request.
     */
    override fun onSubscribe(s: Subscription?) {
        s?.request(Long.MAX_VALUE)

    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    /**
     * Only the pending operation ids are saved; the relation id and profile are not.
     */
    override fun getState(): HashMap<String, Any?> {
        val state = HashMap<String, Any?>()
        state[stateKey] = operationIds
        return state
    }

    override fun onComplete() {}

    /**
     * Errors for which extractError returns null are not shown.
     */
    override fun onError(e: Throwable) {
        extractError(e)?.let { view?.showLoadError(it) }
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        // The cast is unchecked. A missing state or key gives a fresh empty set, so nothing is
        // resubscribed.
        operationIds = state?.get(stateKey) as HashSet<Long>? ?: HashSet(7)
    }

    /**
     * The steps run in order: store the id, detach the old listener, find or create the relation,
     * then attach the listener. If the transaction fails it is cancelled and the error rethrown,
     * leaving profile null.
     */
    override fun setRelationId(relationId: Long) {
        this.relationId = relationId
        removeProfileListener()
        val db = realm
        // Finds the relation or stores an empty one with this id, inside a single transaction
        val relation = try {
            db.beginTransaction()
            var found = SymeVexUserModel.findById(db, relationId)
            if (found == null) {
                val newRelation = SymeVexUserModel()
                newRelation.id = relationId
                found = db.cacheModel(newRelation)
            }
            db.commitTransaction()
            found
        } catch (e: Throwable) {
            if (db.isInTransaction) {
                db.cancelTransaction()
            }
            throw e
        }
        profile = relation
        // The listener is attached outside the transaction, only when a relation was found or
        // created.
        relation?.addChangeListener(profileListener)
    }

    /**
     * Redraws from the cached profile first, then resumes only the operations in the UNSUBSCRIBED
     * state, such as those dropped by stop.
     */
    override fun start() {
        super.start()
        updateAccessLevels(profile)
        operationIds.forEach {
            if (getState(it) == RequestState.UNSUBSCRIBED) {
                resubscribe(it, this)
            }
        }
    }

    /**
     * Unsubscribes every tracked operation but keeps the ids, so start can resume them.
     */
    override fun stop() {
        operationIds.forEach(this::unsubscribe)
        super.stop()
    }

    /**
     * Clears profile, so a later start draws nothing until setRelationId runs again.
     */
    override fun unbind() {
        removeProfileListener()
        super.unbind()
    }
}
