/*
 * Declares what the certificate details presenter pushes to the screen: certificate fields, coupon
 * code and names, and a request to open a file by name and URI.
 */
package certificates

import app.mvp.LoadingView
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.ServicesListModel
import me.ondoc.data.models.emc.CouponModel

interface CertificateDetailsView : LoadingView {

    fun setCertificateId(certificateId: Long)
    fun setCouponMode(isCoupon: Boolean)

    fun setName(name: String?)

    fun showDescription(description: String?)

    fun showImage(image: FileModel?)

    /**
     * isCanBuy comes from the user's finances access level, and price is 0 when the certificate
     * has none.
     */
    fun showPrice(price: Int, isCanBuy: Boolean)

    fun showFiles(files: List<FileModel>)

    fun showServices(services: List<ServicesListModel>)

    fun showRules(rules: String?)

    fun showCoupon(model: CouponModel)

    fun showCertificateName(name: String)

    fun showCouponCode(code: String)

    fun showCouponName(name: String)

    /**
     * type and value come straight from the certificate's preview fields, and either may be null.
     */
    fun showPreview(type: String?, value: Int?)

    fun showFile(name: String?, uri: String?)
}
