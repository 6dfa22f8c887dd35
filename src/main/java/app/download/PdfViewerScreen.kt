/*
 * Shows a PDF destination, switching between error, loading and reader layouts as the viewmodel's
 * state changes, and handles its one-shot effects as snackbars, a file download or a permission
 * rationale. The storage-permission result sets permissionsGranted. A LaunchedEffect then sends
 * StartFileDownload, and the effect collector hands that to FileDownloader. FileDownloader reports
 * back through FileDownloadHelper, which turns results into viewmodel events. While the referrals
 * router holder reports blocked, every effect is dropped.
 */
package app.download

import android.app.Activity
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.clinic.fileName
import app.clinic.originalUrl
import app.di2.UrlHolder
import app.media.picker.FileDownloader
import app.navigation.destinations.Destinations.PdfViewer
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import app.navigation.ui.ReferralsDetailsRouterHolder
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.pdfviewer.PdfReader
import pdfviewer.vm.PdfViewerBaseViewModel
import pdfviewer.vm.PdfViewerBaseViewModel.PdfViewerEffect
import pdfviewer.vm.PdfViewerBaseViewModel.PdfViewerEvent
import pdfviewer.vm.PdfViewerState
import app.ui.utils.storagePermissions
import app.resources.R
import app.main.R as MainR
import app.ui.compose2.ErrorStateLayout
import app.ui.compose2.FullScreenLoadingOverlayLayout
import ui.kit.input.UiKit
import ui.kit.input.background
import app.ui.util2.AppSettingsIntents
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.permissions.rememberMultiplePermissionsState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalPermissionsApi::class, ExperimentalAnimationApi::class)
@Composable
fun PdfViewerScreen(destination: PdfViewer) {
    val context = LocalContext.current
    // This Activity is handed to both FileDownloadHelper and FileDownloader, and its context is
    // later used to start the app-settings intent.
    val activity = context as Activity
    //region viewmodel
    val vm: PdfViewerBaseViewModel = koinViewModel(parameters = { parametersOf(destination) })
    //endregion
    //region download file
    val urlHolder: UrlHolder = koinInject()
    //endregion
    //region download document permissions
    var permissionsGranted by remember { mutableStateOf(false) }
    // Becomes true only when FileDownloadHelper reports that a rationale was invoked. While it is
    // false, a denied permission result sends ShowRationale directly. It is never reset here, so
    // it changes at most once.
    var startDownload by remember { mutableStateOf(false) }
    // An empty result map counts as granted, as does one where every entry is true. On a grant,
    // the viewmodel gets OnPermissionGranted, and the permissionsGranted change also triggers the
    // download effect below.
    val storagePermissionsState = rememberMultiplePermissionsState(
        permissions = storagePermissions().toList(),
        onPermissionsResult = { permissions ->
            permissionsGranted = permissions.isEmpty() || permissions.all { it.value }
            if (permissionsGranted) {
                vm.onEvent(PdfViewerEvent.ScreenEvent.OnPermissionGranted)
            } else if (!startDownload) vm.sendEffect(PdfViewerEffect.ShowRationale)

        }
    )
    //endregion
    //region file download
    val fileDownloadHelper = remember {
        // Remembered without keys, so the lambdas keep the vm and permission state from the first
        // composition for the screen's lifetime.
        FileDownloadHelper(
            activity = activity,
            filePermissionsLauncher = storagePermissionsState,
            onDownloadFileFinished = { documentFile -> vm.onEvent(PdfViewerEvent.ScreenEvent.OnFileDownloadFinished(documentFile)) },
            onShowRationaleInvoked = { startDownload = true },
            onErrorReceived = { error ->
                if (error != null) vm.onEvent(PdfViewerEvent.ScreenEvent.OnErrorReceived(error))
            },
            onErrorMessage = { message ->
                vm.sendEffect(PdfViewerEffect.ShowGeneralError(message))
            },
        )
    }
    // Passing the helper as callbacks routes download completion, errors and rationale requests
    // back into the viewmodel and this screen's state.
    val fileDownloader = remember {
        FileDownloader(
            MainR.string.app_name,
            activity = activity,
            callbacks = fileDownloadHelper,
        )
    }
    //endregion
    val snackbarHostState = remember { SnackbarHostState() }
    val referralsDetailsRouter: ReferralsDetailsRouterHolder = koinInject()
    val state by vm.state.collectAsState()
    //region effects
    LaunchedEffect(Unit) {
        // Effects are handled one at a time inside onEach. A suspending showSnackbar therefore
        // holds back later effects until it returns. launchIn(this) ties the collection to this
        // LaunchedEffect, so it ends when the screen leaves composition.
        vm.effects.onEach { screenEffect ->
            val blocked = referralsDetailsRouter.isBlocked().value
            if (blocked) {
                return@onEach
            }
            when (screenEffect) {
                is PdfViewerEffect.ShowGeneralError -> snackbarHostState.showSnackbar(screenEffect.message)
                PdfViewerEffect.StartFileDownload -> {
                        // A missing file name becomes an empty string, but a missing URL ends
                        // handling of this effect without starting any download.
                        val documentName = destination.file.fileName() ?: ""
                        val url = destination.file.originalUrl(urlHolder.url) ?: return@onEach
                        fileDownloader.startDownload(
                            documentName,
                            url,
                            "File download"
                        )
                    }
                is PdfViewerEffect.ShowRationale -> {
                        val message = context.getString(R.string.rationale_cant_save_file)
                        val actionLabel = context.getString(R.string.ok)
                        // With SnackbarDuration.Long and an action label, this suspends until the
                        // user taps the action or the snackbar is dismissed or times out.
                        val snackbarResult = snackbarHostState.showSnackbar(
                            message = message,
                            actionLabel = actionLabel,
                            duration = SnackbarDuration.Long,
                        )
                        // Either outcome leaves the screen through OnBackClicked. Only the action
                        // path opens the app settings first.
                        when (snackbarResult) {
                            SnackbarResult.Dismissed -> {
                                vm.onEvent(PdfViewerEvent.ScreenEvent.OnBackClicked)
                            }

                            SnackbarResult.ActionPerformed -> {
                                val intent = AppSettingsIntents.create(context)
                                context.startActivity(intent)
                                vm.onEvent(PdfViewerEvent.ScreenEvent.OnBackClicked)
                            }
                        }
                    }
                else -> Unit
            }
        }.launchIn(this)
    }
    //endregion
    //region main
    val backgroundColor = UiKit.Colors.background()
    // Runs on every recomposition, reapplying the background colour with dark icons to the system
    // bars.
    rememberSystemUiController().setSystemBarsColor(color = backgroundColor, darkIcons = true)
    // Paged presentation means a bottom navigation is present, which changes the bottom bar and
    // snackbar padding below.
    val hasBottomNavigation = LocalPresentationMode.current is PresentationMode.PagedPresentationMode
    // Evaluated when the permission result changes: start the download once permissions are granted, otherwise ask for them
    LaunchedEffect(permissionsGranted) {
        // On first composition permissionsGranted is false, so opening the screen requests
        // permissions at once. A later denial leaves the key unchanged and does not re-request.
        if (permissionsGranted) {
            vm.sendEffect(PdfViewerEffect.StartFileDownload)
        } else {
            storagePermissionsState.launchPermissionRequest()
        }
    }
    // This runs when startDownload changes, so the rationale effect is sent once each time it
    // becomes true.
    LaunchedEffect(startDownload) {
        // Sends the rationale from a separate effect, so it is not tied to the permission callback
        // that runs when permissions are denied.
        if (startDownload) {
            vm.sendEffect(PdfViewerEffect.ShowRationale)
        }
    }
    // A navigation bar with a back button appears only when the destination's state is Error.
    // Other states get no top bar.
    Scaffold(
        topBar = {
            when (destination.state) {
                is PdfViewer.State.Error -> {
                    UiKit.NavigationBars.NavigationBar(
                        title = stringResource(R.string.document),
                        navigationButton = backButton(onClick = { vm.onEvent(PdfViewerEvent.ScreenEvent.OnBackClicked) }),
                    )
                }

                else -> {}
            }
        },
        bottomBar = {
            if (hasBottomNavigation) {
                // In paged mode the bottom slot holds a zero-height spacer, and the snackbar host
                // skips navigation-bar padding because the bottom navigation already sits there.
                Spacer(Modifier.height(0.dp))
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = if (hasBottomNavigation) Modifier else Modifier.navigationBarsPadding(),
                snackbar = { Snackbar(it) },
            )
        },
        containerColor = UiKit.Colors.background(),
    ) { padding ->
        Box(Modifier.padding(padding)) {
            // Keying on the state's class means the crossfade animates only when the kind of state
            // changes. A new PdfShown with a different file swaps content without a transition.
            updateTransition(state, label = null).Crossfade(contentKey = { it::class }) { contentState ->
                when (contentState) {
                    // Retry goes back to the viewmodel, which decides the next state.
                    PdfViewerState.Error -> {
                        ErrorStateLayout(
                            onRetry = { vm.onEvent(PdfViewerEvent.ScreenEvent.OnRetryClicked) },
                        )
                    }

                    PdfViewerState.Loading -> {
                        // The overlay is always visible while the state is Loading.
                        FullScreenLoadingOverlayLayout(true)
                    }

                    is PdfViewerState.PdfShown -> {
                        // The reader's mode comes from the navigation destination, not from the
                        // viewmodel state. Only the file comes from PdfShown.
                        PdfReader(
                            mode = destination.state,
                            file = contentState.file,
                            onSignDocumentClicked = { vm.onEvent(PdfViewerEvent.ScreenEvent.OnSignDocumentClicked) },
                        )
                    }

                    else -> {}
                }
            }
        }
    }
    //endregion
    FullScreenLoadingOverlayLayout(
        visible = false,
    )
}
