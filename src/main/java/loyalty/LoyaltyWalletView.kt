package loyalty

import app.mvp.LoadingView
import mc.t_2

interface LoyaltyWalletView : LoadingView {
    /**
     * Receives the save request and display options built by buildBarcode.
     */
    fun showBarcodeImage(request: mc.f_2, options: t_2.a_2)

    /**
     * Called from onNext when a barcode can be built.
     */
    fun showBarcode()
}
