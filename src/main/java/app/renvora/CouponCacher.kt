/*
 * Copies the coupon fields onto the stored coupon for the same id and caches its certificate
 * through the EMC dispatcher.
 */
package app.renvora

import io.realm.Realm
import me.ondoc.data.models.emc.CouponModel

fun cacheCoupon(realm: Realm,
				model: CouponModel): CouponModel
{
	val existingModel: CouponModel = CouponModel.findOrCreate(realm, model.id)

	existingModel.code = model.code
	existingModel.expiresAt = model.expiresAt
	existingModel.status = model.status

	// A null certificate keeps the stored one.
	existingModel.certificate = cacheNullableEmcModel(realm, model.certificate)
			?: existingModel.certificate

	return existingModel
}
