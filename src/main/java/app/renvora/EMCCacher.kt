/*
 * Routes a model to the coupon or certificate cacher by its runtime type and falls back to the
 * generic cacheModel for every other type.
 */
package app.renvora

import app.cache.cacheModel
import io.realm.Realm
import io.realm.f_2
import me.ondoc.data.models.emc.CertificateModel
import me.ondoc.data.models.emc.CouponModel

fun <Model : f_2> cacheEmcModel(realm: Realm,
								model: Model): Model
{
	return when (model)
	{
		is CouponModel -> cacheCoupon(realm, model)
		is CertificateModel -> cacheCertificate(realm, model)

		else -> cacheModel(realm, model)
	} as Model
}

fun <Model : f_2> cacheNullableEmcModel(realm: Realm,
										model: Model?): Model?
{
	// A null model returns null without touching the realm.
	return if (model == null)
	{
		null
	}
	else
	{
		cacheEmcModel(realm, model)
	}
}
