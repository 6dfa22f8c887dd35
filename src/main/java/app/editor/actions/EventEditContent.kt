/*
 * Builds the event edit screen as a composable function object: it is constructed once with dialog
 * flags, launchers, permission states, pickers and the ViewModel, then invoked with each
 * ScheduleEditState to emit its UI. Each invocation emits, in order, the file attachment dialog,
 * the time picker dialog, the repetition dialog and the EditState editor. State holders such as
 * fileUri and timeState are read inside invoke rather than at construction, so a new value is used
 * on the next recomposition. Every callback is a small action object built on each invocation
 * around the shared viewModel, a picker or a visibility State. The repetition dialog's OK action
 * and item updaters share the same two PickerState instances.
 */
package app.editor.actions

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.appointment.editor.ScheduleEditState
import app.appointment.editor.ScheduleEditViewModel
import editstate.EditState
import app.media.picker.FileDownloader
import app.permissions.PermissionsState
import app.resources.StringRes
import app.ui.compose2.PickerState
import app.ui.compose2.TimePickerDialog
import app.ui.dialogs.dialogTextButton
import app.ui.dialogs.selectableAlertDialog

/**
 * Composable content for the event edit screen.
 * Renders the file dialog, the time picker, the repetition dialog and the
 * editor UI, and wires user interactions to the ViewModel.
 */
internal class EventEditContent(
    private val showFileDialog: State<Boolean>,
    private val fileLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val cameraPermission: PermissionsState,
    private val documentLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val storagePermission: PermissionsState,
    private val fileUri: State<Uri?>,
    private val timeState: State<TimePickerState>,
    private val showTimePicker: State<Boolean>,
    private val pendingAction: State<() -> ScheduleEditViewModel.Event.UiEvent?>,
    private val viewModel: ScheduleEditViewModel,
    private val showRepeatDialog: State<Boolean>,
    private val firstPicker: PickerState,
    private val secondPicker: PickerState,
    private val context: Context,
    private val fileDownloader: FileDownloader
) : @Composable (ScheduleEditState) -> Unit {

    /**
     * Main content composable.
     *
     * @param uiState Read‑only UI state from ViewModel
     */
    @Composable
    override operator fun invoke(uiState: ScheduleEditState) {
        // File attachment dialog (camera or document picker)
        FileDialogContent(
            showFileDialog = showFileDialog,
            fileLauncher = fileLauncher,
            cameraPermission = cameraPermission,
            documentLauncher = documentLauncher,
            storagePermission = storagePermission,
            fileUri = fileUri.value
        )

        // Time picker
        val state: TimePickerState = timeState.value
        // The dialog receives the showTimePicker State itself rather than its value, and the
        // cancel action wraps that same State, so showing and hiding go through one holder. The
        // pending action is also passed as a State holding a lambda that yields a UiEvent or null,
        // together with the viewModel, so the lambda stored at the moment the submitter runs is
        // the one used. NullProvider fits that type and yields null. timeState.value is read just
        // above, so replacing the TimePickerState recomposes the dialog with the new state.
        TimePickerDialog(
            state = state,
            shouldBeVisible = showTimePicker,
            pendingAction = PendingActionSubmitter(pendingAction, viewModel),
            onCancel = HideSheetAction(showTimePicker)
        )

        // Repetition dialog
        selectableAlertDialog(
            shouldBeVisible = showRepeatDialog,
            title = stringResource(StringRes.message_dialog_repetition_event),
            picker = firstPicker,
            secondPicker = secondPicker,
            cancelButton = dialogTextButton(
                text = stringResource(StringRes.cancel)
            ),
            okButton = dialogTextButton(
                text = stringResource(StringRes.ok),
                onClick = ReminderRepeatAction(
                    firstPicker = firstPicker,
                    secondPicker = secondPicker,
                    context = context,
                    viewModel = viewModel
                )
            ),
            onCancel = HideDialogAction(showRepeatDialog),
            firstItem = ItemUpdater(firstPicker),
            secondItem = SecondItemUpdater(secondPicker)
        )

        // Event editor UI
        EditState(
            state = uiState,
            onConfirm = ConfirmActionEmitter(viewModel),
            titleValueChange = TitleInputAction(viewModel),
            titleSubmit = ShareAction(viewModel),
            rightTopIconPress = DismissActionEmitter(viewModel),
            leftTopIconPress = CancelActionEmitter(viewModel),
            dismiss = DismissAction(viewModel),
            onSettings = SettingsAction(viewModel),
            onRemove = DeleteAction(viewModel),
            onArchive = ArchiveAction(viewModel),
            onPin = PinAction(viewModel),
            onCopy = CopyAction(viewModel),
            onMove = MoveAction(viewModel),
            onChangeTypeEvent = TextInputAction(viewModel),
            onChangeReminderEvent = ReminderAction(viewModel),
            onChangeLocation = LocationAction(viewModel),
            changeTextEventConfirm = TextCommitAction(viewModel),
            onShareToTextEvent = ExportAction(viewModel),
            onFiles = UploadedFileAction(fileDownloader, uiState),
            onRestore = RestoreAction(viewModel),
            select = FileSelectAction(viewModel),
            onAddEventCheckmarks = ImagePickAction(viewModel),
            onUnlockButtonPress = LockAction(viewModel),
            onItemClick = ItemClickAction(viewModel),
            onItemLongClick = ItemLongClickAction(viewModel),
            remove = ItemSwipeAction(viewModel)
        )
    }
}
