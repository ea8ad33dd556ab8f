package ai.grazie.nlp.langs.alphabet

/**
 * letters must hold only lowercase characters, because matchAny lowercases each character before
 * the lookup.
 */
enum class Alphabet(private val letters: String) {
    ENGLISH("abcdefghijklmnopqrstuvwxyz"),
    RUSSIAN("абвгдеёжзийклмнопрстуфхцчшщъыьэюя"),
    GERMAN("abcdefghijklmnopqrstuvwxyzäöüß"),
    UKRANIAN("абвгґдеєжзиіїйклмнопрстуфхцчшщьюя");

    /**
     * True when the text holds at least one letter of this alphabet, in either case.
     */
    fun matchAny(text: String): Boolean = text.any { it.lowercaseChar() in letters }
}
