/*
 * Builds the Scaffold's bottom bar. In paged mode it is a zero-height spacer. Otherwise the given
 * content is drawn with the current state value.
 */
package cashflow.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cashflow.CashFlowState

internal fun ScaffoldBodyContent(
    isPaged: Boolean,
    content: @Composable (CashFlowState) -> Unit,
    state: State<CashFlowState>,
): @Composable () -> Unit = { if (isPaged) { Spacer(modifier = Modifier.height(0.dp)) } else { content(state.value) } }
