package ai.grazie.nlp.utils

/**
 * It covers the typographic and modifier forms, not only the ASCII quote.
 */
object Symbols {
    /**
     * Apostrophe characters; none of them is special inside a regex character class.
     */
    val apostrophes = listOf('\'', '’', 'ʼ', '‘', '`', '´')
}
