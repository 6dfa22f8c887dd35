// Stands in for Yandex Pay's MainActivity (com.yandex.pay:core, not served). Yandex Pay can't be
// reached here, so the payment screen closes at once as cancelled: nothing is paid. The callers use
// the SDK's shrunk names: g is the companion, a makes the Intent.
package com.yandex.pay.core.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object g {
        fun a(context: Context): Intent = Intent(context, MainActivity::class.java)
    }
}
