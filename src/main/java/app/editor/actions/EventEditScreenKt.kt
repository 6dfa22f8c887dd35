/*
 * Builds the event editing screen in Compose around a Koin-provided ScheduleEditViewModel created
 * for the given destination, with a title chosen by edit mode and a dialog for attaching a file
 * from the camera or a document picker. Results from the camera, document, clinic and doctor
 * launchers are turned into UI events and dispatched to the view model, which owns the screen
 * state. The file dialog shares its visibility MutableState with the screen, which hides it after
 * a successful pick. A separate helper shows a MaterialDatePicker and uses a visibility flag to
 * keep a second picker from opening while one is shown.
 */
package app.editor.actions

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import files.state2.Reducer
import app.appointment.editor.EditMode
import app.appointment.editor.ScheduleEditViewModel
import app.intent2.toDoctorBooking
import app.config2.AuthorityFileProvider
import app.events.validation.EventDateValidator
import app.extensions.ensureDirs
import app.extensions.getFileUri
import app.intent.getDocumentMimeTypes
import app.main.R as AppR
import app.media.picker.FileDownloader
import attachment.ui.ActivityFileDelegate
import attachment.ui.DocumentPickerContract
import app.navigation7.Navigator
import app.navigation.destinations.Destinations
import screen.navigation.vmUiScaffoldWithEffects
import app.ui.dialogs.UiKitWIthBodyIconsDialog as UiKitWithBodyIconsDialog
import app.ui.dialogs.dialogIconButton
import app.ui.dialogs.dialogTextButton
import ui.kit.input.AppTheme
import app.navigation4.NavigationBar
import app.navigation4.backButton as rememberBackButton
import app.ui.compose2.rememberPickerState
import ui.components.rememberSaveableMutableState
import app.ui.utils.StorageManager
import app.ui.utils.cameraPermissions
import app.ui.utils.storagePermissions
import app.intent.MessageHost
import app.uikit.R

