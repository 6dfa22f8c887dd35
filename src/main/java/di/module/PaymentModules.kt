package di.module

import app.navigation.destinations.Destinations
import esia.CheckEsiaAuth
import app.navigation8.NavigationCommands
import org.koin.dsl.module
import pdfviewer.vm.PdfViewerBaseViewModel
import pdfviewer.vm.PdfViewerViewModelImpl

val paymentModule = module {
    // A factory, so each request builds a new view model from the passed destination. Navigation
    // commands come from the payment scope's qualifier.
    factory<PdfViewerBaseViewModel> { (args: Destinations.Destination) ->
        PdfViewerViewModelImpl(
            args = args,
            directions = get<NavigationCommands>(Destinations.PaymentScope.qualifier()),
            checkEsia = get<CheckEsiaAuth>()
        )
    }
}
