/*
 * Holds a single barcode string taken from a response body.
 */
package me.ondoc.patient.data.models

data class BarcodeResponse(val barcode: String)
