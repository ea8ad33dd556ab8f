/*
 * Exercises the spelling stack on the test resources: word lists, variant lookup, per-language
 * models and options, ranking, filtering and exact scorer values.
 */
package ai.grazie.spell

import ai.grazie.nlp.langs.Language
import ai.grazie.nlp.langs.LanguageWithVariant
import ai.grazie.nlp.phonetics.metaphone.RussianMetaphone
import ai.grazie.spell.language.LanguageModel
import ai.grazie.spell.lists.hunspell.HunspellWordList
import ai.grazie.spell.suggestion.ranker.DamerauLevenshteinSuggestionRanker
import ai.grazie.spell.utils.DictionaryResources
import ai.grazie.utils.mpp.DataLoader
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SpellingTest {
    /**
     * runBlocking lets plain helpers call the suspending loader.
     */
    private fun text(path: String) = runBlocking { ResourceDataLoader.text(DataLoader.Path(path)) }

    /**
     * Reads the affix, dictionary and trigram files for the given iso code.
     */
    private fun wordList(iso: String) =
        HunspellWordList.create(text("/dictionary/$iso.aff"), text("/dictionary/$iso.dic"), text("/dictionary/$iso.trigrams.txt").lines())

    private fun load(language: Language) = runBlocking { LanguageModel.load(language, ResourceDataLoader) }

    @Test
    fun wordList() {
        val en = wordList("en")
        // Expects a soft hyphen inside a word not to stop the match.
        assertTrue(en.contains("spel\u00ADlings", caseSensitive = true))
        assertFalse(en.contains("speling", caseSensitive = false))
        // Only the capitalised form's suggestions hold the proper noun.
        assertEquals(listOf("London"), en.suggest("londn").toList())
        assertEquals(90, en.getFrequency("spellings"))
        // Berlin is expected to report defaultFrequency, while an unlisted word gives null.
        assertEquals(en.defaultFrequency, en.getFrequency("Berlin"))
        assertNull(en.getFrequency("xyz"))

        val de = wordList("de")
        assertEquals("de", de.language())
        assertTrue(de.contains("straße", caseSensitive = false))
        // The apostrophe form is accepted only when caseSensitive is true.
        assertTrue(de.contains("geh's", caseSensitive = true))
        assertFalse(de.contains("geh's", caseSensitive = false))
        assertFalse(de.contains("Haus's", caseSensitive = true))
    }

    @Test
    fun dictionaryResources() = runBlocking {
        val loader = ResourceDataLoader
        assertTrue(DictionaryResources.getHunspellDict(Language.ENGLISH, loader).contains("world", true))
        // The CH variant spells Strasse, while no variant falls back to Straße.
        val swiss = DictionaryResources.getHunspellDict(LanguageWithVariant(Language.GERMAN, "CH"), loader)
        assertTrue(swiss.contains("Strasse", true))
        assertFalse(swiss.contains("Straße", true))
        assertTrue(DictionaryResources.getHunspellDict(LanguageWithVariant(Language.GERMAN), loader).contains("Straße", true))
        assertEquals(setOf("word", "world"), DictionaryResources.getReplacingRules("/rule/en", loader).getReplacements("wrod"))
        val trigrams = DictionaryResources.getTrigrams("en", loader)
        // The trigram set is expected to include the empty string too.
        assertTrue("spe" in trigrams && "" in trigrams)
    }

    @Test
    fun languageModels() = runBlocking {
        // Each alien sample is in another script; for Ukrainian, ы is absent from its alphabet.
        // The native samples are uppercase, so both isAlien and contains must ignore case.
        for ((language, alien, native) in listOf(
            Triple(Language.ENGLISH, "мир", "WORLD"), Triple(Language.RUSSIAN, "world", "МИР"),
            Triple(Language.GERMAN, "мир", "HAUS"), Triple(Language.UKRAINIAN, "ы", "ЇЖАК")
        )) {
            val model = load(language)
            assertTrue(model.isAlien(alien) && !model.isAlien(native), "$language")
            assertTrue(model.words.contains(native, false), "$language")
        }
        assertTrue(load(Language.GERMAN).disableFiltering)

        // Only values of the expected type take effect. The string "true" leaves filtering on,
        // while Int 4 makes "abc" too short.
        @Suppress("DEPRECATION")
        val lenient = LanguageModel.load(Language.ENGLISH, ResourceDataLoader, mapOf("disableFiltering" to "true", "tooShortLength" to 4))
        assertFalse(lenient.disableFiltering)
        assertTrue(lenient.rules.isIgnored("abc"))
        @Suppress("DEPRECATION")
        val strict = LanguageModel.load(Language.ENGLISH, ResourceDataLoader, mapOf("disableFiltering" to true, "tooShortLength" to "4"))
        assertTrue(strict.disableFiltering)
        assertFalse(strict.rules.isIgnored("abc"))

        val words = load(Language.ENGLISH).words
        // FRENCH is a Language, yet both the model lookup and the ranker lookup throw.
        assertThrows<IllegalStateException> { LanguageModel.load(Language.FRENCH, words, ResourceDataLoader) }
        assertThrows<IllegalStateException> { LanguageModel.getRanker(Language.FRENCH, words) }

        val stripping = load(Language.ENGLISH).strippingAccents()
        assertEquals("cafe", stripping.normalizer?.normalize("café"))
        // Stripping accents a second time is rejected.
        assertThrows<IllegalArgumentException> { stripping.strippingAccents() }
        // Makes the runBlocking body return Unit, since JUnit runs only void test methods.
        Unit
    }

    @Test
    fun ranking() {
        val english = load(Language.ENGLISH)
        val suggestions = english.words.suggest("beleive")
        assertEquals(setOf("believe", "receive"), suggestions)
        // The radius keeps only the suggestions that score near the best one.
        assertEquals(setOf("believe"), english.filter.filter(english.ranker.score("beleive", suggestions)).keys)
        val russian = load(Language.RUSSIAN)
        val scored = russian.filter.filter(russian.ranker.score("малоко", russian.words.suggest("малоко")))
        // The best remaining suggestion for малоко is expected to be молоко.
        assertEquals("молоко", scored.maxBy { it.value }.key)
        val rules = load(Language.ENGLISH).rules
        // The length rule ignores "a" but not "an", and "teh" maps only to "the".
        assertTrue(rules.isIgnored("a"))
        assertFalse(rules.isIgnored("an"))
        assertEquals(setOf("the"), rules.getReplacements("teh"))
    }

    @Test
    fun scorers() {
        // "teh" to "the" is one transposition over a length of 3.
        assertEquals(1.0 - 1.0 / 3, DamerauLevenshteinSuggestionRanker().score("teh", linkedSetOf("the"))["the"]!!, 1e-9)
        // Both give мАлАкА, because о and а merge into А.
        assertEquals(RussianMetaphone("молоко"), RussianMetaphone("малако"))
        // A final б devoices to п, so both give дУп.
        assertEquals(RussianMetaphone("дуб"), RussianMetaphone("дуп"))
        // д before the voiceless к becomes т, so both give лАткА.
        assertEquals(RussianMetaphone("лодка"), RussianMetaphone("лотка"))
        // д before a vowel keeps its voice, giving дАм against тАм.
        assertFalse(RussianMetaphone("дом") == RussianMetaphone("том"))
    }
}
