/*
 * Builds a themed text input on top of the Material3 TextField, taking its colors and type styles
 * from AppTheme. The caller owns the text as a MutableState<TextFieldValue>, and every edit is cut
 * to maxLength, written back to it and then passed on to onTextChange. A remembered focus flag,
 * updated from the container modifier, decides whether the label slot shows the hint or the label
 * on a backing. Passing onClick makes the field non-editable and clickable. The keyboard type
 * decides whether the input is masked, Done clears focus, and Search calls onSearch.
 */
package ui.kit.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import compose.ext.rippleClickable
import ui.kit.input.AppTheme
import ui.kit.input.AppTheme.AppThemeColors
import ui.kit.input.AppTheme.AppThemeTypography

/**
 * hint falls back to label, so a single label string serves both the hint and the label. With the
 * default maxLength of Int.MAX_VALUE, take never shortens the text.
 */
@Composable
fun AppTheme.UiKitInput(
    textState: MutableState<TextFieldValue>,
    modifier: Modifier = Modifier,
    label: String = "",
    hint: String = label,
    maxLength: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = false,
    fillMaxWidth: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        imeAction = ImeAction.Done
    ),
    onTextChange: (String) -> Unit = {},
    onSearch: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
) {
    val focusManager = LocalFocusManager.current
    // Remembered across recompositions and read inside the label lambda, so each focus change
    // recomposes the label slot. While the field is disabled (including onClick mode), it stays
    // false unless focus arrives some other way, so blank text shows the hint.
    val focused = remember { mutableStateOf(false) }

    // если задано действие по клику — поле не редактируется, а обрабатывает клик
    val fieldEnabled = enabled && onClick == null

    // Modifiers apply in chain order: first the caller's modifier, then the 8dp top padding. The
    // clip and ripple added below therefore cover only the area inside that padding.
    var containerModifier = modifier.padding(top = 8.dp)
    if (fillMaxWidth) {
        containerModifier = containerModifier.fillMaxWidth()
    }
    // Sits outside the TextField's own focus target, so it reports the focus state of the inner
    // editor.
    containerModifier = containerModifier.onFocusChanged { focused.value = it.isFocused }
    // In onClick mode the field itself is disabled through fieldEnabled, so the ripple click is
    // the only way the user interacts with it.
    if (onClick != null) {
        containerModifier = if (enabled) {
            containerModifier
                .clip(RoundedCornerShape(8.dp))
                .rippleClickable(onClick = onClick)
        } else {
            // When disabled, only the rounded clip is kept, so the field looks the same but gets
            // no click handler.
            containerModifier.clip(RoundedCornerShape(8.dp))
        }
    }

    // Цвета/стили
    val textStyle = AppThemeTypography.UiBody(
        if (enabled) {
            AppThemeColors.textColor()
        } else {
            AppThemeColors.textGrey()
        }
    )

    // для паролей скрываем вводимые символы
    val visualTransformation = if (
        keyboardOptions.keyboardType == KeyboardType.Password ||
        keyboardOptions.keyboardType == KeyboardType.NumberPassword
    ) {
        // Remembered so that recompositions reuse the same transformation instance.
        remember { PasswordVisualTransformation() }
    } else {
        VisualTransformation.None
    }

    // Поведение IME
    val keyboardActions = KeyboardActions(
        onDone = {
            focusManager.clearFocus()
        },
        onSearch = { onSearch?.invoke() }
    )

    // The disabled* colors serve two cases, because onClick mode also disables the field. For
    // example, with enabled = true and onClick set, the field shows secondaryGray text, a
    // fieldColor container and a full-alpha strokeGrey indicator, so it looks active.
    val colors = TextFieldDefaults.colors(
        focusedTextColor = AppThemeColors.textColor(),
        unfocusedTextColor = AppThemeColors.textColor(),
        disabledTextColor = if (enabled) {
            AppThemeColors.secondaryGray()
        } else {
            AppThemeColors.textGrey()
        },

        // контейнеры (фон)
        focusedContainerColor = AppThemeColors.fieldColor(),
        unfocusedContainerColor = AppThemeColors.fieldColor(),
        disabledContainerColor = if (enabled) {
            AppThemeColors.fieldColor()
        } else {
            AppThemeColors.disabledGray()
        },

        cursorColor = AppThemeColors.accent(),

        // индикаторы
        focusedIndicatorColor = AppThemeColors.accent(),
        unfocusedIndicatorColor = AppThemeColors.strokeGrey(),
        disabledIndicatorColor = if (onClick == null) {
            // Without onClick, a disabled field really is disabled, so its indicator is drawn at
            // 32% alpha.
            AppThemeColors.strokeGrey().copy(alpha = 0.32f)
        } else {
            AppThemeColors.strokeGrey()
        },

        // лейбл
        focusedLabelColor = AppThemeColors.accent(),
        unfocusedLabelColor = AppThemeColors.secondaryGray(),
        disabledLabelColor = if (onClick == null) {
            AppThemeColors.textGrey()
        } else {
            AppThemeColors.secondaryGray()
        },

        // плейсхолдер
        focusedPlaceholderColor = AppThemeColors.secondaryGray(),
        unfocusedPlaceholderColor = AppThemeColors.secondaryGray()
    )

    // For example, if maxLength is 5 and the user pastes "abcdefg", the state holds "abcde" and
    // onTextChange receives "abcde". copy keeps the selection and composition from newValue.
    TextField(
        value = textState.value,
        onValueChange = { newValue ->
            // обрезаем текст до максимальной длины
            textState.value = newValue.copy(text = newValue.text.take(maxLength))
            onTextChange(textState.value.text)
        },
        modifier = containerModifier,
        enabled = fieldEnabled,
        readOnly = false,
        textStyle = textStyle,
        label = {
            // без фокуса и без текста показываем подсказку, иначе — лейбл на подложке
            val isFocused = focused.value

            if (!isFocused && textState.value.text.isBlank()) {
                // Returning from the label lambda leaves the label slot empty, so a blank hint
                // shows nothing.
                if (hint.isBlank()) return@TextField
                Text(
                    hint,
                    style = AppThemeTypography.UiBody(AppThemeColors.secondaryGray())
                )
            } else {
                // When the field is focused or has text but the label is blank, the slot stays
                // empty.
                if (label.isBlank()) return@TextField
                // labelSize is null on the first composition, so the backings appear only after
                // onSizeChanged reports a size and triggers another composition.
                var labelSize by remember { mutableStateOf<IntSize?>(null) }
                val size = labelSize
                if (size != null) {
                    // The backing uses the same color as the container in each state, so it blends
                    // into the field behind the label.
                    val backgroundColor = if (enabled) {
                        AppThemeColors.fieldColor()
                    } else {
                        AppThemeColors.disabledGray()
                    }
                    // подложка под лейблом, выступающая на 4dp с каждой стороны
                    Spacer(
                        modifier = Modifier
                            .width(with(LocalDensity.current) { size.width.toDp() })
                            .height(with(LocalDensity.current) { size.height.toDp() })
                            .offset(x = (-4).dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(backgroundColor)
                    )
                    // It has the same size as the first backing but is shifted the other way. toDp
                    // divides pixels by the screen density, so a label 120px wide at density 2
                    // gives backings 60dp wide.
                    Spacer(
                        modifier = Modifier
                            .width(with(LocalDensity.current) { size.width.toDp() })
                            .height(with(LocalDensity.current) { size.height.toDp() })
                            .offset(x = 4.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(backgroundColor)
                    )
                }
                // Focus takes precedence, then the enabled state, so a focused field always shows
                // the accent label.
                val labelColor = if (isFocused) {
                    AppThemeColors.accent()
                } else if (enabled) {
                    AppThemeColors.secondaryGray()
                } else {
                    AppThemeColors.textGrey()
                }
                // onSizeChanged comes before padding in the chain, so the reported size includes
                // the 2dp padding. A 56×16dp text is reported as 60×20dp, and the backings are
                // sized to that.
                Text(
                    text = label,
                    modifier = Modifier
                        .onSizeChanged { labelSize = it }
                        .padding(horizontal = 2.dp, vertical = 2.dp),
                    style = AppThemeTypography.Caps(labelColor)
                )
            }
        },
        placeholder = null,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        prefix = null,
        suffix = null,
        supportingText = null,
        isError = false,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        shape = RoundedCornerShape(8.dp),
        colors = colors
    )
}
