package cholesterol

import app.intent.TextFragment

/**
 * Page of the cholesterol indicator in the monitoring pager; this indicator has no screen of its own yet,
 * so it shows its name, as the height page (TalraNia) does.
 */
class CholesterolMonitoredIndicatorFragment : TextFragment() {
    override val displayText: String = "Cholesterol Indicator"
}
