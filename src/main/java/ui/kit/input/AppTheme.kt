/*
 * Gives screens one set of Compose colour and text-style tokens under many names. The marker
 * interfaces ColorTokens and TypeTokens have no members, and every token here is an extension on
 * them, so any holder that implements one (AppTheme.Colors, UiKit.Texts, AppTheme.AppThemeShapes
 * and the rest) answers the same token calls. Role tokens such as divider or textPrimary map onto
 * palette tokens, the property forms call the function forms, and the text styles map
 * screen-facing names onto base styles with a default colour. AppTheme.Background.color() gives
 * the screen background through background().
 */
package ui.kit.input

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** Receiver of the colour tokens (UiKitColors.kt and below), whichever theme object names them. */
interface ColorTokens

/** Receiver of the text-style tokens (UiKitTypographyKt.kt and below). */
interface TypeTokens

/**
 * The app's Compose design system. Screens reach the same tokens through several names
 * (AppTheme.Colors.white(), AppTheme.AppThemeShapes.white(), UiKitColors.white ...), so each of
 * those objects carries the token interfaces.
 */
object AppTheme : ColorTokens {
    /**
     * Colors carries the colour tokens, and so does its nested Background, so
     * AppTheme.Colors.Background.white() resolves just as AppTheme.Colors.white() does.
     */
    object Colors : ColorTokens {
        object Background : ColorTokens
    }
    /**
     * The lower-case colors holder and AppThemeColors implement both interfaces, so they answer
     * colour and text-style calls alike. Every other holder here answers at most one kind.
     */
    object colors : ColorTokens, TypeTokens
    object Shapes : ColorTokens
    object shapes : ColorTokens
    object Palette : ColorTokens
    object Background : ColorTokens
    object Backgrounds : ColorTokens
    object Surfaces : ColorTokens
    /**
     * Despite its name, AppThemeShapes carries colour tokens, not text styles, and so does its
     * nested Colors.
     */
    object AppThemeShapes : ColorTokens {
        object Colors : ColorTokens
    }
    object AppThemeColors : ColorTokens, TypeTokens
    /**
     * These holders carry only the text-style tokens.
     */
    object Typography : TypeTokens
    object typography : TypeTokens
    object TextStyles : TypeTokens
    object AppThemeTypography : TypeTokens
    object UiKitTypography : TypeTokens
    /**
     * The component, bar and button holders implement neither token interface, so none of the
     * token extensions in this file apply to them.
     */
    object AppThemeComponents {
        object Toolbar
    }
    object TopBar
    object ColorScheme : ColorTokens
    object NavigationBarStyle
    object Kit {
        object Bars
    }
    /**
     * Buttons is a class, not an object, so code reaches it through its companion. The Button
     * property below and UiKit.Buttons both return that companion.
     */
    class Buttons {
        companion object
        object PrimaryScope
    }

    /** The buttons under the singular name some screens use. */
    val Button: Buttons.Companion get() = Buttons

    /** The components holder under its shorter name. */
    val Components: AppThemeComponents get() = AppThemeComponents
}

/** The design system under its other name. */
object UiKit : ColorTokens {
    object Colors : ColorTokens
    object Plates
    object Typography : TypeTokens
    object Texts : TypeTokens
    /**
     * NavigationBars holds the AppTheme.TopBar object itself, so UiKit.NavigationBars and
     * AppTheme.TopBar are the same instance.
     */
    val NavigationBars = AppTheme.TopBar
    /**
     * Naming the class AppTheme.Buttons as a value yields its companion object, which is the same
     * instance that AppTheme.Button returns.
     */
    val Buttons = AppTheme.Buttons
}

/** The colour tokens under the name the uikit screens use; its nested holders as AppTheme.Colors's. */
object UiKitColors : ColorTokens {
    /**
     * Each value is the AppTheme object itself, so UiKitColors.Background.color() reaches the
     * AppTheme.Background extension at the end of this file.
     */
    val Background = AppTheme.Background
    val Palette = AppTheme.Palette
    val Surface = AppTheme.Surfaces
}
/**
 * The alias gives AppTheme.Typography a second type name that carries the same TypeTokens
 * extensions.
 */
typealias UiKitTypography = AppTheme.Typography

// Colour tokens that name a role; each shows the palette colour that plays it.

@Composable
fun ColorTokens.accentBackground(): Color = bgVioletLight()

/**
 * avatarBorder, border, divider, dividerColor, outline, strokePrimary and strokeGrey all resolve
 * to strokeGray, so one palette value drives them together.
 */
