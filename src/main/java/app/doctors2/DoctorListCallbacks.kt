/*
 * Selection callbacks for doctor rows, keyed by Long doctor ids.
 */
package app.doctors2

import app.widgets.SelectionCallbacks

interface DoctorListCallbacks : SelectionCallbacks<Long>
