/*
 * Holds an optional list of string values, null when none were given.
 */
package me.ondoc.data.models

class IndexesAnswer(val stringArrayValue: List<String>? = null)
