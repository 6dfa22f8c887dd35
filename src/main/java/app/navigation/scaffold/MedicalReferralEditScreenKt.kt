/*
 * Renders the referral edit form, obtaining its view model from Koin with the navigation
 * destination as parameter and sending every user action to it as an event. One-shot effects from
 * the view model drive the side UI: the file source dialog, error snackbars, a Material date
 * picker shown through the activity's fragment manager, and a time picker dialog. Camera photos
 * and picked documents come back through activity result launchers and are forwarded as file
 * events. The delete button opens a local confirmation dialog whose confirm sends CacheRequested.
 */
package app.navigation.scaffold

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.booking.state2.CheckState
import app.booking.state2.CtaVisibility
import app.booking.state2.DateExpiry
import app.booking.state2.Description
import app.booking.state2.EditState
import app.booking.state2.FormEvent
import app.booking.state2.MedicalReferralEditViewModel
import app.booking.state2.NotesTextState
import app.booking.state2.TimeExpiry
import app.booking.state2.TitleState
import app.navigation.destinations.Destinations.ZenleNex.EditScreen.ReferralDestination
import app.ui.compose2.TimePickerDialog
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.material.datepicker.MaterialDatePicker
import app.config2.AuthorityFileProvider as AppInfo
import app.ui.dialogs.UiKitWIthBodyIconsDialog as UiKitWithBodyIconsDialog
import app.ui.dialogs.UiKitWithTextBodyAlertDialog
import app.ui.dialogs.dialogTextButton as dialogButton
import app.ui.dialogs.dialogIconButton as dialogIconItem
import app.extensions.ensureDirs as makeDirs
import app.extensions.getFileUri as toContentUri
import attachment.ui.DocumentPickerContract
import files.state.StateReducer
import app.intent.getDocumentMimeTypes as documentMimeTypes
import screen.navigation.vmUiScaffoldWithEffects
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ui.components.rememberSaveableMutableState
import app.ui.utils.StorageManager
import app.ui.utils.cameraPermissions
import app.ui.utils.storagePermissions
import ui.kit.input.UiKitColors
import ui.kit.input.red
import uikit.R
import app.resources.ResourceProvider
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit

