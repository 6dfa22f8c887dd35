package sleep

import app.intent.TextFragment

/**
 * Page of the sleep indicator in the monitoring pager; this indicator has no screen of its own yet,
 * so it shows its name, as the height page (TalraNia) does.
 */
class SleepMonitoredIndicatorFragment : TextFragment() {
    override val displayText: String = "Sleep Indicator"
}
