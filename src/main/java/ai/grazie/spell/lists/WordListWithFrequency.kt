/*
 * Word list contract covering membership, suggestions and frequencies, with the maximum and
 * default frequencies that FrequencySuggestionRanker scales by.
 */
package ai.grazie.spell.lists

interface WordListWithFrequency {
    fun contains(word: String, caseSensitive: Boolean): Boolean

    fun suggest(word: String): LinkedHashSet<String>

    /**
     * Null when the word is unknown.
     */
    fun getFrequency(word: String): Int?

    val maxFrequency: Int

    val defaultFrequency: Int
}