/**
 * Screen entry point; all dialog visibility, picker state and media naming live here as remembered
 * state, while the form's data comes only from the view model's EditState.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun MedicalReferralEditScreen(destination: ReferralDestination, bottomSheetState: SheetState) {

    val context = LocalContext.current

    // parametersOf passes the destination into the view model's construction, so the view model is
    // built for this specific referral destination.
    val viewModel: MedicalReferralEditViewModel = koinViewModel { parametersOf(destination) }
    val resourceProvider: ResourceProvider = koinInject()

    val appInfo: AppInfo = koinInject()

    // May be null; it is resolved once and reused for both the photo directory check and the file
    // events below.
    val dir = remember { StorageManager.getAppExternalDir(context, "MEDICAL_REFERRAL") }
    // Photos are stored in the directory only when external storage is mounted and the directory is usable
    val photoDir = remember {
        // Because && binds tighter than ||, this yields null when storage is unmounted or when dir
        // exists but makeDirs fails; otherwise dir itself, possibly null.
        if (!StorageManager.isExternalStorageMounted() || dir != null && !dir.makeDirs()) null else dir
    }

    // Written by both launcher callbacks; the document callback reads it right away to decide
    // whether to forward the pick.
    val isFileAdded = remember { mutableStateOf(false) }
    // Renewed after each saved camera photo, so every photo gets its own media name; picked
    // documents use the current name.
    val mediaName = remember { mutableStateOf(StorageManager.formatTimestamp()) }
    // Keyed on mediaName.value, so renaming after a saved photo builds a new content URI for the
    // next camera launch.
    val photoUri = remember(mediaName.value) {
        // The camera app writes the photo to this URI, which follows the media name and is passed
        // to TakePicture each time the camera is launched.
        File(photoDir, "${mediaName.value}.jpg").toContentUri(context, appInfo.authority)
    }
    // Holds the last document picker result, null after a cancelled pick.
    val uri = remember { mutableStateOf<Uri?>(null) }

    val showFileDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    // Starts at 00:00 in 24-hour mode and is replaced wholesale by each TimeSelected effect.
    val timePickerState = remember { mutableStateOf(TimePickerState(0, 0, true)) }
    // Saveable, so the last date survives configuration changes; it starts as today and is
    // overwritten by each DateSelected effect.
    val selectedDate = rememberSaveableMutableState { LocalDate.now() }
    val showTimePicker = remember { mutableStateOf(false) }

    // TakePicture reports true only when the camera app saved a photo to the given URI; a cancel
    // leaves the dialog open and sends nothing.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
        isFileAdded.value = isSaved
        if (isSaved) {
            showFileDialog.value = false
            // The event is built before mediaName is renewed, so it carries the same name that
            // produced photoUri; the true flag marks a camera photo, and dir rather than photoDir
            // is passed.
            val file = StateReducer.FileEvent.UiEvent.OnFilePicked(dir, mediaName.value, photoUri.toString(), true)
            viewModel.onEvent(MedicalReferralEditViewModel.Event.Ui.FileEvent(file))
            mediaName.value = StorageManager.formatTimestamp()
        }
    }

    // Camera capture needs both the storage and the camera permissions, merged into one list so
    // one request asks for all of them.
    val cameraPermissionState = rememberMultiplePermissionsState(
        arrayOf(*storagePermissions(), *cameraPermissions()).toList()
    )

    // The picker returns null on cancel, which leaves isFileAdded false and skips the event.
    val filePickerLauncher = rememberLauncherForActivityResult(DocumentPickerContract()) { result ->
        isFileAdded.value = result != null
        uri.value = result
        if (isFileAdded.value) {
            showFileDialog.value = false
            // Documents reuse the current mediaName without renewing it, and the false flag marks
            // a picked document rather than a photo.
            viewModel.onEvent(
                MedicalReferralEditViewModel.Event.Ui.FileEvent(
                    StateReducer.FileEvent.UiEvent.OnFilePicked(dir, mediaName.value, uri.value.toString(), false)
                )
            )
        }
    }

    // Document picking asks only for the storage permissions.
    val permissionState = rememberMultiplePermissionsState(storagePermissions().toList())

    // Effects are handled in onEffect with access to the snackbar host; the loading indicator
    // shows for the Loading state or for a Shown state with isBlockingLoading set.
    vmUiScaffoldWithEffects(
        destination,
        viewModel,
        onEffect = { effect, _, snackbarHostState ->
            when (effect) {
                // This only opens the source dialog; launching the camera or picker happens from
                // its items.
                MedicalReferralEditViewModel.Effect.OpenFilePicker -> showFileDialog.value = true
                is MedicalReferralEditViewModel.Effect.ShowError -> snackbarHostState.showSnackbar(effect.message)
                is MedicalReferralEditViewModel.Effect.DateSelected -> {
                    // Stored before opening the picker so its initial selection matches the date
                    // the view model sent.
                    selectedDate.value = effect.date
                    // The cast requires the host activity to be a FragmentActivity; any other
                    // activity throws ClassCastException here.
                    showDatePicker(
                        resourceProvider.datePickerThemeResId,
                        selectedDate.value,
                        (context as FragmentActivity).supportFragmentManager
                    ) { selection ->
                        // The picker's selection is UTC milliseconds of the chosen day.
                        val date = Instant.ofEpochMilli(selection).atZone(ZoneOffset.UTC).toLocalDate()
                        // For example, a selection of 86400000 ms becomes 1970-01-02 in UTC, which
                        // is then sent as a LocalDate.
                        viewModel.onEvent(MedicalReferralEditViewModel.Event.Ui.FormattedDateEvent(date))
                    }
                }
                is MedicalReferralEditViewModel.Effect.TimeSelected -> {
                    // A fresh 24-hour state is built from the effect's time so the picker opens
                    // on the value the view model supplied.
                    timePickerState.value = TimePickerState(effect.time.hour, effect.time.minute, true)
                    // The same MutableState is passed to TimePickerDialog as its visibility flag,
                    // so the dialog can hide itself.
                    showTimePicker.value = true
                }
                // Close is routed back into the view model as BackClicked rather than navigating
                // here.
                FormEvent.MedicalReferralEditEffect.Close ->
                    viewModel.onEvent(MedicalReferralEditViewModel.Event.Ui.BackClicked)
                else -> Unit
            }
        },
        isLoading = { it is EditState.Loading || it is EditState.Shown && it.isBlockingLoading },
    ) { state, _ ->
        MedicalReferralEditContent(
            state = state,
            onEvent = viewModel::onEvent,
            onDeleteClick = { showDeleteDialog.value = true },
        )
        // OK reads hour and minute from the current picker state, so values changed in the dialog
        // are the ones sent.
        TimePickerDialog(
            state = timePickerState.value,
            isDialogVisibleState = showTimePicker,
            onOkClick = {
                viewModel.onEvent(
                    MedicalReferralEditViewModel.Event.Ui.TimeFormatEvent(
                        LocalTime.of(timePickerState.value.hour, timePickerState.value.minute)
                    )
                )
            },
        )
        // Receives the current photoUri, so each camera launch writes to the URI for the current
        // media name.
        ShowFileDialog(
            showFileDialog,
            cameraLauncher,
            cameraPermissionState,
            filePickerLauncher,
            permissionState,
            photoUri
        )
        // Only CacheRequested is sent here; what deletion does is left to the view model.
        DeleteConfirmationDialog(showDeleteDialog) {
            viewModel.onEvent(MedicalReferralEditViewModel.Event.Ui.CacheRequested)
        }
    }
}

/** The referral form from the view model's state; every change goes out as a view model event. */
@Composable
private fun MedicalReferralEditContent(
    state: EditState,
    onEvent: (MedicalReferralEditViewModel.Event) -> Unit,
    onDeleteClick: () -> Unit,
) {
    // Loading draws nothing because the scaffold shows the loading indicator; Error offers only a
    // retry that sends ResetRequested.
    when (state) {
        EditState.Loading -> Unit
        EditState.Error -> TextButton(onClick = { onEvent(MedicalReferralEditViewModel.Event.Ui.ResetRequested) }) {
            Text(stringResource(R.string.retry))
        }
        is EditState.Shown -> Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)
        ) {
            // The field shows text only for a Filled description, otherwise empty; it changes only
            // after the view model updates state in response to DescriptionChanged.
            val goal = (state.goalState as? Description.Filled)?.text.orEmpty()
            OutlinedTextField(
                value = goal,
                onValueChange = { onEvent(MedicalReferralEditViewModel.Event.Ui.DescriptionChanged(it)) },
                label = { Text(stringResource(R.string.treatment_plan_purpose)) },
                modifier = Modifier.fillMaxWidth(),
            )
            // Same pattern as the goal field: only a Filled notes state shows text, and edits go
            // out as RecommendationEvent.
            val recommendation = (state.recommendationState as? NotesTextState.Filled)?.text.orEmpty()
            OutlinedTextField(
                value = recommendation,
                onValueChange = { onEvent(MedicalReferralEditViewModel.Event.Ui.RecommendationEvent(it)) },
                label = { Text(stringResource(R.string.treatment_plan_recommendation_title)) },
                modifier = Modifier.fillMaxWidth(),
            )
            // A coded diagnosis opens the diagnosis search; free text replaces it.
            val coded = (state.diagnosisState as? TitleState.TextualTitle.TitleWithCode)?.model
            // The label shows code and title separated by a space, for example code X1 and title Y
            // give "X1 Y"; without a coded diagnosis it shows the placeholder.
            TextButton(onClick = { onEvent(MedicalReferralEditViewModel.Event.Ui.DiagnosisRequested) }) {
                Text(coded?.let { "${it.code} ${it.title}" } ?: stringResource(R.string.diagnosis))
            }
            // Shows text only for a FreeForm diagnosis, so it is empty while a coded diagnosis is
            // selected.
            OutlinedTextField(
                value = (state.diagnosisState as? TitleState.TextualTitle.FreeForm)?.text.orEmpty(),
                onValueChange = { onEvent(MedicalReferralEditViewModel.Event.Ui.DiagnosisSelected(it)) },
                label = { Text(stringResource(R.string.diagnosis_in_free_form)) },
                modifier = Modifier.fillMaxWidth(),
            )
            // These buttons only request input; the pickers open when DateSelected or TimeSelected
            // arrives in onEffect, and until then the labels fall back to placeholders.
            Row {
                TextButton(onClick = { onEvent(MedicalReferralEditViewModel.Event.Ui.DateInputRequested) }) {
                    Text((state.expiredDateState as? DateExpiry.Date)?.date ?: stringResource(R.string.select_only_date))
                }
                TextButton(onClick = { onEvent(MedicalReferralEditViewModel.Event.Ui.TimeInputRequested) }) {
                    Text((state.expiredTimeState as? TimeExpiry.Time)?.time ?: stringResource(R.string.choose_datetime))
                }
            }
            Row {
                // Checked only when whereToGo equals CheckedState; the toggle sends the new
                // boolean and waits for state to reflect it.
                Checkbox(
                    checked = state.whereToGo == CheckState.CheckedState,
                    onCheckedChange = { onEvent(MedicalReferralEditViewModel.Event.Ui.ToggleEvent(it)) },
                )
                Text(stringResource(R.string.treatment_plan_coincides_with_issuers))
            }
            // Sends AttachFileClicked; the source dialog opens only when the OpenFilePicker effect
            // comes back.
            TextButton(onClick = { onEvent(MedicalReferralEditViewModel.Event.Ui.AttachFileClicked) }) {
                Text(stringResource(R.string.attach_documents))
            }
            TextButton(onClick = { onEvent(MedicalReferralEditViewModel.Event.Ui.SaveClicked) }) {
                Text(stringResource(R.string.save))
            }
            // The delete button appears only when deleteState is Visible; clicking it just raises
            // the local confirmation flag.
            if (state.deleteState is CtaVisibility.Visible) {
                TextButton(onClick = onDeleteClick) { Text(stringResource(R.string.delete)) }
            }
        }
    }
}

