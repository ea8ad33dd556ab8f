package ai.grazie.spell.utils

/**
 * The trimmed, non-empty parts of the text between delimiters.
 */
fun splitByDelimiter(text: String, delimiter: String = ","): List<String> =
    text.split(delimiter).map { it.trim() }.filter { it.isNotEmpty() }
