/*
 * An Action carrying a non-null Android Uri as its payload.
 */
package app.issue.action

import android.net.Uri

class OpenUri(val uri: Uri) : Action
