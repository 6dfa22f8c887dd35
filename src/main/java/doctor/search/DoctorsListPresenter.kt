/*
 * Runs the filtered doctor results list. It builds quick filter chips from the app configuration,
 * picks a repository search by searchType, appends each page of results, and keeps a running pair
 * of list sizes. Filter changes arrive as key maps through applyDiff, including those made by
 * toggling a chip in onQuickFilterToggled. restoreState brings back a saved filter. searchType is
 * lateinit and must be assigned before the first search reads it.
 */
package doctor.search

import app.logging.Logger2
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import app.widgets.TypedItem
import chat2.DoctorsSearchRepository
import galrarel.ProgramIdReceiver
import io.reactivex.Flowable
import me.ondoc.data.models.filters.DoctorsFilterModel
import me.ondoc.data.models.filters.INITIAL_DOCTORS_FILTER
import me.ondoc.patient.data.models.vm.DoctorListViewModel
import me.ondoc.platform.config.DoctorSearchFilters
import search.AbstractSearchResultsPresenter
import search.SearchFilterContract
import search.isChatConsultation
import search.isOnline
import search.isVideoConsultation
import search.setChatConsultation
import search.setVideoConsultation
import me.ondoc.patient.delegates.selrotix.search.TelemedSearchType as SearchType

class DoctorsListPresenter<View : DoctorsFilterView> constructor(
        userLoggedIdProvider: UserIdSource,
        private val usecases: DoctorsSearchRepository,
        processor: SubscriptionManager) : AbstractSearchResultsPresenter<View, DoctorsFilterModel, Pair<List<TypedItem>, Pair<Int, Int>>>(userLoggedIdProvider, processor), SearchFilterContract<View, DoctorsFilterModel>, TaggedPresenter<View>, ProgramIdReceiver {

    /**
     * Returned as defaultFilter. The working filter below starts from DoctorsFilterModel.create()
     * instead.
     */
    private val initialFilter: DoctorsFilterModel = INITIAL_DOCTORS_FILTER

    override var filter: DoctorsFilterModel = DoctorsFilterModel.create()

    private var programId: Long = -1L

    private var companyId: Long = -1L

    /**
     * Chooses the repository call in createSearchFlowable. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchType: SearchType

    override fun setProgramId(programId: Long) {
        this.programId = programId
    }

    override val chips: List<Pair<String, Boolean>> get() {
        val chips = ArrayList<Pair<String, Boolean>>(4)
        // No chip is built unless the config has both the visit and video filters. The chat chip
        // also needs the chat filter, and the video chip needs video among the quick filters, so
        // at most two chips result. Each chip carries its tag and the current filter flag.
        if (jsonConfig.hasDoctorSearchFilters(arrayOf(DoctorSearchFilters.Visit, DoctorSearchFilters.Video))) {
            if (jsonConfig.hasDoctorSearchFilters(arrayOf(DoctorSearchFilters.Chat))) {
                chips.add(Pair("search_filter_tag::chat_consultation", filter.withChatConsultation))
            }
            if (DoctorSearchFilters.Video in jsonConfig.doctorQuickFilters) {
                chips.add(Pair("search_filter_tag::video_consultation", filter.withVideoConsultation))
            }
        }
        return chips
    }

    override fun createSearchFlowable(listsSizes: Pair<Int, Int>, filter: DoctorsFilterModel): Flowable<Pair<List<TypedItem>, Pair<Int, Int>>> {
        return when (searchType) {
            // Online search ignores the company and program ids and passes null for both group
            // lists.
            SearchType.DOCTORS_ONLINE -> usecases.searchDoctorsByProgramGroups(
                    listsSizes,
                    filter,
                    null,
                    null
            )
            // Program search narrows by company and by program only where that id was set, and -1
            // becomes null.
            SearchType.PROGRAM_DOCTORS -> usecases.searchDoctorsByGroups(
                    listsSizes,
                    filter,
                    if (companyId != -1L) listOf(companyId) else null,
                    if (programId != -1L) listOf(programId) else null
            )
        }
    }

    override fun onNext(result: Pair<List<TypedItem>, Pair<Int, Int>>) {
        val items = result.first
        this.items.addAll(items)
        // An empty page tells the view that the end of the list is reached.
        if (items.isEmpty()) {
            getView()?.setEndReached(true)
        }
        val sizes = result.second
        // Sizes add up per list. Totals of (20, 5) plus a page of (10, 0) give (30, 5).
        listsSizes = (listsSizes.first + sizes.first) to (listsSizes.second + sizes.second)
    }

    override fun applyDiff(diff: HashMap<String, Any>) {
        super.applyDiff(diff)

        // Each field changes only when its reader returns a value. A null leaves the field as it
        // was.
        diff.isChatConsultation()?.also {
            filter.withChatConsultation = it
        }

        diff.isVideoConsultation()?.also {
            filter.withVideoConsultation = it
        }

        diff.isOnline()?.also {
            filter.online = it
        }

        // Every applied diff, even an empty one, sets filterByCustomization.
        filter.filterByCustomization = true
    }

    override val defaultFilter: DoctorsFilterModel get() {
        return initialFilter
    }

    override fun applyFilter(filter: DoctorsFilterModel) {
        this.filter = filter
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        if (state != null) {
            // The saved map must hold a DoctorsFilterModel under filterKey. Otherwise the cast
            // throws.
            filter = state[filterKey] as DoctorsFilterModel
        }
    }

    /**
     * Works like the lookup in DoctorSearchPresenter, but over the items this presenter has
     * accumulated from all pages.
     */
    fun selectDoctor(doctorId: Long) {
        for (item in items) {
            // 100 is the view type of doctor items
            if (item.viewType != 100) {
                continue
            }
            if (item.id == doctorId) {
                with (item as DoctorListViewModel) {
                    getView()?.showDoctor(doctorId to Triple(name, surname, patronymic))
                }
                break
            }
        }
    }

    /**
     * The tags match the ones built in chips. An unknown tag logs a warning when logging is on and
     * still applies an empty diff.
     */
    fun onQuickFilterToggled(quickFilterTag: String, isSelected: Boolean) {
        val diff = when (quickFilterTag) {
            "search_filter_tag::chat_consultation" -> HashMap<String, Any>().setChatConsultation(isSelected)
            "search_filter_tag::video_consultation" -> HashMap<String, Any>().setVideoConsultation(isSelected)
            else -> {
                if (logEnabled) {
                    Logger2.warn(loggerTag, "Unknown filter tag: $quickFilterTag")
                }
                HashMap()
            }
        }

        applyFilterDiff(diff)
    }

    fun setCompanyId(companyId: Long) {
        this.companyId = companyId
    }
}
