/*
 * Shows the details of one marketing category as a vertical list of campaign and news items, using
 * state from MarketingDetailsViewModel. onViewCreated attaches the adapter, observes
 * categoryResults, sets the activity title and requests the details, and onResume requests them
 * again. Each NetworkResult state is turned into visibility changes for progressListener, the
 * local progress bar and the empty view, and a Success passes its list to the adapter. Item clicks
 * go through the Navigator, and a news click also records an analytics event.
 */
package marketing.details

import details.DetailsAdapter
import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setVisible
import app.locale.LocaleProvider
import app.navigation7.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ToolbarFragment
import app.viewfinder.fragmentView as viewId
import me.ondoc.data.models.CampaignModel
import me.ondoc.data.models.NewsModel
import me.ondoc.data.models.emc.model.services.CategoryDetails
import me.ondoc.patient.data.models.base.NetworkResult

class MarketingDetailsFragment : ToolbarFragment() {

    // The fragment arguments feed the view model's SavedStateHandle
    val viewModel by stateViewModel<MarketingDetailsViewModel>(state = { requireArguments() })
    private val analytics by inject<LocaleProvider>()
    /**
     * One adapter per fragment instance, so onViewCreated attaches the same adapter and its items
     * to each new RecyclerView.
     */
    private val adapter = DetailsAdapter(analytics)
    private val dispatcher by inject<Navigator>()

    val emptyView: ConstraintLayout by viewId(ResourceIds.emptyView)
    val progress: ProgressBar by viewId(ResourceIds.progress)
    val recycler: RecyclerView by viewId(ResourceIds.recycler)

    /**
     * Each branch sets all three indicators together so that no earlier state is left showing; for
     * example, Loading turns both progress indicators on and hides the empty view.
     */
    private fun setCategoryNetworkResult(result: NetworkResult<List<CategoryDetails>>) {
        when(result) {
            is NetworkResult.Success -> {
                progressListener.showProgress(false)
                // A Success whose data is null throws a NullPointerException here.
                val data = result.data!!
                showCategories(data)
                setEmptyVisible(false)
                progress.setVisible(false)
            }
            is NetworkResult.Loading -> {
                progressListener.showProgress(true)
                setEmptyVisible(false)
                progress.setVisible(true)
            }
            is NetworkResult.Empty -> {
                progressListener.showProgress(false)
                setEmptyVisible(true)
                progress.setVisible(false)
            }
            is NetworkResult.Error -> {
                progressListener.showProgress(false)
                setEmptyVisible(false)
                progress.setVisible(false)
                // The empty view is hidden on error, so only the displayError message tells the
                // user about the failure.
                displayError(result.message)
            }
            is NetworkResult.NotFound -> {}
        }
    }

    private fun showCategories(details: List<CategoryDetails>) {
        adapter.items = details
    }

    private fun setEmptyVisible(isVisible: Boolean) {
        emptyView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override val layoutId get() = LayoutIds.fragment_marketing_details

    private fun navigateToCampaign(campaignModel: CampaignModel?) {
        // Each id falls back to -1 on its own, so a campaign without a clinic still passes its
        // real session id.
        val clinicId = campaignModel?.clinic?.id ?: -1L
        val sessionId = campaignModel?.sessionId ?: -1L
        dispatcher.navigate(Navigator.Screen.CampaignScreen(clinicId, sessionId))
    }

    private fun navigateToNews(newsModel: NewsModel?) {
        newsModel?.let { news ->
            dispatcher.navigate(Navigator.Screen.NewsDetailScreen(news.id))
        }
        // Sent even when newsModel is null, and toString turns a missing title into the text
        // "null".
        Analytics.trackEvent("Service view", mapOf("widget name" to viewModel.categoryTitle.toString(), "service name" to newsModel?.news?.title.toString()))
    }

    override fun onResume() {
        // Fetches again on every resume; a missing CATEGORY_ID argument falls back to category 0.
        viewModel.getCategoryDetails(viewModel.categoryId ?: 0)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        with(viewModel) {
            // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed
            // and never touches released views.
            categoryResults.observe(viewLifecycleOwner, ::setCategoryNetworkResult)

            requireActivity().actionBar?.title = categoryTitle
            start()
            getCategoryDetails(categoryId ?: 0)
        }

        adapter.campaignClickListener = { navigateToCampaign(it) }
        adapter.newsClickListener = { navigateToNews(it) }
    }
}
