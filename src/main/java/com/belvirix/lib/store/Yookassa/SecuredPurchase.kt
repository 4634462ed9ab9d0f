package com.belvirix.lib.store.Yookassa

/**
 * A purchase that goes through 3-D Secure confirmation.
 */
class SecuredPurchase