/**
 * Source chooser shown while showDialog is true: item [1] of file_sources opens the camera and
 * item [0] opens the document picker; each item either launches or, when any permission is
 * missing, requests permissions, after which the user must tap again.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun ShowFileDialog(
    showDialog: MutableState<Boolean>,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    cameraPermissionState: MultiplePermissionsState,
    filePickerLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    permissionState: MultiplePermissionsState,
    createCameraImageUri: Uri
) {
    if (showDialog.value) {
        val title = stringResource(R.string.add)
        val discard = dialogButton(stringResource(R.string.discard))

        val items = listOf(
            dialogIconItem(
                stringArrayResource(R.array.file_sources)[1],
                iconRes = R.drawable.uikit_ic_photo,
                onClick = {
                    if (cameraPermissionState.allPermissionsGranted) {
                        // The camera app writes the photo to this URI; the result arrives in the
                        // camera launcher callback.
                        cameraLauncher.launch(createCameraImageUri)
                    } else {
                        cameraPermissionState.launchMultiplePermissionRequest()
                    }
                }
            ),
            dialogIconItem(
                stringArrayResource(R.array.file_sources)[0],
                iconRes = R.drawable.uikit_ic_doc,
                onClick = {
                    if (permissionState.allPermissionsGranted) {
                        // The picker is limited to the MIME types returned by documentMimeTypes.
                        filePickerLauncher.launch(documentMimeTypes())
                    } else {
                        permissionState.launchMultiplePermissionRequest()
                    }
                }
            )
        )

        // Discard and dismiss both clear showDialog; a successful pick also clears it from the
        // launcher callbacks.
        UiKitWithBodyIconsDialog(
            showDialog,
            title,
            items,
            null,
            discard,
            { showDialog.value = false }
        )
    }
}

/**
 * Opens a MaterialDatePicker preselected on the given date and reports the chosen day's UTC
 * milliseconds through onDateSelected.
 */
