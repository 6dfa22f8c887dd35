/*
 * Edits one medical analysis record, either new or loaded from the local Realm database, and
 * submits it through PatientClinicsApi. On first start it fills the shared
 * AnalysisIndicatorEditingModel table, which AnalysisIndicatorsPresenterImpl then edits. At save
 * time collectIndicators reads that table back. All other fields live in a detached
 * LocalAnalysisModel that the view's callbacks change and that getState and restoreState keep
 * across recreation. setMedicalDataId must run before viewIsReady, because the id decides between
 * loading and starting empty, and later between create and update.
 */
package analysis

import analytics.Analytics
import app.cache.cacheInNewTransaction
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.request
import app.rx.SubscriptionManager
import io.realm.defaultRealmLazy
import me.ondoc.data.models.AnalysisIndicatorEditingModel
import me.ondoc.data.models.AnalysisModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.local.LocalAnalysisModel
import me.ondoc.data.models.local.LocalFileModel
import chat2.PatientClinicsApi

class AnalysisDetailsPresenterImpl<View : AnalysisDetailsView>(
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), AnalysisDetailsPresenter<View> {
    companion object {
        private const val ANALYSIS_OUT_STATE = "ANALYSIS_OUT_STATE"
    }

    /**
     * Used to read the stored analysis and the indicator editing table, and closed in destroy.
     */
    private val realm by defaultRealmLazy()

    /**
     * -1 means a new analysis; any other value is the id of a stored analysis to load and later
     * update.
     */
    private var analysisId: Long = -1L
    /**
     * Unmanaged working copy that every setter edits and start renders. On first start it is
     * replaced by a copy of the stored analysis, and on restore by the saved one.
     */
    private var analysis = LocalAnalysisModel()

    /**
     * Ends the progress state and hands the error to the view to report.
     */
    override fun showError(error: Throwable) {
        view?.onAnalysisProgress(false, error)
    }

    /**
     * Shows progress before re-subscribing this presenter to the request tracked under
     * observableId.
     */
    override fun subscribe2() {
        view?.onAnalysisProgress(true)
        subscribe(observableId, this)
    }

    /**
     * Closes the realm before the base teardown, so realm must not be touched after this.
     */
    override fun destroy() {
        realm.close()
        super.destroy()
    }

    /**
     * Adds the working analysis to the base state so unsaved edits survive recreation.
     */
    override fun getState(): HashMap<String, Any?> {
        return super.getState().apply {
            put(ANALYSIS_OUT_STATE, analysis)
        }
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state?.let {
            // Expects the map produced by getState, because a missing or null entry fails this
            // non-null cast.
            analysis = state[ANALYSIS_OUT_STATE] as LocalAnalysisModel
        }
    }

    /**
     * Must be called before viewIsReady on first start, and before save.
     */
    override fun setMedicalDataId(medicalDataId: Long) {
        this.analysisId = medicalDataId
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        // Runs only on first start, so later starts keep the restored working copy and the editing
        // table as they are. If no stored analysis has this id, the method returns and the working
        // copy stays as it was.
        if (isFirstStart && analysisId != -1L) {
            val analysis = AnalysisModel.findById(realm, analysisId) ?: return
            // copyFromRealm yields an unmanaged copy, so edits to the working model do not write
            // through to the stored object; the indicators below are still read from the managed
            // object.
            val copiedAnalysis = realm.copyFromRealm(analysis)
            this.analysis = LocalAnalysisModel(copiedAnalysis)
            val indicators = analysis.data

            // Drop the indicators left over from a previous edit
            try {
                // Clearing runs in its own transaction. On failure the open transaction is
                // cancelled and the error rethrown, so the realm is not left mid-transaction.
                realm.beginTransaction()
                AnalysisIndicatorEditingModel.clear(realm)
                realm.commitTransaction()
            } catch (e: Throwable) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
            if (indicators != null && indicators.isNotEmpty()) {
                for ((i, indicator) in indicators.withIndex()) {
                    val model = indicator.toEditingModel()
                    // Ids follow list position: three stored indicators become editing rows 0, 1
                    // and 2, the same numbering saveIndicators uses.
                    model.id = i.toLong()
                    model.cacheInNewTransaction()
                }
            }
            analysis.data?.forEach { it.toEditingModel() }
        }

        // A new analysis starts with an empty editing table, so indicators left from an earlier
        // session are not collected at save.
        if (isFirstStart && analysisId == -1L) {
            try {
                realm.beginTransaction()
                AnalysisIndicatorEditingModel.clear(realm)
                realm.commitTransaction()
            } catch (e: Throwable) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
    }

    /**
     * Renders the whole working copy on each start, so restored edits reappear.
     */
    override fun start() {
        super.start()

        view?.let {
            it.showTitle(analysis.title)
            it.showClinicName(analysis.clinicName)
            it.showDoctor(analysis.doctorName, analysis.doctorSurname, analysis.doctorPatronymic)
            it.showReport(analysis.reportText)
            it.showDate(analysis.madeAt)
            it.showFiles(analysis.files)

            // The delete option stays visible unless the working copy's canDelete is false.
            if (!analysis.canDelete) {
                it.hideDeleteOption()
            }
        }
    }

    /**
     * The save requests emit Unit, so only completion matters.
     */
    override fun onNext(result: Unit) { }

    /**
     * A finished save only ends the progress state here.
     */
    override fun onComplete() {
        super.onComplete()
        view?.onAnalysisProgress(false)
    }

    /**
     * Ignores files whose converted id is -1 and files already in the list by LocalFileModel
     * equality. New files go to the front and the list is re-rendered.
     */
    fun addFile(file: FileModel) {
        val newFile = LocalFileModel(file)
        if (newFile.id == -1L) return

        if (!analysis.files.contains(newFile)) {
            analysis.files.add(0, newFile)
            view?.showFiles(analysis.files)
        }
    }

    /**
     * Removes the first file with the given id; an unknown id leaves the list and the view
     * untouched.
     */
    fun removeFile(id: Long) {
        val foundFile = analysis.files.find { it.id == id }
        if (foundFile != null) {
            analysis.files.remove(foundFile)
            view?.showFiles(analysis.files)
        }
    }

    /**
     * Chooses by analysisId: -1 creates a new record, and any other id updates that record.
     */
    fun save() {
        when {
            analysisId == -1L -> createAnalysis()
            else -> editAnalysis()
        }
    }

    /**
     * Sends the working copy together with the current editing-table indicators. The analytics
     * event is logged once the request is started, whatever its outcome.
     */
    fun createAnalysis() {
        view?.onAnalysisProgress(true)
        addSubscription(request(usecases.saveAnalysis(analysis, collectIndicators()), this))
        Analytics.logEvent("Note create", mapOf("note type" to "Анализы"))
    }

    /**
     * Same flow as createAnalysis, but targets the record under analysisId.
     */
    fun editAnalysis() {
        view?.onAnalysisProgress(true)
        addSubscription(request(usecases.updateAnalysis(analysisId, analysis, collectIndicators()), this))
        Analytics.logEvent("Note edit", mapOf("note type" to "Анализы"))
    }

    /**
     * Reads the editing table written by viewIsReady and saveIndicators and converts each row back
     * to a local model.
     */
    fun collectIndicators() = AnalysisIndicatorEditingModel.findAll(realm).map { it.toLocalModel() }

    /**
     * Title and report text only update the working copy, without re-rendering.
     */
    fun setTitle(analysisTitle: String) {
        analysis.title = analysisTitle
    }

    /**
     * first is the clinic id and second its display name.
     */
    fun onClinicSelected(clinic: Pair<Long, String>) {
        analysis.clinicId = clinic.first
        analysis.clinicName = clinic.second

        view?.showClinicName(analysis.clinicName)
    }

    /**
     * Sets both id and name to null, so the working copy holds no clinic.
     */
    fun clearClinic() {
        analysis.clinicId = null
        analysis.clinicName = null

        view?.clearClinic()
    }

    fun openAnalysis() {
        view?.openAnalysis(analysisId)
    }

    /**
     * Passes file ids in list order, most recently added first, and does nothing when there are no
     * files.
     */
    fun showFilePicker(selectedId: Long) {
        val ids = analysis.files.map { it.id }.toLongArray()
        if (ids.isEmpty()) return
        view?.showFileSelection(ids, selectedId)
    }

    /**
     * The Triple order is name, surname, patronymic, matching the parameter order of showDoctor.
     */
    fun onDoctorSelected(doctor: Pair<Long, Triple<String?, String?, String?>>) {
        analysis.doctorId = doctor.first
        analysis.doctorName = doctor.second.first
        analysis.doctorSurname = doctor.second.second
        analysis.doctorPatronymic = doctor.second.third

        view?.showDoctor(analysis.doctorName, analysis.doctorSurname, analysis.doctorPatronymic)
    }

    fun clearDoctor() {
        analysis.doctorId = null
        analysis.doctorName = null
        analysis.doctorSurname = null
        analysis.doctorPatronymic = null

        view?.clearDoctor()
    }

    fun setReportText(report: String?) {
        analysis.reportText = report
    }

    /**
     * Stores the date as given and echoes it back to the view.
     */
    fun setAnalysisDate(analysisDate: Long) { analysis.madeAt = analysisDate
        view?.showDate(analysis.madeAt)
    }

    /**
     * Hands the current date, which may be null, to the view.
     */
    fun showAnalysisDate() { view?.showAnalysisDate(analysis.madeAt) }

}
