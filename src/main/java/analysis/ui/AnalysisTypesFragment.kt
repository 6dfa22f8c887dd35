/*
 * Fragment that lists analysis scheme types and returns a scheme name as the activity result. The
 * list arrives from the presenter's types delegate through showAnalysisTypes. A row tap is handed
 * to the scheme delegate. showSchemeName sets the OK result with the name, and showLoadingProgress
 * finishes the activity once loading ends without an error. Errors are only logged, and pull to
 * refresh is switched off for the list.
 */
package analysis.ui

import app.logging.logError
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analysis.AnalysisSchemeView
import analysis.AnalysisTypesView
import app.bootstrap.DependencyAccess
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.intentWithExtras
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.BaseFragment as BaseListFragment
import app.ui.ext.setVisible
import app.logging.logError
import app.widgets.SectionDividerDecoration
import auth.presenter.LogoutAware
import me.ondoc.data.models.AnalysisSchemeTypeModel
import resources.DimenIds
import resources.StringIds
import stdlib.kotlin.android.ui.widgets.RefreshLayout
import app.viewfinder.fragmentView as bindFragmentView

class AnalysisTypesFragment :
        BaseListFragment(),
        AnalysisTypesView,
        AnalysisSchemeView,
        LogoutAware,
        AnalysisSchemeCallbacks {

    private val recyclerView: RecyclerView by bindFragmentView(android.R.id.list)
    private val progressBar: ProgressBar by bindFragmentView(ResourceIds.progress)

    override lateinit var presenter: AnalysisTypesPresenter

    override val titleRes: Int = StringIds.templates

    override val layoutId: Int
        get() = LayoutIds.fragment_recycler_with_loader

    private var adapter: AnalysisSchemeAdapter? = null

    /**
     * Built here with stores from DependencyAccess, passed as the PatientClinicsApi and
     * SubscriptionManager that the presenter expects.
     */
    override fun initPresenter() {
        presenter = AnalysisTypesPresenter(
                usecases = DependencyAccess.getSettingsStore(),
                processor = DependencyAccess.getSessionStore()
        )
    }

    override fun showAnalysisTypes(analyzesTypes: List<AnalysisSchemeTypeModel>) {
        // Only the first call creates the adapter and fills it; later calls leave the existing
        // adapter and its items as they are.
        if (adapter == null) {
            adapter = AnalysisSchemeAdapter(requireContext(), this).apply {
                replaceItems(analyzesTypes)
            }
            recyclerView.adapter = adapter
        }
    }

    override fun showProgress(isLoading: Boolean) {
        // The list and the progress bar are shown in turn, never together.
        progressBar.setVisible(isLoading)
        recyclerView.setVisible(!isLoading)
    }

    fun showEmptyView() {}

    fun hideEmptyView() {}

    override fun showLoadError(error: Throwable) {
        logError(error = error)
    }

    override fun showSchemeName(result: String) {
        // Sets an OK result carrying the name under the key extra::analysis_scheme_name for the
        // caller to read.
        setResultCode(resultOk(), intentWithExtras("extra::analysis_scheme_name" to result))
    }

    override fun showLoadingProgress(isInProgress: Boolean, error: Throwable?) {
        setProgressVisible(isInProgress)

        // An error is only logged and keeps the activity open; an error-free end of loading closes
        // it.
        if (error != null) {
            logError(error = error)
        } else if (!isInProgress) {
            finishActivity()
        }
    }

    override fun onSelected(model: AnalysisSchemeTypeModel) {
        presenter.analysisSchemeDelegate.onSchemeSelected(model)
    }

    /**
     * Reloads the types through the list delegate; refreshing from the layout is switched off in
     * onViewCreated.
     */
    fun onRefresh() {
        presenter.analyzesTypesListDelegate.loadAnalysisTypes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val refreshLayout = view.findViewById<RefreshLayout>(ResourceIds.container_refresh)

        // Pull to refresh is disabled for this list.
        refreshLayout.setCanRefresh(false)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        val divider = SectionDividerDecoration(requireActivity(), DimenIds.margin_default, false)
        recyclerView.addItemDecoration(divider)
    }
}
