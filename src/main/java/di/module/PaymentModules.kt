/*
 * Registers a Koin module that creates a new PDF viewer view model each time one is requested.
 */
package di.module

import app.navigation.destinations.Destinations
import esia.CheckEsiaAuthUseCase as CheckEsiaAuth
import app.navigation8.NavigationCommands
import org.koin.dsl.module
import pdfviewer.vm.PdfViewerBaseViewModel
import pdfviewer.vm.PdfViewerViewModelImpl

val paymentModule = module {
    // The destination is passed as a parameter at injection time, and navigation uses the payment
    // scope qualifier.
    factory<PdfViewerBaseViewModel> { (args: Destinations.PdfViewer) ->
        PdfViewerViewModelImpl(
            destination = args,
            navigation = get<NavigationCommands<Destinations>>(Destinations.PaymentScope.qualifier()),
            checkEsiaAuth = get<CheckEsiaAuth>()
        )
    }
}
