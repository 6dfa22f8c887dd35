package clinic

import app.flow.CompanyCertificateView

/** The company list screen: the clinic groups of its program and the company certificate chosen there. */
interface ClinicListView : ProgramView, CompanyCertificateView
