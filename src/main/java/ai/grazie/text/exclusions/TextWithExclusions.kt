/*
 * Inserts one stub character per exclusion into the text, then maps ranges in that stubbed text
 * back to the original by subtracting the stubs that precede each position.
 */
package ai.grazie.text.exclusions

import ai.grazie.text.TextRange

interface TextWithExclusions {
    val text: String
    val exclusions: List<Exclusion>

    fun stubExclusions(): String? {
        if (exclusions.isEmpty()) {
            return null
        }
        val stubbed = StringBuilder(text)
        // Inserting from the highest offset down keeps each lower offset valid as the builder
        // grows.
        for (ex in exclusions.sortedByDescending { it.offset }) {
            stubbed.insert(ex.offset, if (ex.kind === Exclusion.Kind.Markup) '"' else 'X')
        }
        return stubbed.toString()
    }

    fun stubbedToOriginal(range: TextRange): TextRange {
        return TextRange(toOriginal(range.start), toOriginal(range.endExclusive))
    }

    private fun toOriginal(offsetInStubbed: Int): Int {
        var result = offsetInStubbed
        for (offset in exclusions.map { it.offset }.sorted()) {
            // Each exclusion before the position added one character: with offsets 2 and 5,
            // stubbed position 7 maps to 5.
            if (offset >= result) {
                break
            }
            result--
        }
        return result
    }
}
