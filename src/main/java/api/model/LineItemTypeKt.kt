/*
 * Maps each LineItemType to its uppercase wire string. New constants need a new branch.
 */
package api.model

fun wireValue(value: LineItemType): String = when (value) {
    LineItemType.Pickup -> "PICKUP"
    LineItemType.Shipping -> "SHIPPING"
    LineItemType.Discount -> "DISCOUNT"
    LineItemType.Promocode -> "PROMOCODE"
}
