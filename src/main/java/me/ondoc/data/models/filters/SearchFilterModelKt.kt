@file:JvmName("SearchFilterModelKt")

package me.ondoc.data.models.filters

/**
 * Gives one string per subway, in list order. An empty subways list gives an empty result.
 */
fun SearchFilterModel.getSubwaysViewModel(): List<String> =
        subways.map { it.second }

/**
 * Gives one string per subway of the [filter], in list order.
 */
fun getSubwaysViewModel(filter: FilterNewModel): List<String> =
        filter.subways.map { it.second }
