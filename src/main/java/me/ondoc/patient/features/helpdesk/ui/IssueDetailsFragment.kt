/*
 * Shows one help-desk issue with its replies in a list. User gestures are sent to the view model
 * as dispatched events, and the screen renders the model's state and one-off effects.
 * onViewCreated builds the adapter and hooks up swipe-refresh, end-of-list paging and the toolbar
 * before it subscribes, so every state update lands on an adapter that is already attached. State
 * drives the list contents and the refresh spinner, while effects open bottom sheets or snackbars.
 * File downloads go through a lazily created downloader that also receives permission results, and
 * both paths use the same folder name.
 */
package me.ondoc.patient.features.helpdesk.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import appresources.AppStrings
import attachment.ui.ActivityFileDelegate
import com.google.android.material.snackbar.Snackbar
import app.locale.LocaleProvider
import common.StringRes
import app.issues.binding.IssueDetailsBinding
import app.media.picker.FileDownloader
import formatting.formatterId
import helpdesk.HelpDeskArgs as HelpDeskIssue
import helpdeskresources.HelpDeskLayouts
import helpdeskresources.HelpDeskMenus
import app.helpdesk.issue.AddOrEditReplyViewModel
import app.helpdesk.issue.OnRefreshPulled
import app.helpdesk.issue.OnRepliesRetryClicked
import app.helpdesk.issue.HelpDeskIssueViewModel
import app.helpdesk.issue.HelpDeskIssueViewModel.HelpDeskIssueEffect
import app.helpdesk.issue.IssueDetailsViewModelImpl
import app.helpdesk.issue.OnRepliesEndReached
import app.helpdesk.issue.OnAddReplyButtonClicked
import app.helpdesk.issue.OnDeleteReplyConfirmed
import app.helpdesk.issue.OnBackClicked
import app.helpdesk.issue.OnReplyClicked as OnReplyMenuClicked
import app.helpdesk.issue.OnEditIssueClicked
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.clinic.groups.ActionsBottomSheet
import app.clinic.groups.ReplyAdapter
import screen.navigation.BindingScreen
import app.ui.util2.TimeZoneProvider
import app.ui.util2.ToolbarMenuConfig
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.addOnEndOfListListener
import app.ui.util2.bindToolbar
import app.util.showDialog

/**
 * Folder name passed both to every download start and to the permission-result handler, so the two
 * paths name the same target.
 */
private const val DOWNLOAD_FOLDER_NAME = "\u041e\u0431\u0440\u0430\u0449\u0435\u043d\u0438\u0435"

