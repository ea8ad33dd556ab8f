package ai.grazie.spell.dictionary

interface RuleDictionary {
    fun isIgnored(word: String): Boolean = false

    /**
     * The correct forms of each rule whose incorrect forms hold the word.
     */
    fun getReplacements(word: String): Set<String> = emptySet()

    /**
     * A word is ignored if any dictionary ignores it; replacements are merged in array order,
     * without duplicates.
     */
    class Aggregated(private val dictionaries: Array<RuleDictionary>) : RuleDictionary {
        override fun isIgnored(word: String): Boolean = dictionaries.any { it.isIgnored(word) }

        override fun getReplacements(word: String): Set<String> =
            dictionaries.flatMapTo(LinkedHashSet()) { it.getReplacements(word) }
    }
}
