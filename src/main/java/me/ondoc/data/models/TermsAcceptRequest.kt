package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

/** Body of the request that accepts the terms with this id. */
class TermsAcceptRequest(@SerializedName("termsId") val termsId: Long)
