/*
 * Joins the selection, specialization, recent-search and clinic-click contracts into one callback
 * type.
 */
package app.search2

import app.ui.appointments.RecentSearchListener
import app.ui.appointments.SpecializationCallbacks
import app.clinic.ui.ClinicClickListener
import app.widgets.SelectionCallbacks

interface SearchResultsCallbacks : SelectionCallbacks<Unit>, SpecializationCallbacks, RecentSearchListener,
        ClinicClickListener
