/*
 * Base type for printers, whose subclasses print a ReceiptUtil receipt.
 */
package com.garlanor.posclient.utils

abstract class PrinterUtil {
    abstract fun print(receipt: ReceiptUtil)
}
