/*
 * Wraps extra information as a map from string keys to string values.
 */
package me.ondoc.data.models

class PelneZaAdditionalInfo(
        val data: Map<String, String>
)
