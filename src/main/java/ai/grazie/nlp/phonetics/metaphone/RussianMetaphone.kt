package ai.grazie.nlp.phonetics.metaphone

/**
 * One key for Russian words that sound alike: vowels are merged into a few classes, voiced
 * consonants are devoiced at the end and before voiceless ones, ъ and ь are dropped and repeats
 * are collapsed.
 */
object RussianMetaphone : (String) -> String {
    private val vowels = mapOf('о' to 'А', 'а' to 'А', 'я' to 'А', 'ы' to 'И', 'и' to 'И', 'й' to 'И',
        'е' to 'И', 'ё' to 'И', 'э' to 'И', 'у' to 'У', 'ю' to 'У')
    private val devoiced = mapOf('б' to 'п', 'в' to 'ф', 'г' to 'к', 'д' to 'т', 'ж' to 'ш', 'з' to 'с')
    private const val voiceless = "пфктшсхцчщ"

    override fun invoke(word: String): String {
        // The signs are removed before neighbours are looked up, so a word ending in "дь" devoices
        // the д.
        val letters = word.lowercase().filter { it != 'ъ' && it != 'ь' }
        val key = StringBuilder()
        for ((i, c) in letters.withIndex()) {
            val next = letters.getOrNull(i + 1)
            // Example: "лодка" and "лотка" both give "лАткА", because д before voiceless к becomes
            // т.
            val sound = vowels[c]
                ?: devoiced[c]?.takeIf { next == null || next in voiceless }
                ?: c
            // Comparing with the last appended sound collapses repeats after mapping.
            if (key.lastOrNull() != sound) key.append(sound)
        }
        return key.toString()
    }
}
