/*
 * Models a list item's title as one of two closed variants, a title alone or a title with a
 * subtitle, each carrying an ActionStyle and an HTML-text flag; both variants define equality,
 * hashing and toString by hand so that instances compare by content.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

sealed class ItemTitle {
    class Default(
        val title: String,
        val titleType: ActionStyle,
        val htmlTextEnabled: Boolean
    ) : ItemTitle() {
        /**
         * Two instances are equal only when all three fields match; a Large never equals a
         * Default, even with the same title, because of the type check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Default) return false

            if (title != other.title) return false
            if (titleType != other.titleType) return false
            if (htmlTextEnabled != other.htmlTextEnabled) return false

            return true
        }

        /**
         * Combines field hashes in declaration order with multiplier 31, so instances that equals
         * treats as equal always hash the same.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + titleType.hashCode()
            result = 31 * result + htmlTextEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "Default(title=$title, titleType=$titleType, htmlTextEnabled=$htmlTextEnabled)"
        }
    }

    class Large(
        val title: String,
        val subtitle: String,
        val titleType: ActionStyle,
        val htmlTextEnabled: Boolean
    ) : ItemTitle() {
        /**
         * Follows the same contract as Default, with subtitle also compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Large) return false

            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (titleType != other.titleType) return false
            if (htmlTextEnabled != other.htmlTextEnabled) return false

            return true
        }

        /**
         * The subtitle's hash is mixed in between title and titleType, matching the field order
         * that equals checks.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + titleType.hashCode()
            result = 31 * result + htmlTextEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "Large(title=$title, subtitle=$subtitle, titleType=$titleType, htmlTextEnabled=$htmlTextEnabled)"
        }
    }
}
