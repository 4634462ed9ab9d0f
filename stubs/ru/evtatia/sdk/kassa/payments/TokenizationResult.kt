// Stand-in for the YooKassa checkout in this build: what a finished tokenization gives.
package ru.evtatia.sdk.kassa.payments

data class TokenizationResult(val paymentToken: String)
