package common

import app.ui.common.LoadingDialog

/** The help desk sheets' blocking progress dialog: the app's LoadingDialog (setLoading shows and hides it). */
typealias Loader = LoadingDialog