@Composable
fun ColorTokens.avatarBorder(): Color = strokeGray()

/**
 * background, backgroundColor, backgroundPrimary, bgPrimary, bgCard, surface and primary all
 * resolve to white(). Note that primary is white here, while main, indicator and bgAccent give the
 * accent.
 */
@Composable
fun ColorTokens.background(): Color = white()

@Composable
fun ColorTokens.backgroundColor(): Color = white()

@Composable
fun ColorTokens.backgroundError(): Color = bgRed()

@Composable
fun ColorTokens.backgroundLight(): Color = bgGrayViolet()

@Composable
fun ColorTokens.backgroundPrimary(): Color = white()

@Composable
fun ColorTokens.backgroundSecondary(): Color = bgGrayViolet()

@Composable
fun ColorTokens.backgroundShimmer(): Color = bgShimmer()

/**
 * badgeContainer shares red with textError, while the error backgrounds read bgRed instead.
 */
@Composable
fun ColorTokens.badgeContainer(): Color = red()

@Composable
fun ColorTokens.bgAccent(): Color = accent()

@Composable
fun ColorTokens.bgCard(): Color = white()

@Composable
fun ColorTokens.bgError(): Color = bgRed()

@Composable
fun ColorTokens.bgPlaceholder(): Color = bgShimmer()

@Composable
fun ColorTokens.bgPrimary(): Color = white()

@Composable
fun ColorTokens.bgWhite(): Color = white()

@Composable
fun ColorTokens.bodyTextColor(): Color = black()

@Composable
fun ColorTokens.border(): Color = strokeGray()

@Composable
fun ColorTokens.cardBackground(): Color = white()

@Composable
fun ColorTokens.cardBackgroundMain(): Color = white()

@Composable
fun ColorTokens.contentOnImage(): Color = white()

@Composable
fun ColorTokens.contentPrimary(): Color = black()

@Composable
fun ColorTokens.divider(): Color = strokeGray()

@Composable
fun ColorTokens.dividerColor(): Color = strokeGray()

@Composable
fun ColorTokens.outline(): Color = strokeGray()

/**
 * The hint, icon, muted, grey and secondary roles all read textGrey.
 */
@Composable
fun ColorTokens.iconInactive(): Color = textGrey()

@Composable
fun ColorTokens.errorBackground(): Color = bgRed()

@Composable
fun ColorTokens.garneZoBackground(): Color = bgGrayViolet()

@Composable
fun ColorTokens.grey(): Color = textGrey()

@Composable
fun ColorTokens.headerBackground(): Color = white()

@Composable
fun ColorTokens.iconBackground(): Color = bgVioletLight()

@Composable
fun ColorTokens.iconColor(): Color = textGrey()

@Composable
fun ColorTokens.iconTint(): Color = textGrey()

@Composable
fun ColorTokens.indicator(): Color = accent()

@Composable
fun ColorTokens.itemBackgroundColor(): Color = white()

@Composable
fun ColorTokens.main(): Color = accent()

@Composable
fun ColorTokens.muted(): Color = textGrey()

/**
 * neutral and textTertiary read secondaryGray, which is a different palette entry from textGrey.
 */
@Composable
fun ColorTokens.neutral(): Color = secondaryGray()

@Composable
fun ColorTokens.onAccent(): Color = white()

/**
 * The placeholder, skeleton and shimmer roles, under many names, all read bgShimmer.
 */
@Composable
fun ColorTokens.placeholder(): Color = bgShimmer()

@Composable
fun ColorTokens.placeholderBackground(): Color = bgShimmer()

@Composable
fun ColorTokens.placeholderColor(): Color = bgShimmer()

@Composable
fun ColorTokens.primary(): Color = white()

@Composable
fun ColorTokens.shimmerPlaceholder(): Color = bgShimmer()

@Composable
fun ColorTokens.purple100(): Color = bgVioletLight()

@Composable
fun ColorTokens.screenBackground(): Color = white()

@Composable
fun ColorTokens.secondary(): Color = textGrey()

@Composable
fun ColorTokens.shimmerBackground(): Color = bgShimmer()

@Composable
fun ColorTokens.shimmerColor(): Color = bgShimmer()

@Composable
fun ColorTokens.skeleton(): Color = bgShimmer()

@Composable
fun ColorTokens.strokePrimary(): Color = strokeGray()

@Composable
fun ColorTokens.surface(): Color = white()

@Composable
fun ColorTokens.taxCardBackground(): Color = bgGrayViolet()

