/*
 * Shows the companies of a program as a vertical list and passes the user's choices to
 * CompanyListPresenter and its delegates. The presenter is built in createPresenter and gets its
 * serializable argument map in onCreate. Through the overridden view methods, loading switches
 * between a progress bar and the content container, and showPrograms switches between the list and
 * a placeholder inflated into the android.R.id.empty frame. Taps on items go to the list delegate,
 * the actions dialog sends back an index, and openWithArguments passes the next step to a parent
 * ActiveProgramFragment.
 */
package me.ondoc.patient.ui.screens.selrotix.program.company

import app.logging.logError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import auth.presenter.LogoutAware
import app.viewfinder.bindView
import app.bootstrap.DependencyAccess
import clinic.ProgramView
import commonres.LayoutResources
import app.company.ui.CompanyActionsDialogFragment
import app.company.ui.CompanyActionsListener
import app.company.ui.CompanyItemCallbacks
import app.company.ui.CompanyListAdapter
import app.company.ui.CompanyListPresenter
import coreres.StringRes
import app.selrotix.flow.ActiveProgramFragment
import app.ui.ext.bindToContext
import app.ui.ext.setVisible
import app.flow.CompanyCertificateView
import host.BaseHostFragment
import me.ondoc.data.models.ProgramClinicGroupModel
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import stdlib.kotlin.android.ui.widgets.RefreshLayout
import app.ui.PresenterViewFragment
import app.ui.Reloadable

open class CompanyListFragment : PresenterViewFragment(),
    ProgramView, CompanyCertificateView, LogoutAware, Reloadable,
    CompanyItemCallbacks, CompanyActionsListener {

    /**
     * Frame that holds the inflated placeholder layout; setEmptyState shows it only when there are
     * no companies.
     */
    private val emptyViewContainer: FrameLayout by bindView(android.R.id.empty)

    override lateinit var presenter: CompanyListPresenter

    override fun createPresenter() {
        presenter = CompanyListPresenter(
            DependencyAccess.settingsStore,
            DependencyAccess.sessionStore
        )
    }

    private val recyclerView: RecyclerView by bindView(android.R.id.list)

    private val progress: ProgressBar by bindView(ResourceIds.progress)

    /**
     * Hidden while loading and shown again when loading ends, opposite to the progress bar.
     */
    val companyContainer: LinearLayout by bindView(ResourceIds.container)

    private val emptyViewLayoutRes = LayoutResources.empty_view_simple_search

    /**
     * Stays null until showPrograms first gets a non-empty list.
     */
    private var adapter: CompanyListAdapter? = null

    override val layoutResId: Int
        get() = LayoutIds.fragment_company_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments must hold GalraRelArgs under this key. If the value is missing
        // or null, the cast throws in onCreate.
        @Suppress("UNCHECKED_CAST")
        presenter.setArgs(arguments?.getSerializable("extra::online_certificate_arguments") as HashMap<String, Any>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class inflates layoutResId; the !! throws if it returns no view.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        // The placeholder is inflated before the view is returned, so it already exists when
        // onViewCreated looks up views.
        inflateEmptyView(view, inflater)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.bindToContext()

        // Pull-to-refresh is turned off; onRefresh and reload have empty bodies.
        view.findViewById<RefreshLayout>(ResourceIds.container_refresh).setCanRefresh(false)

        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.no_available_company)

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * requireActivity throws if the fragment is no longer attached to an activity.
     */
    override fun openCompanyPrograms(companyId: Long) {
        CompanyDetailsActivity
            .start(
                requireActivity(),
                companyId
            )
    }

    override fun showProgramSelection() {
        CompanyActionsDialogFragment().show(
            childFragmentManager,
            "company_dialog"
        )
    }

    /**
     * Index 0 opens the programs of the selected company; any other index opens the company
     * itself.
     */
    override fun onActionSelected(index: Int) {
        if (index == 0) presenter.companyListDelegate.openSelectedCompanyPrograms() else presenter.companyListDelegate.openSelectedCompany()
    }

    /**
     * Sends the click through the open hook, so a subclass that overrides onCompanyItemClicked
     * also handles these taps.
     */
    override fun onSelected(item: Long) {
        onCompanyItemClicked((item as Number).toLong())
    }

    open fun onCompanyItemClicked(companyId: Long) {
        presenter.companyListDelegate.onCompanySelected(companyId)
    }

    fun inflateEmptyView(root: View, inflater: LayoutInflater) {
        // Called from onCreateView, before the fragment's view is attached
        val layout: FrameLayout = root.findViewById(android.R.id.empty)
        // With attachToRoot set to true, the inflated layout is added straight into the empty
        // frame.
        inflater.inflate(
            emptyViewLayoutRes,
            layout,
            true
        )
    }

    override fun openWithArguments(arguments: HashMap<String, Any>) {
        // Returns without doing anything unless the parent fragment is an ActiveProgramFragment.
        val parent: BaseHostFragment = parentFragment as? ActiveProgramFragment ?: return
        parent.openNextStep(arguments)
    }

    override fun reload() {

    }

    fun onLoggedOut() {

    }

    fun onRefresh() {

    }

    override fun showPrograms(items: List<ProgramClinicGroupModel>?) {
        // A null list and an empty list are handled the same way: the placeholder is shown and the
        // adapter is left as it is.
        if (items == null || items.isEmpty()) {
            setEmptyState(true)
        } else {
            // The first non-empty list creates the adapter. Later lists replace its items.
            setEmptyState(false)
            if (adapter == null) {

                adapter = CompanyListAdapter(
                    requireContext(),
                    this
                )

                adapter?.replaceItems(items)

                recyclerView.adapter = adapter
            } else {
                adapter?.replaceItems(items)
            }
        }
    }

    /**
     * Errors are only logged, so the screen keeps whatever list or placeholder it showed before.
     */
    override fun showLoadError(error: Throwable) {
        logError(error = error)
    }

    override fun onLoadStart() = setProcessing(true)

    override fun onLoadComplete() = setProcessing(false)

    override fun setProcessing(isProcessing: Boolean) {
        progress.setVisible(isProcessing)
        companyContainer.setVisible(!isProcessing)
    }

    fun setEmptyState(isEmpty: Boolean) {
        recyclerView.setVisible(!isEmpty)
        emptyViewContainer.setVisible(isEmpty)
    }

    /**
     * Unlike openCompanyPrograms, this does not start an activity; it passes the id to the company
     * selection delegate.
     */
    override fun openCompany(companyId: Long) {
        presenter.selectCompanyDelegate.attachCompany(companyId)
    }
}
