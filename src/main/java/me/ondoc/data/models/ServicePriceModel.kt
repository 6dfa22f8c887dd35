package me.ondoc.data.models

/** The service price a ticket is booked for; the booking sends its id. */
class ServicePriceModel {
    var id: Long = -1L
}