/**
 * textDisabled is the only role mapped onto disabledGray here.
 */
@Composable
fun ColorTokens.textDisabled(): Color = disabledGray()

@Composable
fun ColorTokens.textError(): Color = red()

@Composable
fun ColorTokens.textHint(): Color = textGrey()

@Composable
fun ColorTokens.textLink(): Color = accent()

@Composable
fun ColorTokens.textOnAccent(): Color = white()

@Composable
fun ColorTokens.textPrimary(): Color = black()

@Composable
fun ColorTokens.textSecondary(): Color = textGrey()

@Composable
fun ColorTokens.textTertiary(): Color = secondaryGray()

/**
 * textWarning and ratingStar share orange.
 */
@Composable
fun ColorTokens.textWarning(): Color = orange()

@Composable
fun ColorTokens.white100(): Color = white()

@Composable
fun ColorTokens.textColor(): Color = black()

@Composable
fun ColorTokens.strokeGrey(): Color = strokeGray()

@Composable
fun ColorTokens.fieldColor(): Color = bgGrayViolet()

@Composable
fun ColorTokens.skeletonColor(): Color = bgShimmer()

@Composable
fun ColorTokens.ratingStar(): Color = orange()

@Composable
fun ColorTokens.iconPrimary(): Color = black()

@Composable
fun ColorTokens.iconSecondary(): Color = textGrey()

/**
 * copy keeps the red, green and blue of black and sets alpha to 0.5 instead of multiplying it. An
 * opaque black gives half-transparent black, and a black already at alpha 0.8 would still come out
 * at 0.5.
 */
@Composable
fun ColorTokens.black50(): Color = black().copy(alpha = 0.5f)

// Tokens also read as values.
val ColorTokens.skeletonColor: Color @Composable get() = skeletonColor()
val ColorTokens.ratingStar: Color @Composable get() = ratingStar()
val ColorTokens.iconPrimary: Color @Composable get() = iconPrimary()
val ColorTokens.iconSecondary: Color @Composable get() = iconSecondary()
val ColorTokens.screenBackground: Color @Composable get() = screenBackground()
val ColorTokens.divider: Color @Composable get() = divider()

/**
 * Properties with no role function in this file, such as accent, bgBlue or green, call the palette
 * function of the same name directly.
 */
val ColorTokens.accent: Color @Composable get() = accent()

val ColorTokens.avatarBorder: Color @Composable get() = avatarBorder()

val ColorTokens.background: Color @Composable get() = background()

val ColorTokens.backgroundSecondary: Color @Composable get() = backgroundSecondary()

val ColorTokens.bgAccent: Color @Composable get() = bgAccent()

val ColorTokens.bgBlue: Color @Composable get() = bgBlue()

val ColorTokens.bgCard: Color @Composable get() = bgCard()

val ColorTokens.bgGrayViolet: Color @Composable get() = bgGrayViolet()

val ColorTokens.bgGreen: Color @Composable get() = bgGreen()

val ColorTokens.bgRed: Color @Composable get() = bgRed()

val ColorTokens.bgShimmer: Color @Composable get() = bgShimmer()

val ColorTokens.bgVioletLight: Color @Composable get() = bgVioletLight()

val ColorTokens.bgVioletLightHover: Color @Composable get() = bgVioletLightHover()

val ColorTokens.bgYellow: Color @Composable get() = bgYellow()

val ColorTokens.cardBackgroundMain: Color @Composable get() = cardBackgroundMain()

val ColorTokens.customYellowLight: Color @Composable get() = customYellowLight()

val ColorTokens.disabledGray50Alpha: Color @Composable get() = disabledGray50Alpha()

val ColorTokens.gradientStart: Color @Composable get() = gradientStart()

val ColorTokens.green: Color @Composable get() = green()

/**
 * main goes through main() to accent(), so on the same receiver it gives the same colour as the
 * accent property.
 */
val ColorTokens.main: Color @Composable get() = main()

val ColorTokens.mainRed: Color @Composable get() = mainRed()

val ColorTokens.placeholder: Color @Composable get() = placeholder()

val ColorTokens.red: Color @Composable get() = red()

val ColorTokens.secondaryGray: Color @Composable get() = secondaryGray()

val ColorTokens.skeleton: Color @Composable get() = skeleton()

val ColorTokens.strokeGray: Color @Composable get() = strokeGray()

val ColorTokens.textGrey: Color @Composable get() = textGrey()

/**
 * textPrimary resolves through textPrimary() to black(), and textSecondary through textSecondary()
 * to textGrey().
 */
