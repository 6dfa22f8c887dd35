/*
 * Drives a paged, filterable list of medical records. A local query by the selected record type
 * feeds the list, while buildLoadRequest fetches counts from the server through
 * MedRecordCountRepository, optionally after a visibility check. Filter, search and restored state
 * all go through refresh or rebindRecords, which swap the local query and move its change listener
 * so it never stays on an old result set. Filter choices, the default type and whether adding is
 * allowed come from the jsonConfig card type lists, and the selected type survives recreation as
 * its enum ordinal.
 */
package garnezo.records

import io.reactivex.Flowable
import io.realm.RealmResults
import io.realm.b
import io.realm.s1_2

import app.bootstrap.AppInjector.Companion.jsonConfig
import app.bootstrap.DependencyAccess
import app.mvp.FlowablePagedPresenter
import app.mvp.Loadable
import app.rx.SubscriptionManager
import app.user.UserIdSource

import chat2.MedRecordCountRepository

import seldeza.ApiException2

import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.GarnezoVisibility
import me.ondoc.data.wrappers.GarneZoRecordModelWrapper
import me.ondoc.patient.data.models.toViewModel
import me.ondoc.patient.data.models.vm.GarneZoRecordViewModel
import me.ondoc.platform.config.MedicalCardConfigTypes

