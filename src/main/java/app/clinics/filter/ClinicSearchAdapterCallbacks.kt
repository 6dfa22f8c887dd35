/*
 * Groups the clinic-click, Unit selection and specialization callbacks into one interface that
 * both the search adapter and its host fragment implement.
 */
package app.clinics.filter

import app.clinic.ui.ClinicClickListener
import app.ui.appointments.SpecializationCallbacks
import app.widgets.SelectionCallbacks

interface ClinicSearchAdapterCallbacks : ClinicClickListener, SelectionCallbacks<Unit>, SpecializationCallbacks
