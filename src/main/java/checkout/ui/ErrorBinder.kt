/*
 * Shows an error message: bind writes the model's error text into the label and then refreshes it.
 */
package checkout.ui

import app.ui.components.LabelView

public class ErrorBinder {

    public fun bind(data: ErrorModel2, view: LabelView) {
        view.setLabel(data.error)
        view.refresh()
    }

    public class ErrorModel2(public val error: String)
}
