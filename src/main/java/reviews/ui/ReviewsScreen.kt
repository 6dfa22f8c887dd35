package reviews.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.destinations.Destinations
import app.navigation4.NavigationBar
import app.navigation4.backButton as navigationBarBackButton
import app.resources.R
import app.ui.compose2.ErrorStateLayout
import app.ui.compose2.FullScreenLoadingOverlayLayout
import bottomsheet.modalBottomSheetShape as ModalBottomSheetShape
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import core.viewmodel.AppLifecycleState
import app.viewmodel.BottomSheetEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import reviews.ReviewsState
import reviews.ReviewsViewModel
import reviews.ui.list.ReviewsList
import review.sheet.ReviewDetailsBottomSheet
import ui.kit.input.AppTheme as UiKitColors
import ui.kit.input.color

@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class)
@Composable
fun ReviewsScreen(
    destination: Destinations.ReviewsDestination,
    bottomSheetState: SheetState,
) {
    // Remembered so the same snackbar queue survives recompositions. Only the general-error effect
    // below posts to it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Koin builds or reuses the view model for this screen and hands it the destination as a
    // constructor parameter.
    val vm: ReviewsViewModel = koinViewModel(
        parameters = {
            parametersOf(
                destination
            )
        }
    )

    // BoxWithConstraints exposes maxHeight, which later caps the bottom sheet's height.
    BoxWithConstraints {
        // neverEqualPolicy makes every assignment trigger recomposition, even when the same effect
        // instance is set again.
        var bottomSheetContent: ReviewsViewModel.Effect? by remember {
            mutableStateOf(null, neverEqualPolicy())
        }
        val scope = rememberCoroutineScope()
        val focusManager = LocalFocusManager.current

        LaunchedEffect(Unit) {
            // Show clears focus first, which drops any keyboard, and then stores the content so
            // the ModalBottomSheet below enters composition. Hide awaits the hide animation before
            // clearing the content, so the sheet leaves composition only once it is hidden.
            // Collection pauses while that animation runs.
            vm.bottomSheetEvents.collect { event ->
                if (event is BottomSheetEvent.Show) {
                    focusManager.clearFocus()
                    bottomSheetContent = event.content
                } else if (event is BottomSheetEvent.Hide) {
                    bottomSheetState.hide()
                    bottomSheetContent = null
                }
            }
        }

        val density = LocalDensity.current
        // The status bar's top inset comes in pixels and is converted to dp so it can be
        // subtracted from maxHeight.
        val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(density).toDp() }

        val appLifecycleState: AppLifecycleState = koinInject()

        // The collection is tied to this effect's scope, so it stops when the screen leaves
        // composition.
        LaunchedEffect(Unit) {
            vm.effects.onEach {
                // An effect that arrives while the app is in the background is consumed and
                // dropped, not held until the app returns.
                if (appLifecycleState.isInBackground.value) return@onEach
                when (it) {
                    is ReviewsViewModel.ScreenEffect.ShowGeneralError -> {
                        // showSnackbar suspends until the snackbar is dismissed. Because onEach
                        // handles items one at a time, later effects wait behind a showing
                        // snackbar.
                        snackbarHostState.showSnackbar(
                            message = it.cause,
                            duration = SnackbarDuration.Long,
                        )
                    }

                    else -> {}
                }
            }.launchIn(this)
        }

        val systemBarsColor = UiKitColors.Background.color()
        val ctx = LocalContext.current

        // Each emission of the view model's state flow recomposes the content below.
        val state by vm.state.collectAsState()

        // Runs on every recomposition and sets both the status bar and the navigation bar to the
        // screen background with dark icons.
        rememberSystemUiController().setSystemBarsColor(systemBarsColor, darkIcons = true)

        // Only the paged presentation mode counts as a tablet layout here.
        val isTablet = LocalPresentationMode.current is PresentationMode.PagedPresentationMode

        Scaffold(
            topBar = {
                UiKitColors.Background.NavigationBar(
                    title = stringResource(R.string.reviews),
                    navigationButton = navigationBarBackButton(
                        onClick = {
                            vm.onEvent(ReviewsViewModel.Event.UiEvent.OnBackClicked)
                        },
                    )
                )
            },
            bottomBar = {
                if (isTablet) {
                    // In tablet mode the bottom bar slot holds a zero-height spacer. In other
                    // modes it is left empty.
                    Spacer(Modifier.height(0.dp))
                }
            },
            snackbarHost = {
                SnackbarHost(
                    snackbarHostState,
                    modifier = if (isTablet) Modifier else Modifier.navigationBarsPadding(),
                    snackbar = { Snackbar(it) },
                )
            },
            containerColor = UiKitColors.Background.color(),
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // The content key is the state's class, so an animation runs only when the state
                // type changes. Updates within ScreenShown recompose the same list without a
                // transition. States not matched below render nothing.
                updateTransition(state, label = null).AnimatedContent(
                    contentKey = { it::class },
                ) { currentState ->
                    when (currentState) {
                        is ReviewsState.ScreenShown -> {
                            // List clicks, reaching the end of the list and retries are all
                            // forwarded to the view model as UI events.
                            ReviewsList(
                                state = currentState,
                                onReviewClick = { review ->
                                    vm.onEvent(ReviewsViewModel.Event.UiEvent.OnReviewClicked(review))
                                },
                                onLoadMore = { vm.onEvent(ReviewsViewModel.Event.UiEvent.OnBottomListReached) },
                                onRetry = { vm.onEvent(ReviewsViewModel.Event.UiEvent.OnRetryClicked) },
                            )
                        }

                        // Error is matched as a single object, and its retry sends the same event
                        // as the list's retry.
                        ReviewsState.Error -> {
                            ErrorStateLayout(
                                onRetry = { vm.onEvent(ReviewsViewModel.Event.UiEvent.OnRetryClicked) }
                            )
                        }

                        else -> {}
                    }
                }

                // While the sheet is visible, Back hides the sheet and does not reach the screen's
                // own back handling.
                BackHandler(enabled = bottomSheetState.isVisible) {
                    scope.launch { bottomSheetState.hide() }
                }

                // The delegated state is copied to a local so the type checks below can smart-cast
                // it.
                val sheetContent = bottomSheetContent
                if (sheetContent != null) {
                    // Dismissing the sheet nulls the content, which removes the sheet from
                    // composition. Its window insets are zero because padding and the height cap
                    // are applied inside. For example, with a maxHeight of 800dp and a 24dp status
                    // bar, the sheet is capped at 776dp.
                    ModalBottomSheet(
                        onDismissRequest = { bottomSheetContent = null },
                        sheetState = bottomSheetState,
                        shape = ModalBottomSheetShape(),
                        containerColor = UiKitColors.Background.color(),
                        windowInsets = remember { WindowInsets(0.dp) },
                    ) {
                        // The sheet never grows under the status bar
                        Box(
                            modifier = Modifier
                                .background(UiKitColors.Background.color())
                                .heightIn(max = this@BoxWithConstraints.maxHeight - statusBarHeight)
                                .navigationBarsPadding()
                        ) {
                            // Only ShowReviewDetails has sheet content. Any other effect stored
                            // here shows an empty sheet.
                            if (sheetContent is ReviewsViewModel.Effect.ShowReviewDetails) {
                                ReviewDetailsBottomSheet(
                                    item = sheetContent.review
                                )
                            }
                        }
                    }
                    // Keyed on Unit, this runs once each time the sheet enters composition.
                    // Replacing the content while the sheet is already shown does not call show()
                    // again.
                    LaunchedEffect(Unit) {
                        bottomSheetState.show()
                    }
                }
            }
        }

        // It is the last child of BoxWithConstraints, so it is drawn above the Scaffold.
        FullScreenLoadingOverlayLayout(false)
    }

}
