/*
 * Wallet card view: announces a barcode and presents the prepared wallet save request.
 */
package loyalty

import app.mvp.LoadingView
import com.google.android.gms.wallet.CreateWalletObjectsRequest
import com.google.android.gms.wallet.Wallet

interface LoyaltyWalletView : LoadingView {
    fun showBarcodeImage(request: CreateWalletObjectsRequest, options: Wallet.WalletOptions)

    fun showBarcode()
}
