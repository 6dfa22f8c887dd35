/*
 * Shows two lists of partner programs in one RecyclerView, with tabs choosing which adapter is
 * attached: tab 0 shows all programs and tab 1 the user's own. The AlsaTroViewModel presenter
 * loads programs on every resume and refresh. It hands both lists to showPrograms, which refills
 * both adapters and toggles the empty view. A finished or failed load hides the progress container
 * and the refresh spinner after a short delay. Entered partner codes go to the presenter's apply
 * delegate, and tapping an item in either list opens the details screen.
 */
package me.ondoc.patient.ui.screens.loyaltyprogram.partners

import app.logging.logError
import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DependencyAccess
import com.google.android.material.tabs.TabLayout
import common.R.string as StringRes
import alsatro.AlsaTroView
import alsatro.ProgramApplyView
import app.koin2.getKoinScope
import me.ondoc.patient.data.models.vm.AlsaTroListViewModel
import partners.AltAlsaTroCallbacks
import partners.EnterPartnersCodeDialogCallbacks
import partners.AlsaTroAdapter
import partners.AlsaTroAltAdapter
import partners.AlsaTroCallbacks
import partners.AlsaTroViewModel
import recycler.RecyclerStyles
import screens.R.id as IdRes
import screens.R.layout as LayoutRes
import auth.presenter.LogoutAware
import app.ui.ListBaseFragment as BaseMvpFragment
import app.intent.progressHost
import app.viewfinder.fragmentView
import app.ui.utils.EmptyTabSelectedListener

internal class AlsaTroFragment : BaseMvpFragment(),
        AlsaTroView,
        ProgramApplyView,
        LogoutAware,
        EnterPartnersCodeDialogCallbacks {

    override val titleRes: Int = StringRes.partners_programs

    override val layoutId: Int
        get() = LayoutRes.fragment_partners_programs

    /**
     * Adapter for the user's own programs, attached for tab 1; it is created in setupLists and
     * destroyed and cleared in onDestroyView.
     */
    private var myProgramsAdapter: AlsaTroAltAdapter? = null

    /**
     * Adapter for all programs, attached for tab 0.
     */
    private var allProgramsAdapter: AlsaTroAdapter? = null

    private val recyclerView by fragmentView<RecyclerView>(IdRes.fpp_rv_my_programs)

    private val tabLayout by fragmentView<TabLayout>(IdRes.fpp_tabs)

    private val emptyView by fragmentView<View>(android.R.id.empty)

    private val progressView by fragmentView<View>(IdRes.progress_container)

    private fun hideLoading() {
        this.swipeRefreshLayout?.isRefreshing = false
        progressView.visibility = View.GONE
    }

    /**
     * A single instance, so hideProgressDelayed can cancel a pending post before posting again.
     */
    private val refreshRunnable = Runnable { hideLoading() }

    private fun hideProgressDelayed() {
        // This acts only while the container is visible. Each call restarts the delay, so the hide
        // happens 512 ms after the last load event.
        if (progressView.visibility == View.VISIBLE) {
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, 512L)
        }
    }

    private fun setupLists() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        RecyclerStyles.applyDefaultStyle(recyclerView)
        myProgramsAdapter = AlsaTroAltAdapter(requireContext(), myProgramsCallbacks)
        // Attaching the all-programs adapter first matches tab position 0 in the listener.
        allProgramsAdapter = AlsaTroAdapter(requireContext(), allProgramsCallbacks).also { adapter ->
            recyclerView.adapter = adapter
        }
    }

    private fun updateEmptyView() {
        // An adapter counts as empty when it is null or has zero items, so the empty view follows
        // only the list that is currently attached.
        emptyView.visibility = if (recyclerView.adapter.let { it == null || it.itemCount == 0 }) View.VISIBLE else View.GONE
    }

    override fun initPresenter() {
        presenter = AlsaTroViewModel(
                DependencyAccess.settingsStore,
                getKoinScope(this).get(),
                DependencyAccess.loyaltyRepository)
    }

    override fun showLoadingProgress(isInProgress: Boolean, error: Throwable?) {
        // The progress indicator goes to progressHost, and an error is only logged here.
        progressHost.showProgress(isInProgress)
        if (error != null) logError(error = error)
    }

    /**
     * Completion and error both end in the same delayed hide, after the base handling.
     */
    override fun onLoadComplete() {
        super.onLoadComplete()
        hideProgressDelayed()
    }

    override fun showLoadError(error: Throwable) {
        super.showLoadError(error)
        hideProgressDelayed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
    }

    override lateinit var presenter: AlsaTroViewModel

    override fun onResume() {
        super.onResume()
        // Programs reload every time the screen resumes, including when the user returns from the
        // details screen.
        presenter.alsaTroDelegate.loadPrograms()
    }

    /**
     * This starts a new load rather than hiding anything; onRefresh delegates here, so
     * pull-to-refresh reloads the programs.
     */
    override fun hideProgress() {
        presenter.alsaTroDelegate.loadPrograms()
    }

    override fun onRefresh() = hideProgress()

    override fun showPrograms(myPrograms: List<AlsaTroListViewModel>, allPrograms: List<AlsaTroListViewModel>) {
        // Both adapters are refilled whatever tab is open, so switching tabs shows current data
        // without another load.
        myProgramsAdapter?.replaceItems(myPrograms)
        allProgramsAdapter?.replaceItems(allPrograms)
        updateEmptyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLists()
        tabLayout.addOnTabSelectedListener(object : EmptyTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions other than 0 and 1 leave the attached adapter unchanged.
                when (tab.position) {
                    0 -> recyclerView.adapter = allProgramsAdapter
                    1 -> recyclerView.adapter = myProgramsAdapter
                }
                updateEmptyView()
                // Kotlin's toString on a null tab text yields the string "null", so a tab without
                // text is reported that way.
                Analytics.trackEvent("Partner program tab click",
                        mapOf("tab" to tab.text.toString()))
            }
        })
        Analytics.logEvent("Partner program screen view")
    }

    override fun onCodeEntered(partnersProgramId: Long, code: String) {
        presenter.updatePartnersProgramByCodeDelegate.applyProgram(partnersProgramId, code)
    }

    private val myProgramsCallbacks = object : AltAlsaTroCallbacks {
        override fun onSelected(model: AlsaTroListViewModel) {
            // The fragment must be attached: activity!! throws when activity is null.
            PartnersProgramDetailsActivity.start(activity!!, model)
        }
    }
    private val allProgramsCallbacks = object : AlsaTroCallbacks {
        override fun onSelected(model: AlsaTroListViewModel) {
            PartnersProgramDetailsActivity.start(activity!!, model)
        }
    }

    override fun onDestroyView() {
        // Adapters are destroyed and cleared before super.onDestroyView, so a later showPrograms
        // skips them through its safe calls.
        myProgramsAdapter?.destroy()
        myProgramsAdapter = null

        allProgramsAdapter?.destroy()
        allProgramsAdapter = null

        super.onDestroyView()
    }
}
