package ai.grazie.gec.model.request

import ai.grazie.text.exclusions.IExclusion
import ai.grazie.utils.EnumValueClassSerializer
import kotlinx.serialization.Serializable

/**
 * Describes an area in the text that can contain any text/changes,
 * it can be excluded from the main suggestion search
 * @param offset of the exclusion
 * @param kind of the exclusion
 */
@Deprecated("use the ai.grazie.text.exclusions package")
@Serializable
data class Exclusion(override val offset: Int, val kind: Kind) : IExclusion {
    /**
     * Unknown is also the fallback for unrecognized serialized kinds.
     */
    override fun isUnknown(): Boolean = kind == Kind.Unknown

    override fun withOffset(offset: Int): Exclusion = copy(offset = offset)

    /**
     * The cast holds only while the inherited implementation builds its result through withOffset,
     * which returns Exclusion.
     */
    override fun restrictToRange(start: Int, end: Int): Exclusion? = super.restrictToRange(start, end) as Exclusion?

    @Serializable(with = Kind.Serializer::class)
    enum class Kind {
        Unknown, Markup;

        // Deserialization maps any name not matching a constant to Unknown, so unrecognized kinds
        // from newer payloads do not fail decoding.
        internal object Serializer : EnumValueClassSerializer<Kind>("Exclusion", Kind.values(), {
            Kind.values().find { value -> value.name == it } ?: Unknown }, Kind::name)
    }
}
