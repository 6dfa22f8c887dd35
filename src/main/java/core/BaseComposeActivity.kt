package core

import app.ui.common.BaseActivity

/** Base of the activities that draw their screen with setContent: the app's base activity with no layout. */
abstract class BaseComposeActivity : BaseActivity(0)
