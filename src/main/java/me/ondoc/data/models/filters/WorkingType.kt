/*
 * Lists two working-time choices, all_day and now.
 */
package me.ondoc.data.models.filters

enum class WorkingType {
    all_day, now
}
