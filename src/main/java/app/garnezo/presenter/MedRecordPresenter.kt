package app.garnezo.presenter

import androidx.annotation.CallSuper
import app.bootstrap.AppInjector
import app.mvp.BaseLoadPresenter
import app.mvp.LoadingView
import app.mvp.subscribeRequest
import app.realm.addChangeListener
import app.realm.isValid
import app.realm.removeChangeListener
import app.realm.transaction
import app.rx.SubscriptionManager
import app.user.UserIdSource
import io.reactivex.Flowable
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.platform.config.FeaturesConfig

/** Base presenter for a medical record of type [Model].
 * Subclasses fill the view in [fillView]; [renderCurrentModel] and [renderModel] trigger it, followed by [onModelLoaded]. */
abstract class MedRecordPresenter<Model : RealmModel, View>(
    userLoggedIdProvider: UserIdSource,
    processor: SubscriptionManager

) : BaseLoadPresenter<View, Long>(processor), MedRecordContract<View>
        where View : LoadingView, View : MedRecordActionsView, View : FilesView, View : ArgsView {

    /** The record currently shown (an [RealmModel] object). */
    var currentModel: Model? = null
        /**
         * Set only by loading a model by id, and cleared when its listener is removed.
         */
        private set

    private val userIdProvider: UserIdSource = userLoggedIdProvider

    private val featuresConfigLazy: Lazy<FeaturesConfig> = lazy { AppInjector.getFeaturesConfigLazy() }
    val featuresConfig: FeaturesConfig get() = featuresConfigLazy.value

    /**
     * Stays -1 until an id arrives. Record ids start the same way.
     */
    @set:JvmName("assignMedicalDataId")
    var medicalDataId: Long = -1

    @set:JvmName("assignMedicalRecordId")
    protected var medicalRecordId: Long = -1

    private val realmLazy: Lazy<Realm> = f1_2.b()
    val realm: Realm get() = realmLazy.value

    /**
     * Re-renders the view whenever the watched Realm object changes.
     */
    private val recordListener =
        RealmChangeListener<Model> { element -> notifyModelChanged(element) }

    /**
     * Handed to the view by sendArgs. Subclasses write tags into it through stateMap.
     */
    private val state: HashMap<String, Any> = hashMapOf()

    val stateMap get() = state

    /** Ids of the files shown together with [selectedFileId]. */
    abstract fun collectFileIds(selectedFileId: Long): LongArray

    /** Requests the details of the record. */
    abstract fun fetchDetails(
        medicalDataId: Long,
        medicalRecordId: Long
    ): Flowable<Long>

    /** Fills [view] with the data of [model]. */
    abstract fun fillView(view: View, model: Model, userPolicy: FamilyUserModel?)

    abstract fun loadModel(realm: Realm, medicalDataId: Long): Model?

    open fun onModelLoaded(model: Model) {}

    open fun onRecordSelected2(
        medicalDataId: Long,
        medicalRecordId: Long,
        medRecordType: MedRecordType
    ) {
    }

    /** Marks the record as read and, if it was found, passes it on to [onRecordSelected2]. */
    override fun onRecordSelected(
        medicalDataId: Long,
        medicalRecordId: Long,
        medRecordType: MedRecordType
    ) {
        // onRecordSelected2 runs only when the record is found locally. Unknown ids are ignored.
        val isRead = markRecordRead(medicalRecordId, medRecordType)
        if (isRead) {
            onRecordSelected2(medicalDataId, medicalRecordId, medRecordType)
        }
    }

    /** Type of the records shown by this presenter. */
    abstract fun getRecordType(): MedRecordType

    /** Responsible for showing just one file to user. */
    open fun showSingleFile(selectedFileId: Long) {
        view?.setSelectedFiles(selectedFileId, longArrayOf(selectedFileId))
    }

    /** A document of the record, shown as its single file. */
    fun openDocument(documentId: Long) = showSingleFile(documentId)

    /** A file of the record's list, picked: it is shown (downloaded) with the record's other files. */
    fun loadMedDataDetails(selectedFileId: Long) = showRecordFiles(selectedFileId)

    /** Responsible for showing all files for specific [RealmModel] that are bound to it to user. */
    open fun showRecordFiles(selectedFileId: Long) {
        view?.setSelectedFiles(selectedFileId, collectFileIds(selectedFileId))
    }

    /**
     * Opens the record of [recordType] for the current medical data.
     */
    open fun openMedRecordDetails() {
        view?.openRecord(getRecordType(), medicalDataId)
    }

    open fun onMedicalDataIdReceived(result: Long) {
        // put id
        medicalDataId = result

        // handle model change
        if (isFirstStart) {
            // The model is loaded and rendered at once here. The change listener moves from the
            // old model to the newly loaded one.
            removeModelListener()
            currentModel = realm.transaction { loadModel(it, medicalDataId) }
            currentModel?.addChangeListener(recordListener)
            renderCurrentModel()
        }
    }

    private fun markRecordRead(medicalRecordId: Long, medRecordType: MedRecordType): Boolean {
        // True when the record exists. It is mapped to the given type and marked read inside a
        // transaction.
        return GarneZoRecordModel.findById(realm, medicalRecordId)
            ?.also { it.mapAndCacheTo(medRecordType) }
            ?.also { realm.transaction { _ -> it.isRead = true; realm.O(it) } } != null
    }

    /** Handle change event. */
    private fun notifyModelChanged(model: Model) {
        renderModel(model)
    }

    /** Detaches the listener from the current model and drops the model. */
    private fun removeModelListener() {
        currentModel?.removeChangeListener(recordListener)
        currentModel = null
    }

    /** Fills [view] with [medRecordModel] data. */
    @Synchronized
    fun renderModel(medRecordModel: Model?) {
        // Skips rendering until the view is ready and bound, and for null models or ones isValid
        // rejects.
        if (!isViewReady) return
        val view = view ?: return
        medRecordModel ?: return

        if (!medRecordModel.isValid()) return

        // The user's family policy is looked up again on every render.
        fillView(view, medRecordModel, FamilyUserModel.findById(realm, userIdProvider.userIdValue))
        onModelLoaded(medRecordModel)
    }

    fun renderCurrentModel() {
        renderModel(currentModel)
    }

    override fun sendArgs() {
        view?.setArgs(state)
    }

    // The appointment button of a record: shown once a record is loaded, and pressing it hands
    // the appointment args to the view (sendArgs).
    override fun hasData(): Boolean = currentModel != null

    override fun showEmpty() = sendArgs()

    /** Checks whether the current user may edit events. */
    override fun canEditEvents(): Boolean {
        // False when the current user is not found locally.
        return FamilyUserModel.findById(realm, userIdProvider.userIdValue)
            ?.eventsAccessLevel == "edit"
    }

    @CallSuper
    override fun destroy() {
        // Realm is closed before the base destroy, so it must not be used after this.
        realm.close()
        super.destroy()
    }

    override fun onNext(value: Long) {
        // The details request emits the medical data id. Any Number is accepted and widened to
        // Long.
        onMedicalDataIdReceived((value as Number).toLong())
    }

    open fun requestMedDataDetails() {
        view?.onLoadStart()
        addDisposable(subscribeRequest(fetchDetails(medicalDataId, medicalRecordId), this))
    }

    /** Stores the id, loads the matching model and listens to its changes. */
    override fun setMedicalDataId(medicalDataId: Long) {
        // The listener moves from the old model to the newly loaded one, so only one object is
        // watched.
        this.medicalDataId = medicalDataId

        //update model
        removeModelListener()
        currentModel = realm.transaction { loadModel(it, medicalDataId) }
        currentModel?.addChangeListener(recordListener)
    }

    override fun setMedicalRecordId(medicalRecordId: Long) {
        this.medicalRecordId = medicalRecordId
    }

    @CallSuper
    override fun start() {
        super.start()

        // A restart re-renders a model that is already loaded, without a new request.
        if (currentModel != null) {
            renderCurrentModel()
        }
    }

    @CallSuper
    override fun unbind() {
        // After unbind, model changes no longer reach the view.
        removeModelListener()
        super.unbind()
    }

    /** @param isFirstStart True on start up, False if the view has been restored
     * from before (from state changes). */
    @CallSuper
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        if (isFirstStart) {
            // Details are requested only on first start. A restored view relies on start to render
            // the stored model.
            requestMedDataDetails()
        }
    }
}
