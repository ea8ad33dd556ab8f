package ai.grazie.nlp.utils.normalization

import java.text.Normalizer as JavaNormalizer

/**
 * Drops diacritics: the text is decomposed and its combining marks are removed.
 */
class StripAccentsNormalizer : Normalizer {
    /**
     * NFD first splits "é" into "e" and a combining mark, which this regex then removes.
     */
    private val marks = Regex("\\p{M}+")

    override fun normalize(text: String): String =
        JavaNormalizer.normalize(text, JavaNormalizer.Form.NFD).replace(marks, "")

    override fun toString(): String = "StripAccentsNormalizer"
}