internal class IssueDetailsFragment : BindingScreen<IssueDetailsBinding, HelpDeskIssue>(
    layoutId = HelpDeskLayouts.fragment_issue_details,
    vbFactory = ViewBinder,
) {

    /**
     * The view model is built with this screen's destination as its parameter, cast to
     * HelpDeskIssue (the alias for HelpDeskArgs).
     */
    private val viewModel: HelpDeskIssueViewModel by viewModel<IssueDetailsViewModelImpl> { parametersOf(destination as HelpDeskIssue) }
    /**
     * Holds only the most recently shown action sheet, because each new one overwrites it, so
     * onDestroyView can dismiss only that one.
     */
    private var actionsSheet: ActionsBottomSheet? = null

    /**
     * Lazy because requireActivity throws before the fragment is attached; the delegate also
     * serves as the downloader's callbacks.
     */
    private val fileDelegate by lazy { ActivityFileDelegate(requireActivity()) }
    private val fileDownloader by lazy {
        FileDownloader(appNameId = AppStrings.app_name, activity = activity, callbacks = fileDelegate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dismissAllowingStateLoss lets the sheet close even after instance state has been saved,
        // which a plain dismiss would not allow.
        actionsSheet?.dismissAllowingStateLoss()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Every permission result goes to the downloader along with the request code, and the
        // downloader decides whether the request is its own.
        fileDownloader.handlePermissionResult(
            requestCode, permissions, grantResults, DOWNLOAD_FOLDER_NAME
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ReplyAdapter(
            onPageLoadRetryClicked = {
                viewModel.dispatch(OnRepliesRetryClicked)
            },
            onFileClicked = { file ->
                val fileUrl = file.fileUri

                if (fileUrl != null) {
                    // Only files with a non-null URI reach this call; tapping a file without one
                    // does nothing.
                    fileDownloader.startDownload(
                        fileName = file.fileName,
                        fileUrl,
                        DOWNLOAD_FOLDER_NAME
                    )
                }
            },
            onAddReply = {
                viewModel.dispatch(OnAddReplyButtonClicked)
            },
            replyAction = { replyItem ->
                viewModel.dispatch(OnReplyMenuClicked(replyItem))
            },
            tzProvider = getKoinScope().get<TimeZoneProvider>(),
            localeProvider = getKoinScope().get<LocaleProvider>()
        )

        // The list and toolbar are wired before subscribing, so the first emitted state is
        // submitted to an adapter that is already set on the list.
        setupDetailsList(adapter)
        subscribeToViewModel(adapter)
    }

    private fun setupDetailsList(adapter: ReplyAdapter) {
        binding.refreshContainer.setOnRefreshListener {
            viewModel.dispatch(OnRefreshPulled)
        }

        binding.detailsList.adapter = adapter
        binding.detailsList.addOnEndOfListListener {
            viewModel.dispatch(OnRepliesEndReached)
        }

        // The title and menu read state.value only once, when the view is created, so later
        // changes to issueId or canEdit leave the toolbar as it was until the view is recreated.
        binding.appBar.bindToolbar(
            title = getString(
                StringRes.help_desk_issue_details_title,
                viewModel.state.value.issueId.formatterId
            ),
            navigationButtonConfig = ToolbarNavConfig(onNavigationClick = {
                viewModel.dispatch(OnBackClicked)
            }),
            menuConfig = if (viewModel.state.value.canEdit)
                ToolbarMenuConfig(
                    menuRes = HelpDeskMenus.menu_issue_details
                ) { viewModel.dispatch(OnEditIssueClicked) }
            else
                null
        )
    }

    /**
     * Returns the Job of the effects collection only; the state collection runs separately, and
     * both stop when the view's lifecycle scope is cancelled.
     */
    private fun subscribeToViewModel(adapter: ReplyAdapter): Job {
        viewModel.state.onEach { state ->
            adapter.submitList(state.items)
            binding.refreshContainer.isRefreshing = state.isRefreshing
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Effects are collected only while the view exists, so one emitted with no view alive is
        // not handled by this block.
        return viewModel.effects.onEach { effect ->
            when (effect) {
                is HelpDeskIssueEffect.ShowAddReplyDialogEffect -> {
                    val sheet = AddOrEditReplySheet.newInstance(
                        issueId = effect.issueId,
                        mode = AddOrEditReplyViewModel.Mode.Create
                    )

                    sheet.showDialog(this)
                }

                is HelpDeskIssueEffect.ShowReplyActionDialogEffect -> {
                    // Edit opens the reply sheet in edit mode, prefilled with the reply's message
                    // and files; delete only dispatches once the sheet reports confirmation.
                    val actionSheet = ActionsBottomSheet(
                        onEdit = {
                            AddOrEditReplySheet.newInstance(
                                issueId = effect.issueId,
                                mode = AddOrEditReplyViewModel.Mode.Edit(
                                    replyId = effect.replyId,
                                    message = effect.replyMessage,
                                    attachments = effect.replyFiles
                                )
                            ).showDialog(this@IssueDetailsFragment)
                        },
                        onDeleteConfirmed = {
                            viewModel.dispatch(OnDeleteReplyConfirmed(effect.replyId))
                        }
                    )

                    actionSheet.showDialog(this)
                    // Stored so that onDestroyView can dismiss this sheet if it is still showing.
                    actionsSheet = actionSheet
                }

                is HelpDeskIssueEffect.ShowGeneralErrorEffect -> {
                    Snackbar.make(
                        binding.root,
                        effect.cause,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }

                is HelpDeskIssueEffect.EditIssueEffect -> {
                    // Reuses the issue-creation sheet, with the mode supplied by the effect.
                    CreateIssueSheet.newInstance(effect.mode).showDialog(this@IssueDetailsFragment)
                }

                is HelpDeskIssueEffect.ShowDeleteErrorEffect -> {
                    Snackbar.make(
                        binding.root,
                        effect.message,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
