package temperature

import app.intent.TextFragment

/**
 * Page of the temperature indicator in the monitoring pager; this indicator has no screen of its own yet,
 * so it shows its name, as the height page (TalraNia) does.
 */
class TemperatureMonitoredIndicatorFragment : TextFragment() {
    override val displayText: String = "Temperature Indicator"
}
