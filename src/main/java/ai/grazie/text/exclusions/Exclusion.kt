/*
 * Represents a marker at a character offset in text, tagged Unknown or Markup, and serializable
 * with the kind stored by its name; any unrecognized name reads back as Unknown.
 */
package ai.grazie.text.exclusions

import ai.grazie.utils.EnumValueClassSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Exclusion(
    override val offset: Int,
    val kind: Kind
) : IExclusion {
    override fun isUnknown(): Boolean {
        return kind === Kind.Unknown
    }

    override fun withOffset(offset: Int): Exclusion {
        return Exclusion(offset, kind)
    }

    /**
     * The interface default builds its result through withOffset, which returns an Exclusion, so
     * this cast holds.
     */
    override fun restrictToRange(start: Int, end: Int): Exclusion? {
        return super.restrictToRange(start, end) as Exclusion?
    }

    @Serializable(Kind.Serializer::class)
    enum class Kind {
        Unknown, Markup;

        object Serializer : EnumValueClassSerializer<Kind>(
            "Exclusion", values(),
            { name -> entries.firstOrNull { it.name == name } ?: Unknown },
            { it.name }
        )
    }
}
