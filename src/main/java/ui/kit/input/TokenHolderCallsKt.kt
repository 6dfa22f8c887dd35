package ui.kit.input

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// The tokens as some screens call them, Java-style, with the token holder as the first argument
// (title2(AppTheme.AppThemeColors), white(AppTheme.AppThemeShapes)).

@Composable
internal fun title2(tokens: TypeTokens): TextStyle = tokens.title2()

@Composable
internal fun body(tokens: TypeTokens): TextStyle = tokens.body()

@Composable
fun white(tokens: ColorTokens): Color = tokens.white()

@Composable
internal fun number(tokens: TypeTokens, color: Color): TextStyle = tokens.number(color)

@Composable
fun textGrey(tokens: ColorTokens): Color = tokens.textGrey()

@Composable
fun bgShimmer(tokens: ColorTokens): Color = tokens.bgShimmer()

@Composable
fun bgVioletLight(tokens: ColorTokens): Color = tokens.bgVioletLight()
