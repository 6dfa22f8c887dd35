/*
 * This fragment shows fixed text under the monitoring title.
 */
package app.monitoring

import app.intent.TextFragment
import strings.StringRes

class IndicatorsConfigurationFragment : TextFragment() {
	override val titleResId: Int = StringRes.monitoring_title
	override val displayText: String
		get() = "Indicators Configuration"
}
