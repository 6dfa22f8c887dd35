/*
 * Composable extension functions on ColorTokens that each return a Compose Color for the UI kit,
 * most by reading a ColorRes entry with colorResource so the value follows the current resource
 * configuration. Functions with an alpha parameter copy the resolved color with that alpha,
 * leaving red, green and blue unchanged. The accent color is the one token whose resource id is
 * chosen at runtime, from an injected ThemeProvider. One token, mainRed, is a hard-coded literal
 * that bypasses resources.
 */
package ui.kit.input

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import org.koin.compose.koinInject
import ui.accent.AccentColorRes
import ui.kit.theme.ColorRes
import app.ui.common.ThemeProvider

@Composable
fun ColorTokens.strokeGray(): Color {
    return colorResource(ColorRes.uikit_stroke_gray)
}

@Composable
fun ColorTokens.textGrey(): Color {
    return colorResource(ColorRes.uikit_text_grey)
}

@Composable
fun ColorTokens.transparent(): Color {
    return colorResource(ColorRes.uikit_transparent)
}

/**
 * copy(alpha) replaces the alpha channel rather than multiplying it, so white(0.5f) gives white at
 * half opacity even if the resource itself were translucent.
 */
@Composable
fun ColorTokens.white(alpha: Float = 1.0f): Color {
    return colorResource(ColorRes.uikit_white).copy(alpha)
}

@Composable
fun ColorTokens.yellowLight(): Color {
    return colorResource(ColorRes.uikit_yellow_light)
}
/**
 * The koinInject lookup happens only outside inspection mode, so rendering in inspection mode
 * needs no ThemeProvider, while the running app picks the accent resource the provider currently
 * names.
 */
@Composable
fun ColorTokens.accent(alpha: Float = 1.0f): Color {
    // In inspection mode a fixed accent color is used instead of the injected theme provider
    return if (LocalInspectionMode.current) {
        colorResource(AccentColorRes.accent).copy(alpha)
    } else {
        // Resolved from Koin inside composition, so this branch needs a ThemeProvider binding to
        // be available whenever accent() runs outside inspection mode.
        val provider = koinInject<ThemeProvider>()

        colorResource(provider.accentColorResId).copy(alpha)
    }
}
@Composable
fun ColorTokens.bgBlue(alpha: Float = 1.0f): Color {
    return colorResource(ColorRes.uikit_bg_blue).copy(alpha)
}

@Composable
fun ColorTokens.bgGrayViolet(): Color {
    return colorResource(ColorRes.uikit_bg_gray_violet)
}

@Composable
fun ColorTokens.bgGreen(): Color {
    return colorResource(ColorRes.uikit_bg_green)
}

@Composable
fun ColorTokens.bgRed(): Color {
    return colorResource(ColorRes.uikit_bg_red)
}

@Composable
fun ColorTokens.bgRedDark(): Color {
    return colorResource(ColorRes.uikit_bg_red_dark)
}

@Composable
fun ColorTokens.bgShimmer(): Color {
    return colorResource(ColorRes.uikit_bg_shimmer)
}

@Composable
fun ColorTokens.bgVioletLight(): Color {
    return colorResource(ColorRes.uikit_bg_violet_light)
}

@Composable
fun ColorTokens.bgVioletLightHover(): Color {
    return colorResource(ColorRes.uikit_bg_violet_light_hover)
}

@Composable
fun ColorTokens.bgYellow(): Color {
    return colorResource(ColorRes.uikit_bg_yellow)
}

@Composable
fun ColorTokens.black(alpha: Float = 1.0f): Color {
    return colorResource(ColorRes.uikit_black).copy(alpha)
}

@Composable
fun ColorTokens.customCornflower(): Color {
    return colorResource(ColorRes.uikit_custom_cornflower)
}

@Composable
fun ColorTokens.customRedBright(): Color {
    return colorResource(ColorRes.uikit_custom_red_bright)
}

@Composable
fun ColorTokens.customYellowLight(): Color {
    return colorResource(ColorRes.uikit_custom_yellow_light)
}

@Composable
fun ColorTokens.disabledGray(alpha: Float = 1.0f): Color {
    return colorResource(ColorRes.uikit_disabled_gray).copy(alpha)
}

/**
 * Reads its own resource rather than calling disabledGray(0.5f), so its exact value depends on
 * that resource and need not match the alpha-copied variant.
 */
@Composable
fun ColorTokens.disabledGray50Alpha(): Color {
    return colorResource(ColorRes.uikit_disabled_gray_50_alpha)
}

@Composable
fun ColorTokens.gradientEnd(): Color {
    return colorResource(ColorRes.uikit_gradient_end)
}

@Composable
fun ColorTokens.gradientStart(): Color {
    return colorResource(ColorRes.uikit_gradient_start)
}

@Composable
fun ColorTokens.green(): Color {
    return colorResource(ColorRes.uikit_green)
}

@Composable
fun ColorTokens.greenLight(): Color {
    return colorResource(ColorRes.uikit_green_light)
}

/**
 * Unlike the other tokens this returns a fixed literal, so it does not change with resource
 * qualifiers such as night mode.
 */
@Composable
fun ColorTokens.mainRed(): Color {
    return Color(0xFFFF8888)
}

@Composable
fun ColorTokens.orange(): Color {
    return colorResource(ColorRes.uikit_orange)
}

@Composable
fun ColorTokens.red(): Color {
    return colorResource(ColorRes.uikit_red)
}

@Composable
fun ColorTokens.redLight(): Color {
    return colorResource(ColorRes.uikit_red_light)
}

@Composable
fun ColorTokens.secondaryGray(): Color {
    return colorResource(ColorRes.uikit_secondary_gray)
}

@Composable
fun ColorTokens.secondaryMiddleGray(): Color {
    return colorResource(ColorRes.uikit_secondary_middle_gray)
}
