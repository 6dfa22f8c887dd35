package app.navigation.scaffold

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.navigation.destinations.Destinations
import application.R as ApplicationR
import clinicpicker.clinicFromResult
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.material.datepicker.MaterialDatePicker
import app.config2.AuthorityFileProvider as AppInfo
import app.ui.dialogs.UiKitWIthBodyIconsDialog as UiKitWithBodyIconsDialog
import app.ui.dialogs.UiKitWithTextBodyAlertDialog
import app.ui.dialogs.dialogTextButton as dialogButton
import app.ui.dialogs.dialogIconButton as dialogIconItem
import doctorpicker.doctorFromResult
import doctorsearch.DoctorSearchListItem
import edit.MedicalReferralEditViewModel
import app.extensions.ensureDirs as makeDirs
import app.extensions.getFileUri as toContentUri
import attachment.ui.DocumentPickerContract
import filepicker.FilePickerHelper
import form.ReferralForm
import app.intent.getDocumentMimeTypes as documentMimeTypes
import screen.navigation.vmUiScaffoldWithBottomSheet
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import permissions.PermissionsHandler
import routing.Router
import ui.components.rememberSaveableMutableState
import app.ui.utils.StorageManager
import app.ui.utils.cameraPermissions
import app.ui.utils.storagePermissions
import ui.kit.input.UiKitColors
import ui.kit.input.red
import uikit.R
import app.resources.ResourceProvider
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit

