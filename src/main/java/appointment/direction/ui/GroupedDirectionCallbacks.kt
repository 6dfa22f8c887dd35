/*
 * Groups list-item selection and examination-service callbacks into one interface for grouped
 * direction lists.
 */
package appointment.direction.ui

import app.ui.appointments.ExaminationServiceCallbacks
import app.widgets.SelectionCallbacks

interface GroupedDirectionCallbacks: SelectionCallbacks<Long>, ExaminationServiceCallbacks
