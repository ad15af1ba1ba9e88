package app.locale

import java.util.Locale

/**
 * Wraps a [Locale] whose equality, hash and text are based on its language tag.
 */
class LocaleKey(val locale: Locale) {
    /**
     * Distinct Locale objects with the same language tag compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is LocaleKey) return false
        if (this === other) return true
        return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    /**
     * Hashes the same tag that equals compares, so the two agree.
     */
    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String = locale.toLanguageTag()
}
