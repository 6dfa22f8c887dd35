/*
 * Renders a bottom-sheet form for filing a help-desk issue and forwards every user action to the
 * view model as a dispatched event. The view model, built from the mode stored in the arguments,
 * sends back a state flow that this sheet draws (tabs, clinic group and branch pickers,
 * attachments, loading, submit enabled). It also sends a one-shot effects flow that shows errors,
 * opens picker sheets or closes the sheet. Files come from a media picker whose callbacks turn
 * each picked file into an attachment event. The picker's activity-result, permission and
 * saved-state hooks are routed from the fragment lifecycle.
 */
package me.ondoc.patient.features.helpdesk.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import app.ui.base.BaseBindingBottomSheet as BaseBindingSheet
import app.fragments.LambdaFragmentFactory
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import common.Loader
import common.R
import app.helpdesk.files.AttachedFilesReducer.Event.ItemEvent.OnDocumentRemoved
import app.helpdesk.files.AttachedFilesReducer.Event.ItemEvent.OnFilePicked
import app.helpdesk.files.AttachedFilesReducer.Event.ItemEvent.OnImageRemoved
import app.helpdesk.issue.DetailsBinding.Event.ClinicAssigneeClick as ClinicTabSelected
import app.helpdesk.issue.DetailsBinding.Event.FirstNameChange as FirstNameChanged
import app.helpdesk.issue.DetailsBinding as IssueForm
import app.helpdesk.issue.DetailsBinding.BranchesState
import app.helpdesk.issue.DetailsBinding.Effect
import app.helpdesk.issue.DetailsBinding.GroupsState
import app.helpdesk.issue.DetailsBinding.Mode
import app.helpdesk.issue.IssueFormViewModel
import app.helpdesk.issue.DetailsBinding.Event.LastNameChange as LastNameChanged
import app.helpdesk.issue.DetailsBinding.Event.RetryClick as OnAttachClicked
import app.helpdesk.issue.DetailsBinding.Event.ClinicSelected as OnClinicBranchSelected
import app.helpdesk.issue.DetailsBinding.Event.ClinicPickerClick as OnClinicBranchesClicked
import app.helpdesk.issue.DetailsBinding.Event.ClinicGroupSelected as OnClinicGroupSelected
import app.helpdesk.issue.DetailsBinding.Event.ClinicGroupPickerClick as OnClinicGroupsClicked
import app.helpdesk.issue.DetailsBinding.Event.AttachmentAction as OnFileEvent
import app.helpdesk.issue.DetailsBinding.Event.SubmitClick as OnSubmitClicked
import app.helpdesk.issue.DetailsBinding.Event.SupportAssigneeClick as SupportTabSelected
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.issues.binding.CreateIssueBinding as BottomSheetCreateIssueBinding
import app.media.picker.MediaPickerView
import app.media.picker.PickerCallbacks
import app.intent.MessageHost
import app.intent.SnackbarToaster
import attachment.ui.AttachmentsAdapter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import picker.showFilePicker
import app.util.showDialog
import app.ui.utils.EmptyTabSelectedListener
import app.ui.utils.StorageManager

/**
 * The first constructor lambda inflates the sheet's binding and the second binds an already
 * inflated view.
 */
