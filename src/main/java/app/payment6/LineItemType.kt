/*
 * Lists the kinds of checkout line and maps each one to the LineItemTypeModel constant of the same
 * name.
 */
package app.payment6

import api.model.LineItemTypeModel

enum class LineItemType {
    Pickup,
    Shipping,
    Discount,
    Promocode;

    /**
     * Transform as Xplat model
     */
    fun toModel(): LineItemTypeModel {
        return when (this) {
            Pickup -> LineItemTypeModel.Pickup
            Shipping -> LineItemTypeModel.Shipping
            Discount -> LineItemTypeModel.Discount
            Promocode -> LineItemTypeModel.Promocode
        }
    }
}