@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun MedicalReferralEditScreen(destination: Destinations.Referral, bottomSheetState: SheetState) {

    val context = LocalContext.current
    // Throws ClassCastException if this screen is hosted by a non-Activity context. The file
    // picker helper and permissions handler need the Activity.
    val activity = context as Activity

    val router: Router = koinInject()

    val viewModel: MedicalReferralEditViewModel = koinViewModel { parametersOf(destination) }
    val resourceProvider: ResourceProvider = koinInject()

    val filePickerHelper = remember { FilePickerHelper(activity) }
    val permissionsHandler = remember { PermissionsHandler(ApplicationR.string.app_name, activity, filePickerHelper) }
    val appInfo: AppInfo = koinInject()

    val dir = remember { StorageManager.getAppExternalDir(context, "MEDICAL_REFERRAL") }
    // Photos are stored in the directory only when external storage is mounted and the directory is usable
    val photoDir = remember {
        // When dir is null the makeDirs call is skipped and photoDir is null as well.
        if (!StorageManager.isExternalStorageMounted() || dir != null && !dir.makeDirs()) null else dir
    }

    val isFileAdded = remember { mutableStateOf(false) }
    // Computed once while this screen stays in composition, so the camera photo and every picked
    // document added here get this same media name.
    val mediaName = remember { StorageManager.formatTimestamp() }
    val photoUri = remember {
        // The camera app writes the photo to this URI, which is built once and passed to
        // TakePicture each time the camera is launched.
        mutableStateOf(File(photoDir, "$mediaName.jpg").toContentUri(context, appInfo.authority))
    }
    val uri = remember { mutableStateOf<Uri?>(null) }

    val showFileDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val timePickerState = remember { mutableStateOf(TimePickerState(0, 0, true)) }
    val selectedDate = rememberSaveableMutableState { LocalDate.now() }
    val showTimePicker = remember { mutableStateOf(false) }

    // TakePicture reports true only when the image was saved to the URI it was given. On false the
    // dialog stays open and nothing is added.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
        isFileAdded.value = isSaved
        if (isSaved) {
            showFileDialog.value = false
            // The last argument is true for a camera photo and false for a picked document.
            val file = ReferralForm.Attachment.Local.New(dir, mediaName, photoUri.value.toString(), true)
            viewModel.onEvent(MedicalReferralEditViewModel.Event.Action.AttachmentAdded(file))
        }
    }

    // The camera action needs both storage and camera permissions, and the camera is launched only
    // when all of them are granted.
    val cameraPermissionState = rememberMultiplePermissionsState(
        arrayOf(*storagePermissions(), *cameraPermissions()).toList()
    )

    // A cancelled picker yields a null URI, which leaves the dialog open and adds no attachment.
    val filePickerLauncher = rememberLauncherForActivityResult(DocumentPickerContract()) { result ->
        isFileAdded.value = result != null
        uri.value = result
        if (isFileAdded.value) {
            showFileDialog.value = false
            viewModel.onEvent(
                MedicalReferralEditViewModel.Event.Action.AttachmentAdded(
                    ReferralForm.Attachment.Local.New(dir, mediaName, uri.value.toString(), false)
                )
            )
        }
    }

    val permissionState = rememberMultiplePermissionsState(storagePermissions().toList())

    val referringClinicLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult ->
            if (onResult.resultCode == Activity.RESULT_OK) {
                val clinic = clinicFromResult(onResult)
                viewModel.onEvent(MedicalReferralEditViewModel.Event.Action.ReferringClinicSelected(clinic))
            }
        }

    val referringDoctorLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult ->
            if (onResult.resultCode == Activity.RESULT_OK) {
                val doctor = doctorFromResult(onResult)
                viewModel.onEvent(MedicalReferralEditViewModel.Event.Action.ReferringDoctorSelected(doctor))
            }
        }

    val targetClinicLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult ->
            if (onResult.resultCode == Activity.RESULT_OK) {
                val clinic = clinicFromResult(onResult)
                viewModel.onEvent(MedicalReferralEditViewModel.Event.Action.TargetClinicSelected(clinic))
            }
        }

    val targetDoctorLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult ->
            if (onResult.resultCode == Activity.RESULT_OK) {
                val doctor = doctorFromResult(onResult)
                viewModel.onEvent(MedicalReferralEditViewModel.Event.Action.TargetDoctorSelected(doctor))
            }
        }

    val specializationLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult ->
            if (onResult.resultCode == Activity.RESULT_OK) {
                val intent = onResult.data
                val specialization = if (intent != null) {
                    // The typed getParcelableExtra overload exists only from API 33. Older devices
                    // need the untyped call, which is deprecated on newer ones.
                    @Suppress("DEPRECATION")
                    val extra: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(
                            "extra::specialization",
                            DoctorSearchListItem.SpecializationItem::class.java
                        )
                    } else {
                        intent.getParcelableExtra<Parcelable>("extra::specialization")
                    }
                    // If the extra is missing from a returned intent, this throws
                    // IllegalStateException with the intent in the message.
                    checkNotNull(extra) {
                        "No required Parcelable for key: extra::specialization in the intent: $intent"
                    } as DoctorSearchListItem.SpecializationItem
                } else {
                    null
                }
                viewModel.onEvent(
                    MedicalReferralEditViewModel.Event.Action.SpecializationSelected(
                        specialization as DoctorSearchListItem.SpecializationItem
                    )
                )
            }
        }

    vmUiScaffoldWithBottomSheet(
        destination,
        bottomSheetState,
        viewModel,
        onEffect = { command ->
            when (command) {
                is MedicalReferralEditViewModel.Command.OpenReferringClinicSearch ->
                    referringClinicLauncher.launch(router.clinicSearchIntent(context))
                is MedicalReferralEditViewModel.Command.OpenReferringDoctorSearch ->
                    referringDoctorLauncher.launch(router.doctorSearchIntent(context))
                is MedicalReferralEditViewModel.Command.OpenTargetClinicSearch ->
                    targetClinicLauncher.launch(router.clinicSearchIntent(context))
                is MedicalReferralEditViewModel.Command.OpenTargetDoctorSearch ->
                    targetDoctorLauncher.launch(router.doctorSearchIntent(context))
                is MedicalReferralEditViewModel.Command.OpenSpecializationSearch ->
                    specializationLauncher.launch(router.specializationSearchIntent(context))
                is MedicalReferralEditViewModel.Command.OpenDatePicker ->
                    showDatePicker(
                        resourceProvider.datePickerThemeResId,
                        selectedDate.value,
                        (context as FragmentActivity).supportFragmentManager
                    ) { selection ->
                        viewModel.onEvent(MedicalReferralEditViewModel.Event.Action.DateSelected(selection))
                    }
                is MedicalReferralEditViewModel.Command.OpenTimePicker -> {
                    // A fresh 24-hour state is built from the command's time so the picker opens
                    // on the value the view model supplied.
                    timePickerState.value = TimePickerState(command.hour, command.minute, true)
                    showTimePicker.value = true
                }
                is MedicalReferralEditViewModel.Command.OpenFileDialog -> showFileDialog.value = true
                else -> Unit
            }
        },
    ) { state ->
        MedicalReferralEditContent(
            state = state,
            timePickerState = timePickerState,
            showTimePicker = showTimePicker,
            selectedDate = selectedDate,
            permissionsHandler = permissionsHandler,
            onEvent = viewModel::onEvent,
            onAddFileClick = { showFileDialog.value = true },
            onDeleteClick = { showDeleteDialog.value = true },
        )
        // Both dialogs are composed on every pass and render only while their flag is true. Each
        // clears its own flag on dismiss.
        ShowFileDialog(
            showFileDialog,
            cameraLauncher,
            cameraPermissionState,
            filePickerLauncher,
            permissionState,
            photoUri.value
        )
        DeleteConfirmationDialog(showDeleteDialog) {
            viewModel.onEvent(MedicalReferralEditViewModel.Event.Action.DeleteConfirmed)
        }
    }
}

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
                        cameraLauncher.launch(createCameraImageUri)
                    } else {
                        // Without the permissions this only requests them, so the user has to tap
                        // the item again after granting.
                        cameraPermissionState.launchMultiplePermissionRequest()
                    }
                }
            ),
            dialogIconItem(
                stringArrayResource(R.array.file_sources)[0],
                iconRes = R.drawable.uikit_ic_doc,
                onClick = {
                    if (permissionState.allPermissionsGranted) {
                        filePickerLauncher.launch(documentMimeTypes())
                    } else {
                        permissionState.launchMultiplePermissionRequest()
                    }
                }
            )
        )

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

private fun showDatePicker(
    themeResId: Int,
    selectedDate: LocalDate,
    fragmentManager: FragmentManager,
    onDateSelected: (Long) -> Unit
) {
    // Ensure that the initial date value is in UTC
    val date = selectedDate.toEpochSecond(LocalTime.MIN, ZoneOffset.UTC)
    val milliseconds = TimeUnit.SECONDS.toMillis(date)

    val datePicker = MaterialDatePicker.Builder.datePicker()
        .setTitleText(R.string.select_only_date)
        .setTheme(themeResId)
        .setSelection(milliseconds)
        .build()
    // The Long passed on is the picker's UTC-millisecond selection, forwarded without conversion.
    datePicker.addOnPositiveButtonClickListener { onDateSelected(it) }

    // No tag is given, so this picker cannot be found again by tag through the fragment manager.
    datePicker.show(fragmentManager, null)
}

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
