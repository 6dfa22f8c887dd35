package heartrate

import app.intent.TextFragment

/**
 * Page of the heart rate indicator in the monitoring pager; this indicator has no screen of its own yet,
 * so it shows its name, as the height page (TalraNia) does.
 */
class HeartRateMonitoredIndicatorFragment : TextFragment() {
    override val displayText: String = "Heart Rate Indicator"
}
