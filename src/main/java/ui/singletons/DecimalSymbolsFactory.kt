/*
 * Builds default-locale decimal symbols that group digits with a plain space.
 */
package ui.singletons

import java.text.DecimalFormatSymbols

object DecimalSymbolsFactory : () -> DecimalFormatSymbols {
    override fun invoke(): DecimalFormatSymbols {
        return DecimalFormatSymbols().also { it.groupingSeparator = ' ' }
    }
}
