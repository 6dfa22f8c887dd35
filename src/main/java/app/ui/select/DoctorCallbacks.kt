/*
 * Combines selection callbacks that carry a Unit payload with doctor-click handling.
 */
package app.ui.select

import app.widgets.SelectionCallbacks
import ui.doctor.DoctorClickListener

interface DoctorCallbacks : SelectionCallbacks<Unit>, DoctorClickListener
