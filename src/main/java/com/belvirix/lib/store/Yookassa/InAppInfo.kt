package com.belvirix.lib.store.Yookassa

/**
 * The in-app product being paid for; Price is what the checkout charges.
 */
class InAppInfo(val Price: Double)
