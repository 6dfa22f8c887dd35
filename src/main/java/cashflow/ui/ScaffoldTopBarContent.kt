/*
 * Returns the snackbar host for the given state. It adds navigation bar padding except in paged
 * mode, so snackbars sit above the system navigation bar.
 */
package cashflow.ui

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal fun ScaffoldTopBarContent(
    isPaged: Boolean,
    snackbarHostState: SnackbarHostState,
): @Composable () -> Unit = { SnackbarHost(hostState = snackbarHostState, modifier = if (isPaged) Modifier else Modifier.navigationBarsPadding(), snackbar = { Snackbar(it) }) }
