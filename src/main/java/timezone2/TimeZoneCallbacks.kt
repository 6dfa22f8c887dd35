/*
 * Narrows the generic selection callbacks to String values, which time zone rows deliver as server
 * names.
 */
package timezone2

import app.widgets.SelectionCallbacks

interface TimeZoneCallbacks : SelectionCallbacks<String>
