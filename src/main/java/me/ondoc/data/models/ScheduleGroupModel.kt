/*
 * Plain holder for a schedule group with its id, tag title and tag list.
 */
package me.ondoc.data.models

class ScheduleGroupModel {
    var id: Long = -1L
    var tagTitle: String? = null
    var tags: List<String>? = null
}
