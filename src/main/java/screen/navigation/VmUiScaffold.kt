package screen.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.store.BaseStore2
import app.viewmodel.BaseViewModel
import app.viewmodel.BottomSheetEvent
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

/**
 * The scaffolds' empty slots. Their lambdas stand here, public, because a lambda written in an
 * inline scaffold's defaults is compiled into this file's internal class, which a screen in
 * another package that inlines the scaffold can't reach (IllegalAccessError).
 */
val NoSlot: @Composable (Any?) -> Unit = {}
val NoSlot2: @Composable (Any?, Any?) -> Unit = { _, _ -> }

/**
 * The view model of a screen: the one given, else Koin's, created with [parameters] or, without
 * them, with the destination.
 */
@Composable
inline fun <reified VM : BaseStore2<*, *, *>> screenViewModel(
    destination: Any?,
    viewModel: VM?,
    noinline parameters: ParametersDefinition?,
): VM = viewModel ?: koinViewModel<VM>(parameters = parameters ?: { parametersOf(*listOfNotNull(destination).toTypedArray()) })

/** A screen on its view model's state: a top bar over the content, both given the state. */
@Composable
inline fun <reified VM : BaseStore2<S, *, *>, S> vmUiScaffold(
    destination: Any? = null,
    viewModel: VM? = null,
    noinline parameters: ParametersDefinition? = null,
    noinline topBar: @Composable (VM, S) -> Unit = NoSlot2,
    noinline content: @Composable (VM, S) -> Unit,
) {
    val vm = screenViewModel(destination, viewModel, parameters)
    val state by vm.state.collectAsState()
    Scaffold(topBar = { topBar(vm, state) }) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) { content(vm, state) }
    }
}

/**
 * A screen on its view model's state and effects: each effect goes to [onEffect] (with the
 * snackbar host the scaffold shows); a progress indicator and [overlay] lie over the content.
 */
@Composable
inline fun <reified VM : BaseStore2<S, *, E>, S, E> vmUiScaffoldWithEffects(
    destination: Any? = null,
    viewModel: VM? = null,
    noinline parameters: ParametersDefinition? = null,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    noinline onEffect: suspend (E, VM, SnackbarHostState) -> Unit = { _, _, _ -> },
    noinline topBar: @Composable (S, VM) -> Unit = NoSlot2,
    noinline isLoading: (S) -> Boolean = { false },
    noinline overlay: @Composable (S) -> Unit = NoSlot,
    noinline content: @Composable (S, VM) -> Unit,
) {
    val vm = screenViewModel(destination, viewModel, parameters)
    val state by vm.state.collectAsState()
    LaunchedEffect(vm) { vm.effects.collect { onEffect(it, vm, snackbarHostState) } }
    Scaffold(topBar = { topBar(state, vm) }, snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            content(state, vm)
            overlay(state)
            if (isLoading(state)) CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}

/**
 * [vmUiScaffoldWithEffects] for a screen whose view model also opens bottom sheets: a sheet
 * value shows [sheetContent] in a modal bottom sheet on [bottomSheetState], a hide closes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
inline fun <reified VM : BaseViewModel<S, *, E, B>, S, E, B> vmUiScaffoldWithBottomSheet(
    destination: Any? = null,
    bottomSheetState: SheetState,
    viewModel: VM? = null,
    noinline parameters: ParametersDefinition? = null,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    noinline onEffect: suspend (E) -> Unit = {},
    noinline topBar: @Composable (S) -> Unit = NoSlot,
    noinline sheetContent: @Composable (B) -> Unit = NoSlot,
    noinline isLoading: (S) -> Boolean = { false },
    noinline content: @Composable (S) -> Unit,
) {
    val vm = screenViewModel(destination, viewModel, parameters)
    val sheet = remember { mutableStateOf<B?>(null) }
    LaunchedEffect(vm) {
        vm.bottomSheetEvents.collect { event ->
            when (event) {
                is BottomSheetEvent.Show -> sheet.value = event.content
                is BottomSheetEvent.Hide -> {
                    bottomSheetState.hide()
                    sheet.value = null
                }
            }
        }
    }
    vmUiScaffoldWithEffects(
        viewModel = vm,
        snackbarHostState = snackbarHostState,
        onEffect = { effect, _, _ -> onEffect(effect) },
        topBar = { state, _ -> topBar(state) },
        isLoading = isLoading,
    ) { state, _ -> content(state) }
    sheet.value?.let { shown ->
        ModalBottomSheet(onDismissRequest = { sheet.value = null }, sheetState = bottomSheetState) { sheetContent(shown) }
    }
}
