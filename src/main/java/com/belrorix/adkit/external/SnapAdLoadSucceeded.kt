/*
 * An event reporting a successful ad load, with its slot type and a slot id that may be null.
 */
package com.belrorix.adkit.external

data class SnapAdLoadSucceeded(
    val slotId: String?,
    val slotType: AdKitSlotType
) : SnapAdKitEvent()