val ColorTokens.textPrimary: Color @Composable get() = textPrimary()

val ColorTokens.textSecondary: Color @Composable get() = textSecondary()

val ColorTokens.textWarning: Color @Composable get() = textWarning()

val ColorTokens.transparent: Color @Composable get() = transparent()

val ColorTokens.white: Color @Composable get() = white()

val ColorTokens.yellowLight: Color @Composable get() = yellowLight()


// Text styles under their screen-facing names.

@Composable
fun TypeTokens.body1(color: Color = AppTheme.Colors.black()): TextStyle = body(color)

/**
 * The default colour is computed at each call inside the composition, from
 * AppTheme.Colors.black(). body1, body2, fieldValue, plateTextStyle and UiBody all give body with
 * the colour passed.
 */
@Composable
fun TypeTokens.body2(color: Color = AppTheme.Colors.black()): TextStyle = body(color)

/**
 * bodyLarge and widget_body_l_compact_m both map to bodyBig.
 */
@Composable
fun TypeTokens.bodyLarge(color: Color = AppTheme.Colors.black()): TextStyle = bodyBig(color)

@Composable
fun TypeTokens.widget_body_l_compact_m(color: Color = AppTheme.Colors.black()): TextStyle = bodyBig(color)

/**
 * bodySmall, fieldLabel and label map to caption with a black default.
 */
@Composable
fun TypeTokens.bodySmall(color: Color = AppTheme.Colors.black()): TextStyle = caption(color)

@Composable
fun TypeTokens.buttonMedium(color: Color = AppTheme.Colors.black()): TextStyle = buttonPrimary(color)

/**
 * cardTitle, sectionTitle and titleMedium map to title2; heading, headline and title map to
 * title1.
 */
@Composable
fun TypeTokens.cardTitle(color: Color = AppTheme.Colors.black()): TextStyle = title2(color)

@Composable
fun TypeTokens.fieldLabel(color: Color = AppTheme.Colors.black()): TextStyle = caption(color)

@Composable
fun TypeTokens.fieldValue(color: Color = AppTheme.Colors.black()): TextStyle = body(color)

@Composable
fun TypeTokens.heading(color: Color = AppTheme.Colors.black()): TextStyle = title1(color)

@Composable
fun TypeTokens.headline(color: Color = AppTheme.Colors.black()): TextStyle = title1(color)

@Composable
fun TypeTokens.label(color: Color = AppTheme.Colors.black()): TextStyle = caption(color)

/**
 * main14Medium, rowTitle, subtitle and titleSmall all map to main14 and pass only the colour on.
 */
@Composable
fun TypeTokens.main14Medium(color: Color = AppTheme.Colors.black()): TextStyle = main14(color)

@Composable
fun TypeTokens.rowTitle(color: Color = AppTheme.Colors.black()): TextStyle = main14(color)

@Composable
fun TypeTokens.sectionTitle(color: Color = AppTheme.Colors.black()): TextStyle = title2(color)

@Composable
fun TypeTokens.subtitle(color: Color = AppTheme.Colors.black()): TextStyle = main14(color)

@Composable
fun TypeTokens.title(color: Color = AppTheme.Colors.black()): TextStyle = title1(color)

/**
 * titleLarge is the only name in this file mapped to largeTitle.
 */
@Composable
fun TypeTokens.titleLarge(color: Color = AppTheme.Colors.black()): TextStyle = largeTitle(color)

@Composable
fun TypeTokens.titleMedium(color: Color = AppTheme.Colors.black()): TextStyle = title2(color)

@Composable
fun TypeTokens.titleSmall(color: Color = AppTheme.Colors.black()): TextStyle = main14(color)

/**
 * footnote defaults to textGrey instead of black before mapping to caption.
 */
@Composable
fun TypeTokens.footnote(color: Color = AppTheme.Colors.textGrey()): TextStyle = caption(color)

@Composable
fun TypeTokens.plateTextStyle(color: Color = AppTheme.Colors.black()): TextStyle = body(color)

@Composable
fun TypeTokens.UiBody(color: Color = AppTheme.Colors.black()): TextStyle = body(color)

/**
 * Caps matches footnote: it also uses caption with a textGrey default, so the two differ only in
 * name.
 */
@Composable
fun TypeTokens.Caps(color: Color = AppTheme.Colors.textGrey()): TextStyle = caption(color)

/** The screens' background colour, read as AppTheme.Background.color(). */
@Composable
fun AppTheme.Background.color(): Color = background()
