/*
 * Groups list-item selection and examination-alias callbacks into one interface for direction
 * lists.
 */
package appointment.direction.ui

import app.ui.appointments.ExaminationDirectionCallbacks
import app.widgets.SelectionCallbacks

interface DirectionCallbacks: SelectionCallbacks<Long>, ExaminationDirectionCallbacks
