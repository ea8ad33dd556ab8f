/*
 * Pairs a sentence with its exclusions, which default to none, and serves the sentence as the
 * text.
 */
package ai.grazie.text.exclusions

import kotlinx.serialization.Serializable

@Serializable
data class SentenceWithExclusions(
    val sentence: String,
    override val exclusions: List<Exclusion> = listOf()
) : TextWithExclusions {
    override val text: String
        get() = sentence
}
