/*
 * Combines the selection, specialization and doctor-click callbacks into one listener type for the
 * search results list.
 */
package app.doctorsearch.ui

import app.ui.appointments.SpecializationCallbacks
import app.widgets.SelectionCallbacks
import ui.doctor.DoctorClickListener

interface SearchResultsCallbacks :
        SelectionCallbacks<Unit>, SpecializationCallbacks, DoctorClickListener
