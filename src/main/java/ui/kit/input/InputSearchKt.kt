/*
 * Builds a search field on the kit's base input, with a search icon in front and a clear icon at
 * the end. The clear icon appears only while showClearIcon is true and the text has a non-blank
 * character. Tapping it runs InputSearchClearAction on the same text state and callback, so the
 * field and its listener both get an empty string.
 */
package ui.kit.input

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import compose.ext.rippleClickable
import resources.R

/**
 * The defaults give a single-line field whose keyboard action is Done, and maxLines stays
 * unbounded unless the caller sets it.
 */
@Composable
fun AppTheme.InputSearch(
    textState: MutableState<TextFieldValue>,
    label: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
    onTextChanged: (String) -> Unit = {},
    onSearch: (() -> Unit)? = null,
    showClearIcon: Boolean = true,
    enabled: Boolean = true,
) = this.UiKitInput(
    textState = textState,
    modifier = modifier,
    label = label,
    maxLines = maxLines,
    singleLine = singleLine,
    keyboardOptions = keyboardOptions,
    onTextChange = onTextChanged,
    onSearch = onSearch,
    leadingIcon = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_search),
            contentDescription = null
        )
    },
    trailingIcon = {
        val hasText = textState.value.text.isNotBlank()
        if (showClearIcon && hasText) {
            // The action is keyed on the state and the callback, so it is rebuilt only when either
            // one changes. For text made only of spaces this branch is skipped and no clear icon
            // is shown.
            val onClear = remember(textState, onTextChanged) { InputSearchClearAction(textState, onTextChanged) }
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.clip(CircleShape).rippleClickable(onClick = onClear).padding(8.dp),
                tint = AppTheme.AppThemeShapes.muted()
            )
        }
    },
    enabled = enabled,
)