class GarneZoRecordsPresenter<View : GarneZoRecordsView>(
    private val userLoggedIdProvider: UserIdSource,
    private val usecases: MedRecordCountRepository,
    processor: SubscriptionManager
) : FlowablePagedPresenter<GarneZoRecordViewModel, View>(processor), Loadable<GarneZoRecordViewModel, View> {

    private var searchQuery: String? = null
    /**
     * Property initializers run top to bottom, so defaultType must come before filterTypes (which
     * reads it) and before selectedType, and records further down needs realm and selectedType
     * already set.
     */
    private val defaultType: MedRecordType = computeDefaultType()
    private val filterTypes: List<MedRecordType> = buildFilterList()
    private var selectedType: MedRecordType = defaultType

    private val realm by b()

    /**
     * True at construction and after each refresh, so only the first load result afterwards hides
     * the loading indicator; onItemsLoaded clears it.
     */
    private var hasLoadBeenCalled = true

    private val familyUser = loadFamilyUser()
    private var records = queryRecordsByType()

    /**
     * Pushes the current list to the view whenever the attached result set changes; attached in
     * viewIsReady and rebindRecords, detached in unbind and rebindRecords.
     */
    private val recordsListener = object : s1_2<RealmResults<GarneZoRecordModelWrapper>> {
        override fun b(model: RealmResults<GarneZoRecordModelWrapper>) {
            view?.setItems(getItems())
        }
    }

    fun queryRecordsByType() = GarneZoRecordModelWrapper.findAllByType(realm, selectedType)

    fun loadFamilyUser() = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)?.let { realm.F(it) }

    fun getFilterAndQuery() = selectedType to searchQuery

    /**
     * One entry keyed by the selected type's ordinal as a Long, so ordinal 3 gives key 3L.
     */
    fun buildSelectedMap() = HashMap<Long, MedRecordType>().apply {
        put(selectedType.ordinal.toLong(), selectedType)
    }

    override fun start() {
        super.start()
        // On later starts the view gets the local list at once, without waiting for a load.
        if (!isFirstStart) {
            view?.setItems(getItems())
        }
    }

    override fun unbind() {
        records.removeChangeListener(recordsListener)
        super.unbind()
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state?.also {
            // Picks the enum constant back from the ordinal written by getState; rebindRecords
            // follows because records was queried with the default type during construction.
            selectedType = MedRecordType.values()[it[SELECTED_FILTER_OUT_STATE] as Int]
            rebindRecords()
        }
    }

    override fun getState() = super.getState().apply {
        put(SELECTED_FILTER_OUT_STATE, selectedType.ordinal)
    }

    /**
     * Entries with a null wrapper or model are dropped instead of failing.
     */
    override fun getItems(): List<GarneZoRecordViewModel> =
        records.mapNotNull { it?.model?.toViewModel() }

    override fun viewIsReady(isFirstStart: Boolean) {
        records.addChangeListener(recordsListener)
        super.viewIsReady(isFirstStart)
        view?.also {
            it.setFilters(filterTypes)
            it.setSelectedItems(buildSelectedMap())

            // Adding is offered only when some card type allows addition, the family user has
            // access level "edit" and resolveSelectedType gives a concrete type; a missing family
            // user disables it.
            val canAdd = jsonConfig
                    .medicalCardTypesWithAddition
                    .isNotEmpty()
                    && familyUser?.medicalDataAccessLevel == "edit"
                    && resolveSelectedType() != MedRecordType.UNKNOWN
            it.setAddEnabled(canAdd)
        }
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    /**
     * Returns false when no wrapper has this id or it has no model, and then onRecordClick does
     * not open anything. mapAndCacheTo runs before the transaction, so only the isRead change and
     * the call after it happen inside.
     */
    fun markRecordRead(medRecordWrapperId: Long, medRecordType: MedRecordType): Boolean {
        val cardRecord = GarneZoRecordModelWrapper.findById(realm, medRecordWrapperId)?.model

        if (cardRecord != null) {
            cardRecord.mapAndCacheTo(medRecordType)
            realm.executeTransaction {
                cardRecord.isRead = true
                it.O(cardRecord)
            }
            return true
        }
        return false
    }

    fun onSearchChanged(query: String?) {
        // Refresh runs only when the query actually differs, so repeating the same query does
        // nothing.
        val changed = searchQuery != query
        searchQuery = query
        if (changed) refresh()
    }

    fun onFilterSelected(type: MedRecordType) {
        if (selectedType != type) {
            applyFilter(type)
        }
    }

    fun applyFilter(type: MedRecordType) {
        selectedType = type
        view?.selectFilter(selectedType)

        refresh()

        // Position in filterTypes: with several card types ALL sits at 0, so the second configured
        // type scrolls to 2.
        val filterPosition = filterTypes.indexOf(selectedType)

        view?.scrollToFilter(filterPosition)
    }

    fun onAddClick() {
        val view = view ?: return
        val formType = resolveSelectedType()
        if (formType != MedRecordType.UNKNOWN) {
            view.openAddRecord(type = formType)
        }
    }

    fun onRecordClick(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType) {
        val view = view ?: return
        val isRead = markRecordRead(medicalRecordId, medRecordType)
        if (isRead) view.openRecord(medicalDataId, medicalRecordId, medRecordType)
    }

    /**
     * The local query is swapped first, then the view is reset and paging restarts from its
     * initial state. hasLoadBeenCalled is set before loadData so the first result hides loading.
     * Without a view, only the query swap happens.
     */
    private fun refresh() {
        rebindRecords()

        val view = view ?: return

        view.setRefreshEnabled(true)
        hasMore = true
        view.setHasMore(view.isEmpty())
        view.setHasMore(hasMore)
        view.setFilters(filterTypes)
        view.setSelectedItems(buildSelectedMap())
        val formType = resolveSelectedType()
        // Adding needs access level exactly "edit", as in viewIsReady.
        val canAdd = familyUser?.medicalDataAccessLevel == "edit" && formType != MedRecordType.UNKNOWN
        view.setAddEnabled(canAdd)

        setPagingState(initialPagingState())
        hasLoadBeenCalled = true
        loadData(false)
    }

    override fun onNext(t: Any?) {
        // Values arrive untyped, and each is treated as a numeric count.
        onItemsLoaded((t as Number).toInt())
    }

    override fun showError(error: Throwable) {
        // 1801: the medical card is hidden for this user
        if (error is ApiException2 && error.errorCode == 1801) {
            // Takes the first locally stored clinic and returns here, so the generic error
            // handling is skipped.
            val clinic = ClinicModel.findAll(realm).first()
            view?.showClinicError(clinic.id)
            return
        }

        super.showError(error)
    }

    override fun onItemsLoaded(result: Int) {
        super.onItemsLoaded(result)

        if (hasLoadBeenCalled) {
            view?.hideLoading()

            // On a zero result the view gets the local query's items directly.
            if (result == 0) {
                view?.setItems(getItems())
            }
        }

        hasLoadBeenCalled = false
    }

    /**
     * Maps the filter to the type a new record would get. ALL with exactly one addable config type
     * becomes that type, and otherwise stays ALL. A specific type stays itself only if its config
     * type is addable, else it becomes UNKNOWN, which disables adding.
     */
    fun resolveSelectedType(): MedRecordType {
        return if (selectedType == MedRecordType.ALL) {
            if (jsonConfig.medicalCardTypesWithAddition.size == 1) jsonConfig.medicalCardTypesWithAddition.first().toMedRecordType()
            else selectedType
        } else {
            if (jsonConfig.medicalCardTypesWithAddition.contains(MedicalCardConfigTypes.toGarneZoConfigType(selectedType))) selectedType
            else MedRecordType.UNKNOWN
        }
    }

    override fun buildLoadRequest(isNextPage: Boolean): Flowable<Int> {
        // The visibility endpoint is asked only for the first page and only when the config flag
        // is on; otherwise, and for every next page, visibility is taken as true.
        val visibilitySource = if (!isNextPage && jsonConfig.isEmcmosGarnezoVisibilityEnabled) {
            DependencyAccess.getPatientEndpoints().getGarnezoVisibility()
        } else {
            Flowable.just(GarnezoVisibility(true))
        }

        return visibilitySource
                .map { if (!it.isVisible) throw ApiException2(1801) }
                .flatMap { usecases.countMedRecords(isNextPage, searchQuery, buildServerFilterTypes(), selectedType) }
    }

    /**
     * With ALL, the server gets the server-side names of every filter entry that passes
     * isServerType; otherwise it gets only the selected type's name.
     */
    fun buildServerFilterTypes(): List<String> {
        return if (selectedType == MedRecordType.ALL) {
            filterTypes
                .filter { it.isServerType() }
                .map { it.medRecordServerSideType }
        } else listOf(selectedType.medRecordServerSideType)
    }

    fun computeDefaultType(): MedRecordType =
        if (jsonConfig.medicalCardTypes.size == 1) 
            jsonConfig.medicalCardTypes.first().toMedRecordType()
        else MedRecordType.ALL

    fun buildFilterList(): List<MedRecordType> {
        val filter = arrayListOf<MedRecordType>()
        // Types A and B give [ALL, A, B], while only A gives [A] with no ALL entry.
        if (jsonConfig.medicalCardTypes.size == 1) {
            filter.add(jsonConfig.medicalCardTypes.first().toMedRecordType())
        } else {
            filter.add(defaultType)
            filter.addAll(jsonConfig.medicalCardTypes.map { it.toMedRecordType() })
        }
        return filter
    }

    fun rebindRecords() {
        // Detaching from the old result set first keeps it from pushing items after the swap.
        records.removeChangeListener(recordsListener)
        records = queryRecordsByType()
        records.addChangeListener(recordsListener)
    }

    companion object {

        private const val SELECTED_FILTER_OUT_STATE = "SELECTED_FILTER_OUT_STATE"
    }
}
