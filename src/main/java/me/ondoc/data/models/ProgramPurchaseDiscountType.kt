/*
 * Lists the purchase discount kinds and maps each one to and from its lowercase name.
 */
package me.ondoc.data.models

enum class ProgramPurchaseDiscountType {
    PERCENTAGES,
    ABSOLUTE,
    CAPTION,
    NONE;

    fun toType(): String = this.name.lowercase()

    companion object {
        // The match is case-sensitive, so "absolute" gives ABSOLUTE, while "Absolute" or null
        // gives NONE.
        fun fromType(type: String?) = when (type) {
            PERCENTAGES.toType() -> PERCENTAGES
            ABSOLUTE.toType() -> ABSOLUTE
            CAPTION.toType() -> CAPTION
            else -> NONE
        }
    }
}
