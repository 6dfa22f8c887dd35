/*
 * Extension helpers turn direction and specialization records into (id, name) pairs or (id, name,
 * alias list) triples, and provide empty placeholders built from longStringPair.
 */
package me.ondoc.data.models

import app.common.longStringPair

fun DirectionModel.toPair(): Pair<Long, String> {
    return id to name
}

fun SpecializationModel.toPair(): Pair<Long, String> {
    return id to name
}

/**
 * Built once on first access, with a one-element list so it has the same shape as the single-alias
 * lists from toTriple.
 */
val emptySpecialization by lazy { Triple(longStringPair.first, longStringPair.second, listOf("")) }

fun DirectionModel.toTriple(): Triple<Long, String, List<String>> {
    return Triple(id, name, mutableListOf(alias))
}

fun SpecializationModel.toTriple(): Triple<Long, String, List<String>> {
    return Triple(id, name, listOf(alias))
}

/**
 * The (-1, "") pair a direction filter returns when it is cleared.
 */
fun getEmptySpecialization(): Pair<Long, String> = longStringPair
