/*
 * Adds an extension that turns a category into an id-to-name Pair.
 */
package me.ondoc.data.models

fun CategoryModel.toPair() = id to name
