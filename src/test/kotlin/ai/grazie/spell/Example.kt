/*
 * Runs a loaded model by hand. For each argument it prints the word checks, then ranks the word
 * list's suggestions and prints them best first with three decimals.
 */
package ai.grazie.spell

import ai.grazie.nlp.langs.Language
import ai.grazie.spell.language.LanguageModel
import kotlinx.coroutines.runBlocking

/**
 * Checks each word given on the command line against the English model of the test dictionary.
 */
fun main(args: Array<String>) = runBlocking {
    // Loading suspends, hence the runBlocking around main.
    val model = LanguageModel.load(Language.ENGLISH, ResourceDataLoader)
    for (word in args) {
        println("$word: spelt right: ${model.words.contains(word, caseSensitive = false)}, " +
                "alien: ${model.isAlien(word)}, ignored: ${model.rules.isIgnored(word)}, " +
                "replacements: ${model.rules.getReplacements(word)}")
        val suggestions = model.words.suggest(word)
        val scored = model.ranker.score(word, suggestions)
        // Models with disableFiltering set print every ranked suggestion.
        val kept = if (model.disableFiltering) scored else model.filter.filter(scored)
        kept.entries.sortedByDescending { it.value }.forEach { (suggestion, score) ->
            println("  $suggestion %.3f".format(score))
        }
    }
}
