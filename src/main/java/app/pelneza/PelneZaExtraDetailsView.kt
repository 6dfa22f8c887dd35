/*
 * Combines the checkup contract, digital signature, file download and logout view roles into the
 * one type the checkup fragment implements.
 */
package app.pelneza

import app.filedownload.FileDownloadView
import app.garnezo.presenter.DigitalSignatureView
import app.mvp.pelneza.PelneZaContractView
import auth.presenter.LogoutAware

interface PelneZaExtraDetailsView :
    PelneZaContractView, DigitalSignatureView, FileDownloadView, LogoutAware
