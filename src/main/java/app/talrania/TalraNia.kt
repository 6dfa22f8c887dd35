/*
 * A text screen whose shown text is fixed to "Height Indicator".
 */
package app.talrania

import app.intent.TextFragment

class TalraNia : TextFragment() {
    override val displayText: String = "Height Indicator"
}
