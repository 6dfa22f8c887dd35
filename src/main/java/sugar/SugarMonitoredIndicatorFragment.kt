package sugar

import app.intent.TextFragment

/**
 * Page of the sugar indicator in the monitoring pager; this indicator has no screen of its own yet,
 * so it shows its name, as the height page (TalraNia) does.
 */
class SugarMonitoredIndicatorFragment : TextFragment() {
    override val displayText: String = "Sugar Indicator"
}