@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class, ExperimentalAnimationApi::class)
@Composable
fun EventEditScreen(destination: Destinations.Events.Details.EventDestination) {

    val context = LocalContext.current

    // The screen must be hosted directly by an Activity, because the context is cast without a
    // check.
    val activity = context as Activity

    val snackbarHostState = remember { SnackbarHostState() }

    // parametersOf hands the destination to the view model's Koin factory, so each destination
    // gets a view model built for it.
    val viewModel: ScheduleEditViewModel = koinViewModel { parametersOf(destination) }

    val navigator: Navigator = koinInject()
    val messageHost: MessageHost = koinInject()

    val datePickerVisibility = remember { mutableStateOf(false) }
    val valuePickerState = rememberPickerState(listOf(""), "")
    val unitPickerState = rememberPickerState(listOf(""), "")
    val timePickerVisibility = remember { mutableStateOf(false) }
    val reminderPickerVisibility = remember { mutableStateOf(false) }
    val timePickerState = remember { mutableStateOf(TimePickerState(0, 0, true)) }
    val isReminderEnabled = rememberSaveableMutableState { false }

    val fileDialogVisible = remember { mutableStateOf(false) }

    val fileDelegate = remember { ActivityFileDelegate(activity) }
    val fileDownloader = remember { FileDownloader(AppR.string.app_name, activity, fileDelegate) }

    val fileProvider: AuthorityFileProvider = koinInject()

    val medicalReferralDir = remember { StorageManager.getAppExternalDir(context, "MEDICAL_REFERRAL") }
    // Null when external storage is unavailable or the folder can't be created
    val cameraPhotoDir = remember {
        // When the directory lookup returns null, the right-hand operand is true and the result is
        // still null. ensureDirs runs only for a non-null directory, so a failed mkdir also yields
        // null.
        if (StorageManager.isExternalStorageMounted() && (medicalReferralDir == null || medicalReferralDir.ensureDirs())) {
            medicalReferralDir
        } else {
            null
        }
    }
    val isLoadingFile = remember { mutableStateOf(false) }
    // Renewed after each saved camera photo, so every photo gets its own base name; picked
    // documents use the current name.
    val fileName = remember { mutableStateOf(StorageManager.formatTimestamp()) }
    // The capture URI follows the name, so a camera launch never overwrites an earlier photo.
    val cameraUri = remember(fileName.value) {
        // Uri.EMPTY marks "no photo directory"; FileDialog checks for it and then skips the camera
        // launch.
        cameraPhotoDir?.let { File(it, "${fileName.value}.jpg").getFileUri(context, fileProvider.authority) } ?: Uri.EMPTY
    }
    // Holds the last URI returned by the document picker, or null after a cancel.
    val pendingUri = remember { mutableStateOf<Uri?>(null) }

    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        isLoadingFile.value = success
        if (success) {
            fileDialogVisible.value = false

            // The last argument is true here and false for picked documents, which tells the
            // reducer which source the file came from.
            viewModel.dispatch(
                ScheduleEditViewModel.Event.UiEvent.OnFileEvent(
                    filesEvent = Reducer.Event.UiEvent.OnFilePicked(
                        medicalReferralDir,
                        fileName.value,
                        cameraUri.toString(),
                        true
                    )
                )
            )
            // The rename must follow the dispatch, because the event reads fileName and cameraUri.
            // Renewing first would report the next photo's name and URI instead of the one just
            // saved.
            fileName.value = StorageManager.formatTimestamp()
        }
    }

    // The camera button requires both the storage and camera permissions; the spread merges the
    // two arrays into one request.
    val cameraPermissionsState = rememberMultiplePermissionsState(
        arrayOf(*storagePermissions(), *cameraPermissions()).toList()
    )

    val documentLauncher =
        rememberLauncherForActivityResult(DocumentPickerContract()) { uri ->
            isLoadingFile.value = uri != null
            pendingUri.value = uri
            if (isLoadingFile.value) {
                fileDialogVisible.value = false
                viewModel.dispatch(
                    ScheduleEditViewModel.Event.UiEvent.OnFileEvent(
                        filesEvent = Reducer.Event.UiEvent.OnFilePicked(
                            medicalReferralDir,
                            fileName.value,
                            pendingUri.value.toString(),
                            false
                        )
                    )
                )
            }
        }

    val storagePermissionsState = rememberMultiplePermissionsState(storagePermissions().toList())

    val clinicLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.dispatch(ScheduleEditViewModel.Event.UiEvent.OnClinicResultReceived(result))
        }
    }
    val doctorLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val clinic = toDoctorBooking(result)
            viewModel.dispatch(ScheduleEditViewModel.Event.UiEvent.OnDoctorResultReceived(clinic))
        }
    }
    val resultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    vmUiScaffoldWithEffects(
        viewModel = viewModel,
        snackbarHostState = snackbarHostState,
        onEffect = { _, _, _ -> },
        topBar = { state, _ ->
            val title = when (state.editModeState) {
                EditMode.Add -> stringResource(R.string.event_add)
                EditMode.Edit -> stringResource(R.string.edit_event)
                EditMode.Notification -> stringResource(R.string.edit_reminders)
            }

            NavigationBar(
                AppTheme.Kit.Bars,
                title,
                rememberBackButton {
                    // Back presses go through the view model, which decides what leaving the
                    // screen means.
                    viewModel.dispatch(ScheduleEditViewModel.Event.UiEvent.OnBackClicked)
                },
                actions = { with(NavigationBarContent(viewModel)) { invoke() } }
            )
        },
        content = { state, _ ->
            updateTransition(state, null).Crossfade(contentKey = { it.editModeState }) { _ ->
                FileDialog(
                    fileDialogVisible,
                    cameraLauncher,
                    cameraPermissionsState,
                    documentLauncher,
                    storagePermissionsState,
                    cameraUri
                )
            }
        },
        isLoading = { state -> state.isLoading }
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun FileDialog(
    visible: MutableState<Boolean>,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    cameraPermission: MultiplePermissionsState,
    documentLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    storagePermission: MultiplePermissionsState,
    uri: Uri,
) {
    // Nothing is composed while hidden, so the string lookups and buttons below are built only
    // when the dialog is shown.
    if (visible.value) {
        val title = stringResource(R.string.add)
        val discardButton = dialogTextButton(stringResource(R.string.discard))
        val buttons = listOf(
            dialogIconButton(
                stringArrayResource(R.array.file_sources)[1],
                iconRes = R.drawable.uikit_ic_photo,
                onClick = {
                    if (cameraPermission.allPermissionsGranted) {
                        // Without a photo directory the URI is Uri.EMPTY and the tap does nothing.
                        if (uri != Uri.EMPTY) cameraLauncher.launch(uri)
                    } else {
                        // After the user grants the request, the camera does not start by itself;
                        // they must tap the button again.
                        cameraPermission.launchMultiplePermissionRequest()
                    }
                }
            ),
            dialogIconButton(
                stringArrayResource(R.array.file_sources)[0],
                iconRes = R.drawable.uikit_ic_doc,
                onClick = {
                    if (storagePermission.allPermissionsGranted) {
                        // The picker is limited to the MIME types from getDocumentMimeTypes.
                        documentLauncher.launch(getDocumentMimeTypes())
                    } else {
                        storagePermission.launchMultiplePermissionRequest()
                    }
                }
            )
        )

        UiKitWithBodyIconsDialog(visible, title, buttons, null, discardButton) {
            // The dialog's dismiss callback clears the shared visibility state, which removes the
            // dialog from the composition.
            visible.value = false
        }
    }
}

internal fun launchDatePickerDialog(
    themeResId: Int,
    selectedDate: LocalDate,
    fragmentManager: FragmentManager,
    isNeedToReduceBy1Year: (Long) -> Unit,
    zoneId: ZoneId,
    isNeedToCheckStartDate: Boolean,
    datePickerVisibility: MutableState<Boolean>,
) {
    // While the flag is true a picker is already on screen, so repeated calls return without
    // building another one.
    if (!datePickerVisibility.value) {
        // The picker expects UTC epoch milliseconds at the start of the day. For example,
        // 1970-01-02 gives 86400 seconds, which becomes 86400000 ms, whatever the device zone.
        val selectedDateForPicker = TimeUnit.SECONDS.toMillis(
            selectedDate.toEpochSecond(LocalTime.MIN, ZoneOffset.UTC)
        )
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(R.string.select_only_date)
            .setTheme(themeResId)
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setValidator(
                        EventDateValidator(
                            zoneId,
                            selectedDate,
                            isNeedToCheckStartDate
                        )
                    )
                    .build()
            )
            .setSelection(selectedDateForPicker)
            .build()
            .also {
                it.addOnPositiveButtonClickListener { selection ->
                    isNeedToReduceBy1Year(selection)
                }
                it.addOnDismissListener {
                    // Any dismissal, including after a positive click, resets the flag so the
                    // picker can be opened again.
                    datePickerVisibility.value = false
                }
            }
        datePicker.show(fragmentManager, null)
        // The cancel listener is added after show, and cancelling both clears the flag and
        // dismisses the dialog explicitly.
        datePicker.addOnCancelListener {
            datePickerVisibility.value = false
            datePicker.dismiss()
        }

        // The flag is set only after show, so it stays true until one of the listeners above
        // resets it.
        datePickerVisibility.value = true
    }
}
