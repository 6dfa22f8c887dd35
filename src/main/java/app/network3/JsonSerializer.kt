/*
 * Converts JsonItem trees to and from JSON text, reporting failures as Result2.
 */
package app.network3

interface JsonSerializer {
    fun serialize(item: JsonItem): Result2<String>

    fun deserialize(item: String): Result2<JsonItem>
}
