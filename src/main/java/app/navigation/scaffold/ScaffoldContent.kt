/*
 * Renders the referral edit screen body inside a centered Box, choosing what to draw from the
 * current ReferralState and routing user actions to one FormEvent handler. In the Loaded state it
 * composes the time picker, the file dialog, the delete-confirmation dialog and then the entry
 * screen, whose callbacks either dispatch events or write the MutableState flags passed in.
 * Separately from the state, a modal bottom sheet appears whenever bottomSheetContent holds a
 * value, and back presses go to LaunchSheetAction while the sheet is visible.
 */
package app.navigation.scaffold

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.store.BaseStore
import app.viewmodels.BaseViewModel
import app.permissions.PermissionsState
import app.booking.state2.FormEvent
import app.referral.edit.ReferralState
import app.referral.edit.ui.ReferralEditScreenEntries
import app.referrals.loading.LoadingShownLayout
import app.ui.compose2.ErrorStateLayout
import app.ui.compose2.TimePickerDialog
import app.ui.theme.modalBottomSheetShape
import kotlinx.coroutines.CoroutineScope
import spring.ExpiredTimeState
import ui.kit.UiKitColor
import ui.kit.toColor

/**
 * The MutableState fields are shared with the caller, which creates them; this class both reads
 * and writes them, so their values drive what is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ScaffoldContent(
    private val store: BaseStore,
    private val stateValue: State<ReferralState>,
    private val context: Context,
    private val sheetState: SheetState,
    private val bottomSheetContent: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val appComponent: e0.i_2,
    private val topPadding: Float,
    private val viewModel: BaseViewModel,
    private val timeState: MutableState<TimePickerState>,
    private val timePickerOpen: MutableState<Boolean>,
    private val pickedTime: MutableState<TimePickerState>,
    private val fileDialogOpen: MutableState<Boolean>,
    private val fileState: ManagedActivityResultLauncher<*, *>,
    private val cameraPermissions: PermissionsState,
    private val galleryState: ManagedActivityResultLauncher<*, *>,
    private val filePermissions: PermissionsState,
    private val downloadUri: MutableState<Uri?>,
    private val deleteDialogOpen: MutableState<Boolean>,
    private val uploader: ExpiredTimeState,
    private val flags: Int,
) {

    /**
     * Applies the given padding to the outer Box; reading stateValue.value and the other State
     * values here makes this composable recompose when they change.
     */
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        Box(
            modifier = Modifier
                .padding(paddingValues),
            Alignment.Center
        ) {
            // Requires store to be a BaseViewModel that also implements FormEvent, or a cast
            // throws ClassCastException on first composition; every dispatch below goes through
            // this one reference.
            val handler = store as BaseViewModel as FormEvent
            // Initial shows the error layout with a Retry action, Loaded draws the form, Loading
            // shows the loading layout, and any other state draws nothing.
            when (val state = stateValue.value) {
                ReferralState.Initial -> ErrorStateLayout(
                    onRetry = {
                        handler.dispatch(FormEvent.Event.Retry)
                    }
                )
                is ReferralState.Loaded -> {
                    // The dialog displays timeState.value, but onConfirm builds TimeChanged from
                    // pickedTime at the moment of confirmation; only onDismiss writes
                    // timePickerOpen, and remember keeps that lambda one instance across
                    // recompositions.
                    TimePickerDialog(
                        timeState.value,
                        show = timePickerOpen,
                        onConfirm = {
                            handler.dispatch(TimeValueProvider(pickedTime)())
                        },
                        onDismiss = remember {
                            {
                                timePickerOpen.value = false
                            }
                        },
                    )
                    // downloadUri is read as a plain value here, so a new Uri recomposes this
                    // entry with the new value.
                    FileDialogEntry(
                        fileDialogOpen,
                        fileState,
                        cameraPermissions,
                        galleryState,
                        filePermissions,
                        downloadUri.value,
                    )
                    // The dialog opens when the delete callback further below sets
                    // deleteDialogOpen to true, and confirming it dispatches DeleteConfirm.
                    DeleteConfirmationEntry(
                        showDeleteDialog = deleteDialogOpen,
                        onDeleteConfirm = {
                            handler.dispatch(FormEvent.Event.DeleteConfirm)
                        },
                    )
                    // The callbacks are positional, so their order must match the parameter order
                    // of ReferralEditScreenEntries; swapping two lambdas of the same type would
                    // still compile but wire the wrong events. Most of them dispatch a FormEvent,
                    // but one calls uploader.start() directly and another only opens the local
                    // delete dialog.
                    ReferralEditScreenEntries(
                        state,
                        { handler.dispatch(FormEvent.Event.ContentEvent.TypeClicked) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.DescriptionChanged(it)) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.DateClicked) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.CommentChanged(it)) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.TimeClicked) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.ClinicClicked) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.ClinicChanged(it)) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.DoctorChanged(it)) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.SpecialtyChanged(it)) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.ServiceChanged(it)) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.DoctorClicked) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.SpecialtyClicked) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.ServiceClicked) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.ReminderClicked) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.CameraClicked) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.GalleryClicked) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.FileClicked) },
                        { handler.dispatch(FormEvent.Event.ContentEvent.AttachClicked) },
                        { uploader.start() },
                        { handler.dispatch(FormEvent.Event.SaveClicked) },
                        { deleteDialogOpen.value = true },
                        BoolEventHandler(handler),
                        FileUploadHandler(handler),
                        ImageSelectedHandler(handler),
                        TitleHandler(handler),
                    )
                }
                is ReferralState.Loading -> LoadingShownLayout()
                else -> Unit
            }
            // Back presses are intercepted only while the sheet is visible; at other times they
            // pass to the other registered handlers.
            BackHandler(
                sheetState.isVisible,
                LaunchSheetAction(scope, sheetState)
            )
            // A non-null value both composes the sheet and causes it to be shown. The remembered
            // ClearSheetAction keeps one dismiss callback across recompositions, and
            // WindowInsets(0.dp) removes inset padding from the sheet.
            bottomSheetContent.value?.let { sheetContent ->
                ModalBottomSheet(
                    onDismissRequest = remember { ClearSheetAction(bottomSheetContent) },
                    sheetState = sheetState,
                    shape = modalBottomSheetShape(),
                    containerColor = UiKitColor.Background.Primary.toColor(),
                    windowInsets = remember { WindowInsets(0.dp) },
                ) {
                    // A new BottomSheetContentLambda is built on each recomposition and invoked at
                    // once with the sheet's ColumnScope receiver.
                    BottomSheetContentLambda(
                        appComponent,
                        topPadding,
                        viewModel,
                        sheetContent,
                        flags
                    )(this)
                }
                // Opens the sheet as soon as it has content to show.
                LaunchedEffect(Unit) {
                    // The effect is keyed on Unit, so it runs each time this branch enters
                    // composition; replacing one non-null content with another keeps the effect
                    // alive and does not call show again.
                    sheetState.show()
                }
            }
        }
    }
}
