/*
 * Extension helpers pick the price that matches an appointment's visitType. They also build a
 * two-line display title from the parent specialization or direction name and the service name.
 */
package me.ondoc.data.models.response

/**
 * Any visitType other than chat or video, including an unknown one, falls back to the visit price.
 */
val AppointmentSpecializationServiceResponseModel.appointmentPrice get(): Int? = when(visitType) {
    "chat" -> chatPrice
    "video" -> videoPrice
    else -> visitPrice
}

val AppointmentGroupedSpecializationServiceModel.appointmentPrices get(): Pair<Int?, Int?> = when(visitType) {
    "chat" -> minChatPrice to maxChatPrice
    "video" -> minVideoPrice to maxVideoPrice
    else -> minVisitPrice to maxVisitPrice
}

fun AppointmentSpecializationServiceResponseModel.getAppointmentSubjectName(): String {
    return specialization?.name +"\n"+ this.name
}

fun AppointmentGroupedSpecializationServiceModel.getAppointmentSubjectName(): String {
    return specialization?.name +"\n"+ this.name
}

fun AppointmentDirectionServiceResponseModel.getAppointmentSubjectName(): String {
    return direction?.name +"\n"+ this.name
}

fun AppointmentGroupedDirectionServiceModel.getAppointmentSubjectName(): String {
    return direction?.name +"\n"+ this.name
}
