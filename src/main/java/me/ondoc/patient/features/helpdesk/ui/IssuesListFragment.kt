/*
 * Wires the issue list screen to an IssuesViewModel. Every user gesture is turned into a
 * dispatched event, and the screen changes only in response to what the view model emits. Two
 * flows are collected. The state flow sets the visibility of the error, empty and list blocks and
 * feeds rows to the adapter. The effects flow carries one-shot actions: opening a URI or scrolling
 * to the top. Both are collected in the view lifecycle scope, so they stop when the view is
 * destroyed and start again with the next view.
 */
package me.ondoc.patient.features.helpdesk.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.clinic.groups.IssuesListAdapter
import app.helpdesk.issue.DetailsBinding
import app.helpdesk.issue.IssuesListViewModelImpl
import app.helpdesk.issue.IssuesViewModel
import app.helpdesk.issue.IssuesViewModel.Action
import app.helpdesk.issue.IssuesViewModel.State
import app.helpdesk.issue.OnIssueClicked
import app.helpdesk.issue.OnKnowledgeBaseClicked
import app.helpdesk.issue.OnIssuesRetryClicked
import app.helpdesk.issue.OnIssuesEndReached
import app.helpdesk.issue.OnRefreshStarted
import app.helpdesk.issue.OnIssuesBackClicked
import app.issues.binding.IssuesListBinding
import app.locale.LocaleProvider
import app.ui.util2.TimeZoneProvider
import app.ui.util2.ToolbarMenuConfig
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.addOnEndOfListListener
import app.ui.util2.bindToolbar
import app.util.showDialog
import common.StringRes
import helpdeskresources.HelpDeskLayouts
import helpdeskresources.HelpDeskMenus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.navigation.BindingScreen

/**
 * The help desk's first screen (helpdesk_nav_graph's issuesListFragment): the user's issues, paged,
 * with pull to refresh, the knowledge base link and a menu entry to create an issue.
 */
internal class IssuesListFragment : BindingScreen<IssuesListBinding, Parcelable>(
    layoutId = HelpDeskLayouts.fragment_issues_list,
    vbFactory = IssuesListBinding::bind,
) {

    /**
     * Koin builds an IssuesListViewModelImpl, but the screen sees it only through the
     * IssuesViewModel interface.
     */
    private val viewModel: IssuesViewModel by viewModel<IssuesListViewModelImpl>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each view. Its row clicks and page-retry clicks are dispatched
        // to the view model, and the time zone and locale providers it needs are taken from the
        // Koin scope.
        val adapter = IssuesListAdapter(
            onIssueClicked = { item, sharedElement -> viewModel.dispatch(OnIssueClicked(item, sharedElement)) },
            onPageLoadRetryClicked = { viewModel.dispatch(OnIssuesRetryClicked) },
            tzProvider = getKoinScope().get<TimeZoneProvider>(),
            localeProvider = getKoinScope().get<LocaleProvider>(),
        )

        binding.appbar.bindToolbar(
            title = getString(StringRes.help_desk_issues_title),
            navigationButtonConfig = ToolbarNavConfig(onNavigationClick = { viewModel.dispatch(OnIssuesBackClicked) }),
            menuConfig = ToolbarMenuConfig(menuRes = HelpDeskMenus.menu_issues_list) {
                // The menu handler opens the create-issue sheet in Create mode directly, without
                // dispatching anything to the view model.
                CreateIssueSheet.newInstance(DetailsBinding.Mode.Create).showDialog(this)
            },
        )
        binding.issuesList.adapter = adapter
        // Reaching the end of the list sends OnIssuesEndReached to the view model.
        binding.issuesList.addOnEndOfListListener { viewModel.dispatch(OnIssuesEndReached) }
        binding.refreshLayout.setOnRefreshListener { viewModel.dispatch(OnRefreshStarted) }
        binding.knowledgeBaseButton.setOnClickListener { viewModel.dispatch(OnKnowledgeBaseClicked) }
        // The full-screen retry and the adapter's page retry both send the same event,
        // OnIssuesRetryClicked.
        binding.errorLayout.retryButton.setOnClickListener { viewModel.dispatch(OnIssuesRetryClicked) }

        // Every state sets every visibility afresh, so nothing carries over from an earlier state;
        // the refresh layout is shown only for State.IssuesList, and it spins only when that
        // state's refreshing flag is true.
        viewModel.state.onEach { state ->
            binding.errorLayout.root.isVisible = state == State.Initial
            binding.noIssuesGroup.isVisible = state == State.Empty
            binding.refreshLayout.isVisible = state is State.IssuesList
            binding.refreshLayout.isRefreshing = state is State.IssuesList && state.refreshing
            // For any state other than IssuesList the adapter gets an empty list, which clears the
            // rows left from before.
            adapter.submitList((state as? State.IssuesList)?.listItems.orEmpty())
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.effects.onEach { action ->
            when (action) {
                is Action.OpenUri -> startActivity(Intent(Intent.ACTION_VIEW, action.uri))
                // Refresh scrolls the list back to its first row.
                Action.Refresh -> binding.issuesList.scrollToPosition(0)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