class CreateIssueSheet : BaseBindingSheet<BottomSheetCreateIssueBinding>(
    { BottomSheetCreateIssueBinding.inflate(it) },
    BottomSheetCreateIssueBinding::bind
) {
    // The view model receives whatever Mode newInstance put under "MODE_KEY", so the sheet must be
    // created with arguments or requireArguments throws.
    private val viewModel: IssueForm by viewModel<IssueFormViewModel> { parametersOf(requireArguments().get("MODE_KEY")) }
    // This may be null; it is passed unchanged into each OnFilePicked event and into the picker
    // arguments.
    private val supportDir: File? by lazy {
        StorageManager.getAppExternalDir(requireContext(), "SUPPORT")
    }
    // Lazy, and it reads binding.root when first built, so it must not be touched before the view
    // exists. Messages go to a SnackbarToaster on that root view.
    private val fileCallback by lazy {
        object : PickerCallbacks, MessageHost by SnackbarToaster(binding.root) {
            override fun onImageCaptured(imageFileName: String, imageUri: Uri) =
                viewModel.dispatch(OnFileEvent(OnFilePicked(supportDir, imageFileName, imageUri.toString(), isImage = true)))

            override fun onFilePicked(fileName: String, fileUri: Uri) =
                viewModel.dispatch(OnFileEvent(OnFilePicked(supportDir, fileName, fileUri.toString(), isImage = false)))
        }
    }
    // First accessed in onViewCreated through restoreState, which also builds fileCallback, so
    // both are created once the view is ready.
    private val imagePresenter: MediaPickerView by lazy {
        get<MediaPickerView> { parametersOf(MediaPickerView.MediaPickerArgs(this, supportDir, fileCallback)) }
    }
    private val loader by lazy { Loader(requireContext()) }

    // Must run before super.onCreate, because the child fragment manager recreates saved child
    // sheets during that call. With the factory set first, restored ClinicGroupListSheet and
    // ClinicListSheet instances get callbacks that dispatch into this view model again.
    private fun registerFragmentResults() {
        childFragmentManager.fragmentFactory = LambdaFragmentFactory.build {
            factories[ClinicGroupListSheet::class.java] = { ClinicGroupListSheet { viewModel.dispatch(OnClinicGroupSelected(it.groupId, it.name)) } }
            factories[ClinicListSheet::class.java] = { ClinicListSheet { viewModel.dispatch(OnClinicBranchSelected(it)) } }
        }
    }

    private fun onSubmitClick(view: View) = viewModel.dispatch(OnSubmitClicked)
    private fun onClinicGroupsClick(view: View) = viewModel.dispatch(OnClinicGroupsClicked)
    private fun onClinicBranchesClick(view: View) = viewModel.dispatch(OnClinicBranchesClicked)
    // Both retry buttons (see setupContent) end up dispatching the same OnAttachClicked event
    // through this method and onAttachClick.
    private fun onTicketTypeClick(view: View) = viewModel.dispatch(OnAttachClicked)
    private fun onAttachClick(view: View) = viewModel.dispatch(OnAttachClicked)

    // Wires the static parts of the view once per view creation and returns the attachments
    // adapter so subscribeToViewModel can feed it file lists.
    private fun setupContent(): AttachmentsAdapter {
        binding.tabsLayout.run {
            tabLayout.run {
                checkNotNull(getTabAt(0)).setText(R.string.help_desk_type_clinic)
                checkNotNull(getTabAt(1)).setText(R.string.help_desk_type_support_short)
            }
            // When no clinic branch is possible, tabs are made unclickable and no listener is
            // added. The tab shown is then only what the state rendering selects.
            if (!viewModel.clinicBranchPossible) {
                tabLayout.touchables.forEach { it.isClickable = false }
            } else tabLayout.addOnTabSelectedListener(object : EmptyTabSelectedListener() {
                // Position 0 maps to the clinic event and 1 to the support event. Any other
                // position throws IllegalStateException through error().
                override fun onTabSelected(tab: TabLayout.Tab) =
                    viewModel.dispatch(
                        when (tab.position) {
                            0 -> ClinicTabSelected
                            1 -> SupportTabSelected
                            else -> error("Unexpected tab")
                        }
                    )
            })

        }
        binding.newIssueTitleText.setText(viewModel.titleRes)
        // The picker buttons and retry buttons are only wired when clinic branches are possible;
        // otherwise both pickers are simply disabled.
        if (viewModel.clinicBranchPossible) {
            binding.clinicGroupsButton.setOnClickListener(::onClinicGroupsClick)
            binding.clinicBranchesButton.setOnClickListener(::onClinicBranchesClick)
            binding.groupsLoadingError.retryButton.setOnClickListener(::onTicketTypeClick)
            binding.clinicsLoadingError.retryButton.setOnClickListener(::onAttachClick)
        } else {
            binding.clinicGroupsButton.isEnabled = false
            binding.clinicBranchesButton.isEnabled = false
        }
        // The initial text is set before the watcher is attached, so filling the field does not
        // dispatch a FirstNameChanged event; only later edits do.
        binding.titleEdit.run {
            setText(viewModel.initialFirstName)
            addTextChangedListener(afterTextChanged = { viewModel.dispatch(FirstNameChanged(it.toString())) })
        }
        binding.issueTitleEdit.run {
            setText(viewModel.initialLastName)
            addTextChangedListener(afterTextChanged = { viewModel.dispatch(LastNameChanged(it.toString())) })
        }
        binding.createIssueButton.run {
            setText(viewModel.submitButtonRes)
            setOnClickListener(::onSubmitClick)
        }
        // The first lambda opens the file picker backed by imagePresenter. The last two map a
        // removal in the list to the image or document removal event.
        val adapter = AttachmentsAdapter(
            isMicroView = false,
            { showFilePicker(requireContext(), imagePresenter) },
            { },
            { viewModel.dispatch(OnFileEvent(OnImageRemoved(it))) },
            { viewModel.dispatch(OnFileEvent(OnDocumentRemoved(it))) }
        )
        binding.filesList.adapter = adapter
        return adapter
    }

    // Two collectors run in the view lifecycle scope, one for state and one for effects, so both
    // stop when the view is destroyed.
    private fun subscribeToViewModel(adapter: AttachmentsAdapter): Job {
        viewModel.state.onEach {
            // Animates every visibility and text change made in this pass of the state as one
            // transition.
            TransitionManager.beginDelayedTransition(binding.root)
            binding.formTypeText.isVisible = it.isFormVisible
            binding.tabsLayout.root.isVisible = it.isFormVisible
            // Each branch sets every group and branch widget explicitly, so a new state fully
            // replaces what the last one showed.
            when (val groupsState = it.groupsState) {
                is GroupsState.Loaded -> {
                    // Selecting a different tab here also reaches the tab listener (when it is
                    // attached) and dispatches the matching tab event.
                    binding.tabsLayout.tabLayout.getTabAt(0)?.select()
                    binding.clinicGroupsButton.isVisible = true
                    binding.clinicGroupsButton.setText(groupsState.label)
                    // The branch shimmer and clinic error are hidden here first. The Loading and
                    // Error cases below then only need to turn their own widget on.
                    binding.clinicGroupsShimmer.visibility = View.GONE
                    binding.groupsLoadingError.root.visibility = View.GONE
                    binding.clinicsLoadingError.root.visibility = View.GONE
                    binding.clinicBranchesShimmer.visibility = View.GONE
                    // For example, Selected("North") shows the branch button labelled "North",
                    // while AnyBranch shows the generic "any clinic" string.
                    when (val branches = groupsState.branches) {
                        BranchesState.AnyBranch -> {
                            binding.clinicBranchesButton.isVisible = true
                            binding.clinicBranchesButton.setText(R.string.help_desk_form_clinic_any)
                        }
                        is BranchesState.Selected -> {
                            binding.clinicBranchesButton.isVisible = true
                            binding.clinicBranchesButton.setText(branches.name)
                        }
                        BranchesState.Loading -> {
                            binding.clinicBranchesButton.isVisible = false
                            binding.clinicBranchesShimmer.isVisible = true
                        }
                        BranchesState.Error -> {
                            binding.clinicBranchesButton.isVisible = false
                            binding.clinicsLoadingError.root.isVisible = true
                        }
                    }
                }
                GroupsState.Loading -> {
                    binding.tabsLayout.tabLayout.getTabAt(0)?.select()
                    binding.clinicGroupsShimmer.visibility = View.VISIBLE
                    binding.clinicBranchesShimmer.visibility = View.GONE
                    binding.clinicGroupsButton.visibility = View.GONE
                    binding.clinicBranchesButton.visibility = View.GONE
                    binding.groupsLoadingError.root.visibility = View.GONE
                    binding.clinicsLoadingError.root.visibility = View.GONE
                }
                GroupsState.Error -> {
                    binding.tabsLayout.tabLayout.getTabAt(0)?.select()
                    binding.clinicGroupsShimmer.visibility = View.GONE
                    binding.clinicBranchesShimmer.visibility = View.GONE
                    binding.clinicGroupsButton.visibility = View.GONE
                    binding.clinicBranchesButton.visibility = View.GONE
                    binding.groupsLoadingError.root.visibility = View.VISIBLE
                    binding.clinicsLoadingError.root.visibility = View.GONE
                }
                GroupsState.Hidden -> {
                    // A hidden group state selects the support tab (position 1) and hides all
                    // clinic widgets, while the other three states select the clinic tab.
                    binding.tabsLayout.tabLayout.getTabAt(1)?.select()
                    binding.clinicGroupsShimmer.visibility = View.GONE
                    binding.clinicBranchesShimmer.visibility = View.GONE
                    binding.clinicGroupsButton.visibility = View.GONE
                    binding.clinicBranchesButton.visibility = View.GONE
                    binding.groupsLoadingError.root.visibility = View.GONE
                    binding.clinicsLoadingError.root.visibility = View.GONE
                }
            }
            // Loading, file list and submit availability are applied on every state, whatever the
            // group state is.
            loader.setLoading(it.isLoading)

            adapter.submitList(it.files)
            binding.createIssueButton.isEnabled = it.isSubmitEnabled
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Picker sheets created here get the same dispatch callbacks as the fragment factory, so
        // fresh and restored sheets behave alike.
        return viewModel.effects.onEach {
            when (it) {
                is Effect.ShowError -> Snackbar.make(binding.root, it.message, Snackbar.LENGTH_SHORT).show()
                is Effect.ShowClinicGroupPicker -> ClinicGroupListSheet.newInstance(it.items) { group -> viewModel.dispatch(OnClinicGroupSelected(group.groupId, group.name)) }.showDialog(this)
                is Effect.ShowClinicPicker -> ClinicListSheet.newInstance(it.items, it.groupId) { branch -> viewModel.dispatch(OnClinicBranchSelected(branch)) }.showDialog(this)
                is Effect.Close -> dismiss()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // The picker gets the first chance at the result. Only results it does not consume fall
    // through to the default handling.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (imagePresenter.handleActivityResult(requestCode, resultCode, data)) return
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        registerFragmentResults()
        super.onCreate(savedInstanceState)
    }

    // The picker is torn down before the view goes away.
    override fun onDestroyView() {
        imagePresenter.destroy()
        super.onDestroyView()
    }

    // Permission results are handed straight to the picker.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        imagePresenter.handlePermissionResult(requestCode, permissions, grantResults)
    }

    // The picker's state is written into the same bundle after the fragment's own state, and it is
    // read back in onViewCreated.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        imagePresenter.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = setupContent()
        // savedInstanceState is null on first creation and holds the picker's saved state after
        // recreation. This call is also where imagePresenter is first created.
        imagePresenter.restoreState(savedInstanceState)
        subscribeToViewModel(adapter)
    }

    companion object {
        /**
         * bundleOf accepts only bundle-supported types, so Mode must be Serializable or Parcelable
         * or this throws IllegalArgumentException.
         */
        fun newInstance(mode: Mode) = CreateIssueSheet().apply {
            arguments = bundleOf("MODE_KEY" to mode)
        }
    }
}
