package me.ondoc.data.models

/** What the event details screen needs to know about paying for the event. */
class EventDetailParams(val isPayingOnline: Boolean, val defaultPaymentCardExists: Boolean)
