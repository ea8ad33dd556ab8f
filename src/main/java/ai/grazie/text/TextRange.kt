/*
 * Span of text offsets from start to endExclusive, compared by value.
 */
package ai.grazie.text

data class TextRange(val start: Int, val endExclusive: Int)
