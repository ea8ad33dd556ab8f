/*
 * Wraps a Lucene Hunspell dictionary as a word list that checks spelling, suggests corrections and
 * reports word frequencies. The affix and dictionary streams are parsed once into a Dictionary at
 * construction. The Suggester is built lazily on the first suggestion. Each read of the hunspell
 * property builds a new checker with its own iteration budget. Soft hyphens are stripped before
 * checking and before suggesting. The companion factories override createSuggester to add a
 * trigram fragment checker.
 */
package ai.grazie.spell.lists.hunspell

import ai.grazie.nlp.utils.CharUtils
import ai.grazie.nlp.utils.Symbols
import ai.grazie.spell.lists.WordListWithFrequency
import ai.grazie.utils.capitalize
import ai.grazie.utils.isLowercase
import ai.grazie.utils.toLinkedSet
import java.io.InputStream
import java.lang.reflect.Constructor
import org.apache.lucene.analysis.hunspell.Dictionary
import org.apache.lucene.analysis.hunspell.Hunspell
import org.apache.lucene.analysis.hunspell.NGramFragmentChecker
import org.apache.lucene.analysis.hunspell.SortingStrategy
import org.apache.lucene.analysis.hunspell.Suggester
import org.apache.lucene.analysis.hunspell.SuggestionTimeoutException
import org.apache.lucene.analysis.hunspell.TimeoutPolicy

open class HunspellWordList(
  affix: InputStream,
  dict: InputStream,
  private val checkCanceled: Runnable = Runnable { },
  private val defaultIterationLimit: Long = 250_000L
) : WordListWithFrequency {
  companion object {
    private const val MAX_TIME_LIMIT = 30000L
    private val verbClasses = Regex(".*[IYZ].*")
    /**
     * Captures everything before a final apostrophe plus "s", so "Peter's" yields "Peter".
     */
    private val innerApostropheS = Regex("(.+)[${Symbols.apostrophes.joinToString("")}]s")

    fun create(affDict: String, dicDict: String, trigrams: List<String>?) =
      create(affDict, dicDict, trigrams, Runnable {})

    @Deprecated("Specify trigrams if possible", ReplaceWith("create(affDict, dicDict, null, checkCanceled)"))
    fun create(affDict: String, dicDict: String, checkCanceled: Runnable) =
      create(affDict, dicDict, null, checkCanceled)

    /**
     * The string streams are closed when the constructor returns, so the Dictionary must have read
     * them by then.
     */
    fun create(affDict: String, dicDict: String, trigrams: List<String>? = null, checkCanceled: Runnable): HunspellWordList =
      affDict.byteInputStream().use { affix ->
        dicDict.byteInputStream().use { dictionary ->
          object : HunspellWordList(affix, dictionary, checkCanceled) {
            override fun createSuggester(): Suggester =
              super.createSuggester().run {
                // With trigrams, it adds a fragment checker built from them with n-gram size 3.
                // Without trigrams, the default suggester is kept.
                trigrams?.let { withFragmentChecker(NGramFragmentChecker.fromWords(3, it)) } ?: this
              }
          }
        }
      }
  }

  private val dictionary = Dictionary(affix, listOf(dict), false, SortingStrategy.inMemory())
  // Built on first use rather than during construction.
  private val suggester by lazy { createSuggester() }

  protected open fun createSuggester(): Suggester = Suggester(dictionary).withSuggestibleEntryCache().proceedPastRep()

  // Because this is a getter, every access builds a new Hunspell with a fresh budget. A single
  // contains call may build two of them.
  private val hunspell: Hunspell
    get() {
      var iterations = defaultIterationLimit
      var thrown = false
      val suggestionExceptionConstructor = obtainSuggestionTimeoutExceptionConstructor()
      return Hunspell(dictionary, TimeoutPolicy.RETURN_PARTIAL_RESULT, Runnable {
        // With the default of 250000, the count reaches 0 after that many callbacks. The next
        // callback throws once with an empty result list. Later calls only keep decrementing. If
        // the constructor is null, it never throws.
        if (iterations == 0L && !thrown && suggestionExceptionConstructor != null) {
          thrown = true
          throw suggestionExceptionConstructor.newInstance("Out of iterations", emptyList<String>())
        }
        --iterations
        checkCanceled.run()
      })
    }

  // Returns null when the constructor cannot be made accessible.
  private fun obtainSuggestionTimeoutExceptionConstructor(): Constructor<SuggestionTimeoutException>? =
    SuggestionTimeoutException::class.java
      .getDeclaredConstructor(String::class.java, List::class.java)
      ?.takeIf { it.trySetAccessible() }

  // Reads the Dictionary's language field by reflection. Returns null if access fails.
  fun language(): String? =
    Dictionary::class.java.getDeclaredField("language")
      ?.takeIf { it.trySetAccessible() }
      ?.get(dictionary) as String?

  override fun contains(word: String, caseSensitive: Boolean): Boolean {
    val clean = word.replace(CharUtils.SOFT_HYPHEN.toString(), "")
    // The "+" placeholder keeps ß through upper-casing, so "straße" becomes "STRAßE" rather than
    // "STRASSE".
    val toCheck = if (caseSensitive) clean else clean.replace("ß", "+").uppercase().replace("+", "ß")
    if (hunspell.spell(toCheck)) return true

    // This fallback only applies to case-sensitive checks against a dictionary whose language is
    // "de".
    if (language() == "de" && caseSensitive) {
      // strip a trailing apostrophe-s and accept the word if its stem plus "e" analyses to an entry with a verb class flag
      return clean.replace(innerApostropheS, "$1")
        .let { hunspell.analyzeSimpleWord("${it}e") }.stream()
        .anyMatch { aw -> verbClasses.matches(aw.dictEntry.flags) }
    }

    return false
  }

  override fun suggest(word: String): LinkedHashSet<String> {
    val clean = word.replace(CharUtils.SOFT_HYPHEN.toString(), "")
    return suggestNonEmpty(clean).toLinkedSet().also { overall ->
      if (clean.isLowercase() && clean.length > 3) {
        // The sequence is filtered lazily during addAll. Each check therefore also sees
        // suggestions already added from this second batch.
        val isSafeLowercaseUnigramSuggestion: (String) -> Boolean = {
          !overall.contains(it.lowercase()) && !overall.contains(it) && !it.contains(" ") && !it.contains("-")
        }
        overall.addAll(suggestNonEmpty(clean.capitalize())
                         .filter(isSafeLowercaseUnigramSuggestion))
      }
    }
  }

  private fun suggestNonEmpty(word: String): Sequence<String> {
    val list = try {
      // Waits at most 30 seconds. On timeout, the partial result carried by the exception is used
      // instead.
      suggester.suggestWithTimeout(word, MAX_TIME_LIMIT, checkCanceled)
    }
    catch (e: SuggestionTimeoutException) {
      e.partialResult
    }
    return list.asSequence().filter(String::isNotEmpty)
  }

  override fun getFrequency(word: String): Int? {
    // Returns null when the word has no roots. Otherwise it returns the highest "fr:" value among
    // the roots' entries, with a missing value counting as defaultFrequency. For example, roots
    // with fr:12 and none give 12.
    val roots = hunspell.getRoots(word).takeIf { it.isNotEmpty() } ?: return null
    return roots
      .maxOfOrNull { dictionary.lookupEntries(it).getMorphologicalValues(0, "fr:").firstOrNull()?.toInt() ?: defaultFrequency }
      ?: defaultFrequency
  }

  // getFrequency does not clamp its result to this value.
  override val maxFrequency: Int = 127

  override val defaultFrequency = 0
}
