/*
 * Clinic rows report selections as Long clinic ids.
 */
package clinics.list

import app.widgets.SelectionCallbacks

interface ClinicCallbacks : SelectionCallbacks<Long>
