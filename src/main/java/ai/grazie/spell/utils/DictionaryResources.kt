/*
 * Loads Hunspell word lists, replacing-rule dictionaries and trigram sets through a DataLoader.
 * Resource paths are built from a base name plus ".aff", ".dic", ".trigrams.txt" or ".dat". The
 * language overloads map a language to "/dictionary/" plus its ISO code. German with a variant
 * starting with "CH" is instead derived from the German files by rewriting "ß" as "ss". Each call
 * reads its files again, and nothing is cached.
 */
package ai.grazie.spell.utils

import ai.grazie.nlp.langs.Language
import ai.grazie.nlp.langs.LanguageWithVariant
import ai.grazie.spell.dictionary.RuleDictionary
import ai.grazie.spell.dictionary.rule.ReplacingRuleDictionary
import ai.grazie.spell.lists.hunspell.HunspellWordList
import ai.grazie.utils.mpp.DataLoader

public object DictionaryResources {
    public suspend fun getHunspellDict(language: LanguageWithVariant, loader: DataLoader): HunspellWordList {
        // A null variant becomes empty through orEmpty, so it falls through to the base-language
        // dictionary.
        if (language.base == Language.GERMAN && language.variant.orEmpty().startsWith("CH")) {
            return loadSwissGerman(loader)
        }
        return getHunspellDict(language.base, loader)
    }

    // Swiss German is derived from the German dictionary with "ß" written as "ss"
    private suspend fun loadSwissGerman(loader: DataLoader): HunspellWordList {
        val (aff, dict) = ("/dictionary/de").let {
            loader.text(DataLoader.Path("$it.aff")) to
                    loader.text(DataLoader.Path("$it.dic"))
        }
        // The first .dic line is the entry count, so it is dropped before rewriting; distinct
        // merges entries that become equal, such as "Fuß" and an existing "Fuss".
        val swissGerman = dict
            .lineSequence()
            .drop(1)
            .map {
                it.replace("ß", "ss")
            }
            .distinct()
            .toList()
        // The count header is recomputed so it matches the deduplicated entry list.
        val swissGermanStr = buildString {
            append("${swissGerman.size}\n")
            swissGerman
                .joinTo(
                    buffer = this,
                    separator = "\n"
                )
        }

        val trigramStr = loader.text(DataLoader.Path("/dictionary/de.trigrams.txt"))
        val trigram = trigramStr
            .lineSequence()
            .flatMap {
                // Rebuild trigrams from the replaced text, since the replacement changes the length
                val w = it.replace("ß", "ss")
                // For example, "fuß" becomes "fuss" (length 4), yielding "fus" and "uss"; words of
                // three characters or fewer are kept whole.
                if (w.length > 3)
                    (0..w.length - 3).map { idx -> w.substring(idx, idx + 3) }
                else listOf(w)
            }
            .distinct()
            .toList()

        return HunspellWordList.create(aff, swissGermanStr, trigram)
    }

    public suspend fun getHunspellDict(language: Language, loader: DataLoader): HunspellWordList {
        // For example, an ISO code "de" reads "/dictionary/de.aff", "/dictionary/de.dic" and
        // "/dictionary/de.trigrams.txt".
        return getHunspellDict("/dictionary/" + language.iso, loader)
    }

    public suspend fun getHunspellDict(dict: String, loader: DataLoader): HunspellWordList {
        val affDict = loader.text(DataLoader.Path("$dict.aff"))
        val dicDict = loader.text(DataLoader.Path("$dict.dic"))
        val trigrams = loader.text(DataLoader.Path("$dict.trigrams.txt")).lines()

        return HunspellWordList.create(affDict, dicDict, trigrams)
    }

    public suspend fun getReplacingRules(name: String, loader: DataLoader): RuleDictionary {
        val rules = HashSet<ReplacingRuleDictionary.Descriptor>()
        val datRules = loader.text(DataLoader.Path("$name.dat"))
        datRules
            .lines()
            .filter { it.isNotBlank() }
            .forEach { l ->
                val (left, right) = splitByDelimiter(l, delimiter = "->")
                val descriptor = ReplacingRuleDictionary.Descriptor(
                    incorrect = splitByDelimiter(left),
                    correct = splitByDelimiter(right),
                )
                rules.add(descriptor)
            }
        return ReplacingRuleDictionary(rules)
    }

    public suspend fun getTrigrams(name: String, loader: DataLoader): HashSet<String> {
        // Unlike getReplacingRules, the name is prefixed with "/dictionary/" here rather than used
        // as a full path.
        val trigramStr = loader.text(DataLoader.Path("/dictionary/$name.trigrams.txt"))
        return trigramStr
            .lines()
            .toHashSet()
    }
}
