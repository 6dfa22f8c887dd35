/*
 * Selection callbacks for limits-and-options rows, whose selection payload is Unit.
 */
package app.purchase

import app.widgets.SelectionCallbacks

interface LimitsAndOptionsCallbacks : SelectionCallbacks<Unit>
