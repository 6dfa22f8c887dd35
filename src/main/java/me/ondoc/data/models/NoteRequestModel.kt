/*
 * Note payload with title, text, creation time and attached file ids.
 */
package me.ondoc.data.models

class NoteRequestModel(
        val title: String? = null,
        val text: String? = null,
        val madeAt: String? = null,
        val files: List<Long>? = null
)
