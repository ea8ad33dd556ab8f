/*
 * Contract for one text-to-text normalisation step, such as StripAccentsNormalizer.
 */
package ai.grazie.nlp.utils.normalization

interface Normalizer {
    fun normalize(text: String): String
}
