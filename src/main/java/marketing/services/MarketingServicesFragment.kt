/*
 * Shows marketing service categories in a two-column staggered grid and opens a details screen
 * when one is tapped. onViewCreated attaches the adapter and observes the view model's LiveData
 * through the view lifecycle, then starts a fetch. onResume fetches again.
 * setCategoryNetworkResult maps each NetworkResult onto the progress bar, the toolbar loading
 * state, the empty view and the list.
 */
package marketing.services

import analytics.trackScreen
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.marketing.category.MarketingCategoryAdapter
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ToolbarFragment
import app.ui.ext.setVisible
import app.viewfinder.bindView
import me.ondoc.data.models.emc.model.services.Category
import me.ondoc.patient.data.models.base.NetworkResult
import me.ondoc.patient.ui.screens.marketing.details.MarketingDetailsActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import strings.StringRes

class MarketingServicesFragment : ToolbarFragment() {

    val progressBar: ProgressBar by bindView(ResourceIds.progress)

    val emptyView: ConstraintLayout by bindView(ResourceIds.emptyView)

    val recyclerView: RecyclerView by bindView(ResourceIds.recycler)

    override val titleResId: Int
        get() = StringRes.services

    override val layoutResId: Int
        get() = LayoutIds.fragment_marketing

    /**
     * The adapter is created once per fragment instance and is set on each new RecyclerView in
     * onViewCreated.
     */
    private val categoryAdapter: MarketingCategoryAdapter = MarketingCategoryAdapter()

    val viewModel: CategoryViewModel by viewModel()

    private fun submitCategories(items: List<Category>) {
        categoryAdapter.items = items
    }

    private fun setEmptyVisible(isVisible: Boolean) {
        emptyView.isVisible = isVisible
    }

    fun navigateToMarketingDetails(category: Category) {
        val id = category.id
        val title = category.title
        MarketingDetailsActivity.open(id, title, requireActivity())
    }

    /**
     * Every handled state except NotFound sets all three indicators. Only Loading turns the
     * spinners on, and only Empty shows the empty view. Only Success replaces the adapter items,
     * so Error and Empty leave the previous list in the adapter.
     */
    fun setCategoryNetworkResult(result: NetworkResult<List<Category>>) {
        when (result) {
            is NetworkResult.Success -> {
                progressListener.setLoading(false)
                submitCategories(result.data!!)
                setEmptyVisible(false)
                progressBar.setVisible(false)
            }

            is NetworkResult.Loading -> {
                progressListener.setLoading(true)
                setEmptyVisible(false)
                progressBar.setVisible(true)
            }

            is NetworkResult.Error -> {
                progressListener.setLoading(false)
                setEmptyVisible(false)
                progressBar.setVisible(false)
                displayError(result.message)
            }

            is NetworkResult.Empty -> {
                progressListener.setLoading(false)
                setEmptyVisible(true)
                progressBar.setVisible(false)
            }

            is NetworkResult.NotFound -> {
                // the screen is left unchanged
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNeedsPadding(true)
    }

    /**
     * This fetches each time the screen resumes, in addition to the fetch made in onViewCreated.
     */
    override fun onResume() {
        viewModel.getCategories()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = categoryAdapter
        // The grid has two columns and scrolls vertically.
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so bound
        // views are not touched afterwards. On a recreated view, LiveData delivers the latest
        // result again.
        viewModel.categoriesResult.observe(viewLifecycleOwner) { result ->
            setCategoryNetworkResult(result)
        }
        viewModel.start()
        viewModel.getCategories()
        categoryAdapter.setOnItemClick { category -> navigateToMarketingDetails(category) }
        trackScreen("Services screen view")
    }

    companion object
}
