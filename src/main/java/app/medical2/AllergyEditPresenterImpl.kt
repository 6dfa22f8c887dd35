/*
 * Keeps an editable local copy of an allergy record and sends it to the repository as either a
 * create or an update. On first start with an id set, viewIsReady loads the record from Realm. The
 * setters and addFile/removeFile change only the local copy; save then picks create or update by
 * medicalDataId. Edit progress turns on when subscribing or saving and turns off on completion or
 * error. The local copy is written to saved state under stateKey and read back on restore, and
 * destroy closes the Realm instance.
 */
package app.medical2

import analytics.Analytics
import chat2.AllergyRepository
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.AllergyModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.local.LocalAllergyModel
import me.ondoc.data.models.local.LocalFileModel
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager

class AllergyEditPresenterImpl<View : AllergyEditView>(
        private val usecases: AllergyRepository,
        processor: SubscriptionManager) :
        BaseSingleObservableRxPresenter<View, Unit>(processor), AllergyEditPresenter<View> {

    private val stateKey = "ALLERGY_OUT_STATE"
    private val realm: Realm by f1_2.b()
    /**
     * Stays -1 until setMedicalDataId runs; save and viewIsReady both read it, so the id must be
     * set before the view is ready.
     */
    private var medicalDataId = -1L
    private var allergy = LocalAllergyModel()

    override fun showError(error: Throwable) {
        view?.onMedDataEditProgress(false, error)
    }

    override fun subscribe() {
        view?.onMedDataEditProgress(true)
        resubscribe(observableId, this)
    }

    fun createAllergy() {
        view?.onMedDataEditProgress(true)
        // The observable id is kept so that subscribe can resume the pending request after the
        // view reattaches.
        observableId = subscribeTo(usecases.saveAllergy(allergy), this)

        Analytics.track("Note create", mapOf("note type" to "Аллергии"))
    }

    fun addFile(file: FileModel) {
        val localFileModel = LocalFileModel(file)
        // Files that map to an id of -1 are ignored.
        if (localFileModel.id == -1L) {
            return
        }

        if (allergy.files.contains(localFileModel)) {
            return
        }

        // New files go to the front, so the most recently added one is listed first.
        allergy.files.add(0, localFileModel)
        view?.showFiles(allergy.files)
    }

    fun removeFile(fileId: Long) {
        // An unknown id leaves both the list and the view unchanged.
        val file = allergy.files.find { it.id == fileId }
        if (file != null) {
            allergy.files.remove(file)
            view?.showFiles(allergy.files)
        }
    }

    fun updateAllergy() {
        view?.onMedDataEditProgress(true)
        observableId = subscribeTo(usecases.updateAllergy(medicalDataId, allergy), this)

        Analytics.track("Note edit", mapOf("note type" to "Аллергии"))
    }

    override fun onNext(result: Unit) = Unit

    fun setAllergen(allergen: String) {
        allergy.allergen = allergen
    }

    fun save() {
        // -1 marks an allergy that has not been stored yet
        if (medicalDataId == -1L) {
            createAllergy()
        } else {
            updateAllergy()
        }
    }

    fun setState(state: String) {
        allergy.state = state
    }

    fun openFiles(selectedId: Long) {
        val files = allergy.files.map { it.id }.toLongArray()
        // With no attached files, the selection screen is not opened.
        if (files.isNotEmpty()) {
            view?.showFileSelection(files, selectedId)
        }
    }

    override fun destroy() {
        // Realm is closed before the base teardown runs.
        realm.close()
        super.destroy()
    }

    override fun getState(): HashMap<String, Any?> {
        val out = super.getState()
        out[stateKey] = allergy
        return out
    }

    override fun onComplete() {
        super.onComplete()
        view?.onMedDataEditProgress(false)
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state?.let {
            // Replaces the current model with the saved copy, so edits survive a recreation of the
            // presenter.
            allergy = it[stateKey] as LocalAllergyModel
        }
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }

    override fun start() {
        super.start()
        // Pushes every field of the current model to the view, and hides delete when the record
        // can't be deleted.
        view?.apply {
            showAllergen(allergy.allergen)
            showState(allergy.state)
            showFiles(allergy.files)
            if (!allergy.canDelete) {
                hideDeleteButton()
            }
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        // The database is read only on first start, so a model restored from state is not
        // overwritten; a missing record keeps the empty model.
        if (isFirstStart && medicalDataId != -1L) {

            val foundAllergy = AllergyModel.findById(realm, medicalDataId) ?: return
            // copyFromRealm gives an unmanaged copy, so edits don't touch the stored object until
            // save runs.
            allergy = LocalAllergyModel(realm.copyFromRealm(foundAllergy))
        }
    }

}
