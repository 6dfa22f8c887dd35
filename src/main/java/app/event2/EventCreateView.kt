/*
 * Defines the display contract for an event-editing form: a presenter pushes each field value
 * through a show method, and controls loading, validation errors, repetition and closing. Because
 * it extends CaptchaView, an implementer also has to meet that interface's contract.
 */
package app.event2

import app.mvp.CaptchaView
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.patient.data.models.vm.RepeatEventModel
import me.ondoc.patient.data.models.vm.RepeatEventType

interface EventCreateView : CaptchaView {

    fun resetForm()

    // Loading
    fun showLoading(isInProgress: Boolean, error: Throwable? = null)

    fun showDatePicker()

    fun showTimeFrom(time: Long?)

    fun showStartDate(startDate: Long?)

    fun showEndDate(endDate: Long?)

    fun showTimeTo(time: Long?)

    fun showEventName(eventName: String?)

    fun showDoctor(doctorName: String?, avatar: String?)

    fun showClinic(clinicName: String?, avatarUrl: String?)

    fun showNotifications(notifications: List<Long>)

    fun showDescription(description: String?)

    fun showFiles(files: List<LocalFileModel>)

    /**
     * Takes an Int instead of a String, so callers pass a numeric id.
     */
    fun showMessage(text: Int)

    fun close()

    fun showLocation(latitude: Double?, longitude: Double?, address: String?)

    fun showValidationError(validationError: EventValidationError)

    /**
     * Receives the full array of choices together with the one currently selected.
     */
    fun showSelectableIds(ids: LongArray, selectedId: Long)

    fun showEventTime(time: Long?)

    /**
     * Both arguments are nullable, so a presenter can call this with no repetition set.
     */
    fun showRepetition(repetitionPeriod: Int?, repetitionType: RepeatEventType?)

    fun showRepeatEvent(repeat: RepeatEventModel?)

    fun hideRepeat()

    fun showRepeatTime(type: Int, time: Long)

    fun hideProgress()

    fun showAddress(address: String?)

    fun showCabinetNumber(cabinetNumber: String?)

    fun showDateTime(time: Long?)
}
