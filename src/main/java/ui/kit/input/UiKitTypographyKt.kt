/*
 * Builds the app's named text styles as composable extensions on TypeTokens, each returning one
 * TextStyle for a role such as body, caption, title or button. Every builder wraps its style in
 * remember, keyed on its parameters, so a call site keeps the same TextStyle object across
 * recompositions until a key changes. All styles share the sans-serif family, turn font padding
 * off and center text in its line box without trimming, so they differ only in size, weight, line
 * height, spacing, decoration and default color.
 */
package ui.kit.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Badge text is 10sp normal weight on a 12sp line and white by default; a new color builds a new
 * style, while the same color reuses the cached one.
 */
@Composable
internal fun TypeTokens.badge(
    color: Color = AppTheme.Colors.white(),
) = remember(color) {
    // PlatformTextStyle(false) turns includeFontPadding off, so the font's own padding is not
    // added and lineHeight sets the box. Center alignment splits the spare space of that line
    // evenly above and below the glyphs, and Trim.None keeps it on the first and last lines too.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = lineHeight(12),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
    )
}

/**
 * Both parameters are remember keys, so flipping trimLeadingAndTrailingSpace rebuilds the style
 * even when the color stays the same.
 */
@Composable
internal fun TypeTokens.body(
    color: Color = AppTheme.Colors.black(),
    trimLeadingAndTrailingSpace: Boolean = false,
) = remember(color, trimLeadingAndTrailingSpace) {
    // lineHeight(18, 2) gives 20sp for 14sp text. A true flag makes this style underline the text,
    // and a false one leaves textDecoration null, so this style sets no decoration.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = lineHeight(18, 2),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
        textDecoration = if (trimLeadingAndTrailingSpace) TextDecoration.Underline else null,
    )
}

@Composable
internal fun TypeTokens.bodyBig(
    color: Color = AppTheme.Colors.black(),
) = remember(color) {
    // 16sp text on lineHeight(22, 3) = 25sp; body and this builder are the only ones that pass
    // extra spacing to lineHeight.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = lineHeight(22, 3),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
    )
}

/**
 * Primary button label in medium weight, white by default.
 */
@Composable
internal fun TypeTokens.buttonPrimary(
    color: Color = AppTheme.Colors.white(),
) = remember(color) {
    // 14sp on a 16sp line, the same metrics that main14 and buttonSecondary use with their own
    // default colors.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = lineHeight(16),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),

    )
}


/**
 * Medium-weight caption, black by default, whereas caption uses normal weight and grey.
 */
@Composable
internal fun TypeTokens.captionMedium(
    color: Color = AppTheme.Colors.black(),
) = remember(color) {
    // 12sp on a 14sp line, the same size, weight and line height as main12.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = lineHeight(14),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
    )
}

@Composable
internal fun TypeTokens.input(
    color: Color = AppTheme.Colors.black(),
) = remember(color) {
    // lineHeight(19) with no extra spacing gives 19sp, leaving 3sp beyond the 16sp font size for
    // the centered alignment to share out.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = lineHeight(19),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
    )
}

@Composable
internal fun TypeTokens.largeTitle(
    color: Color = AppTheme.Colors.black(),
) = remember(color) {
    // 22sp medium text on a 26sp line, the largest style here that sets a line height.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 22.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = lineHeight(26),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
    )
}

// Line height in sp: the text size plus the extra line spacing.
internal fun lineHeight(
    sp: Int,
    lineSpacingExtraSp: Int = 0,
) = (sp + lineSpacingExtraSp).sp

@Composable
internal fun TypeTokens.main12(
    color: Color = AppTheme.Colors.black(),
) = remember(color) {
    // Same metrics as captionMedium: 12sp medium weight on a 14sp line.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = lineHeight(14),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
    )
}

@Composable
internal fun TypeTokens.main14(
    color: Color = AppTheme.Colors.black(),
) = remember(color) {
    // Same metrics as buttonPrimary, but black by default.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = lineHeight(16),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
    )
}

/**
 * The largest style, 42sp normal weight.
 */
@Composable
internal fun TypeTokens.number(
    color: Color = AppTheme.Colors.black(),
) = remember(color) {
    // No lineHeight is passed, so it stays unspecified and the line box follows the font's
    // metrics; the LineHeightStyle below takes effect only when a line height is set.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 42.sp,
        fontWeight = FontWeight.Normal,
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
    )
}
/**
 * Secondary button label, medium weight in the accent color by default.
 */
@Composable
internal fun TypeTokens.buttonSecondary(
    color: Color = AppTheme.Colors.accent(),
) = remember(color) {
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = lineHeight(16),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
    )
}

/**
 * Normal-weight caption, grey by default.
 */
@Composable
internal fun TypeTokens.caption(
    color: Color = AppTheme.Colors.textGrey(),
) = remember(color) {
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = lineHeight(14),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
    )
}

@Composable
internal fun TypeTokens.textButton(
    color: Color = AppTheme.Colors.accent(),
) = remember(color) {
    // 16sp medium on a 19sp line, the same metrics as title2 but with the accent color as default.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = lineHeight(19),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
    )
}

@Composable
internal fun TypeTokens.tabBar(
    color: Color = AppTheme.Colors.textGrey(),
) = remember(color) {
    // 11sp text on a 16sp line, and the only style here that adds letter spacing, 0.4sp between
    // characters.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.4.sp,
        lineHeight = lineHeight(16),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
    )
}

@Composable
internal fun TypeTokens.title1(
    color: Color = AppTheme.Colors.black(),
) = remember(color) {
    // 18sp medium text on lineHeight(21) = 21sp.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = lineHeight(21),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
    )
}

@Composable
internal fun TypeTokens.title2(
    color: Color = AppTheme.Colors.black(),
) = remember(color) {
    // 16sp medium text on a 19sp line, black by default.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = lineHeight(19),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),
    )
}

@Composable
internal fun TypeTokens.caption2Medium(
    color: Color = AppTheme.Colors.black(),
) = remember(color) {
    // Same 10sp size and 12sp line as badge, but medium weight and black by default.
    TextStyle(
        color = color,
        fontFamily = FontFamily.SansSerif,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = lineHeight(12),
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            LineHeightStyle.Alignment.Center,
            LineHeightStyle.Trim.None,
        ),

    )
}
