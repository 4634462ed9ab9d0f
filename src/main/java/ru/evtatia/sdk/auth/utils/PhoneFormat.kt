package ru.evtatia.sdk.auth.utils

/**
 * Groups an 11-digit number as "8 800 555-35-35" (a leading "+" is kept); any other number is
 * given back as it is.
 */
fun formatAndMaskNumber(phone: String): String {
    val digits = phone.filter { it.isDigit() }
    if (digits.length != 11) return phone
    val prefix = if (phone.trimStart().startsWith("+")) "+" else ""
    return "$prefix${digits[0]} ${digits.substring(1, 4)} ${digits.substring(4, 7)}-${digits.substring(7, 9)}-${digits.substring(9)}"
}