private fun showDatePicker(
    themeResId: Int,
    selectedDate: LocalDate,
    fragmentManager: FragmentManager,
    onDateSelected: (Long) -> Unit
) {
    // Ensure that the initial date value is in UTC
    val date = selectedDate.toEpochSecond(LocalTime.MIN, ZoneOffset.UTC)
    // For example, 1970-01-02 at LocalTime.MIN in UTC is 86400 seconds, which becomes 86400000 ms,
    // the unit setSelection expects.
    val milliseconds = TimeUnit.SECONDS.toMillis(date)

    val datePicker = MaterialDatePicker.Builder.datePicker()
        .setTitleText(R.string.select_only_date)
        .setTheme(themeResId)
        .setSelection(milliseconds)
        .build()
    // Only the positive button reports a selection; cancelling or dismissing sends nothing.
    datePicker.addOnPositiveButtonClickListener { onDateSelected(it) }

    datePicker.show(fragmentManager, null)
}

/**
 * Shown only while showDialog is true; the confirm button in the palette's red runs onConfirm,
 * while the discard button and dismissal clear the flag.
 */
@Composable
private fun DeleteConfirmationDialog(
    showDialog: MutableState<Boolean>,
    onConfirm: () -> Unit
) {
    if (showDialog.value) {
        val title = stringResource(R.string.delete_entry)
        val body = stringResource(R.string.delete_entry_desc)
        val confirmColor = UiKitColors.Palette.red()
        val confirmButton = dialogButton(stringResource(R.string.delete), confirmColor, onConfirm)
        val dismissButton = dialogButton(stringResource(R.string.discard))

        UiKitWithTextBodyAlertDialog(
            showDialog,
            title,
            body,
            confirmButton,
            dismissButton,
            { showDialog.value = false }
        )
    }
}
