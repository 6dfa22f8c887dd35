package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

/** A mutable state that survives recreation; [init] gives its first value. */
@Composable
fun <T> rememberSaveableMutableState(init: () -> T): MutableState<T> =
    rememberSaveable { mutableStateOf(init()) }
