package theme

import ui.kit.input.ColorTokens

/**
 * Colour groups of the design system; screens read tokens from them (ColorStyle.Accent.accent()).
 */
object ColorStyle {
    object Accent : ColorTokens
}
