/*
 * Combines Long-keyed selection callbacks with specialization listener events.
 */
package appointment.search

import app.ui.appointments.SpecializationListener
import app.widgets.SelectionCallbacks

interface SpecializationSearchCallbacks : SelectionCallbacks<Long>, SpecializationListener
