/*
 * Mutable ticket holder. Unlike the nullable fields, scheduleGroup starts as an empty
 * ScheduleGroupModel rather than null.
 */
package me.ondoc.data.models

class TicketModel {
        var id: String? = null

        var endDate: String? = null
        var startDate: String? = null

        var clinic: ClinicModel? = null
        var servicePrice: ServicePriceModel? = null

        var source: String? = null

        var scheduleGroup: ScheduleGroupModel = ScheduleGroupModel()
    }
