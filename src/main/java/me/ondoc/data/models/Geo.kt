/*
 * Turns a city model into an id-name pair, or a triple that adds the subway count.
 */
package me.ondoc.data.models

fun CityModel.toPair() = id to name
fun CityModel.toTriple() = Triple(id, name, subwaysCount)
