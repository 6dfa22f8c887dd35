/*
 * Stacks a search input overlay on top of screen content inside one Box, and hands the overlay's
 * measured height to the content as a Dp so the content can leave room for it. The Column holding
 * content and trailing is composed first. The overlay is composed after it, draws above it, and
 * writes its height into shared int state through onGloballyPositioned, which recomposes the
 * content with the new value. The overlay exists only for VisibleSearch, and each text change is
 * passed to onInputUpdated.
 */
package app.ui.compose2

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.state.SearchVisibility
import ui.kit.input.AppTheme
import ui.kit.input.InputSearch
import ui.kit.input.white

@Composable
fun SearchBarScreenLayout(
    @StringRes hintRes: Int,
    searchBarState: SearchVisibility,
    onInputUpdated: (String) -> Unit,
    content: @Composable (Dp) -> Unit,
    trailing: @Composable () -> Unit = { },
    showDivider: Boolean = true,
) {
    Box(Modifier) {
        // Measured size of the search bar overlay, handed to the content
        val widthState = remember { mutableIntStateOf(0) }
        // This is zero until the overlay is first laid out, so content first gets 0.dp and then
        // recomposes with the measured height. Nothing resets it when the search bar hides.
        val dimens = with(LocalDensity.current) { widthState.intValue.toDp() }
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            // Weight 1f lets content take the height the Column has left once trailing is
            // measured, which keeps trailing below it.
            Box(Modifier.fillMaxWidth().weight(1f)) {
                content(dimens)
            }
            trailing()
        }
        when (searchBarState) {
            is SearchVisibility.VisibleSearch -> {
                // Composed after the Column, so this overlay draws over the top of the content
                // rather than pushing it down.
                Box(
                    Modifier.background(AppTheme.Colors.white(0.88f)).onGloballyPositioned {
                        // The value is stored in pixels and converted with the current density.
                        // For example, a 120px overlay at density 2.0 gives content 60.dp.
                        widthState.intValue = it.size.height
                    }
                ) {
                    Column(Modifier) {
                        // Remembered without a key, so the field takes the query only when the
                        // overlay first enters composition. Later changes to searchBarState.query
                        // do not replace the typed text.
                        val input = remember {
                            mutableStateOf(TextFieldValue(searchBarState.query))
                        }
                        AppTheme.InputSearch(
                            input,
                            stringResource(hintRes),
                            Modifier.padding(horizontal = 16.dp)
                                .padding(bottom = 16.dp),
                            keyboardOptions = KeyboardOptions.Default.copy(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done,
                            ),
                            onTextChanged = onInputUpdated,
                            enabled = searchBarState.isEnabled,
                        )
                        if (showDivider) {
                            ListDividerLayout()
                        }
                    }
                }
            }

            SearchVisibility.HiddenVisibility -> Unit
        }
    }
}
