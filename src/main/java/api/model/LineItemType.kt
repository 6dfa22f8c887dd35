/*
 * Kinds of line item, which wireValue maps to uppercase strings.
 */
package api.model

enum class LineItemType {
    Pickup, Shipping, Discount, Promocode;
}
