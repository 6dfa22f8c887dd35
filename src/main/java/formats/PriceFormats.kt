package formats

import app.datetime.DefaultLocale
import java.util.Locale

/** How prices are written (BigDecimal.formatDecimal): in the app's current locale. */
object PriceFormats {
    fun defaultFormat(): Locale = DefaultLocale.currentLocale()
}
