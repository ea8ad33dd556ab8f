package ai.grazie.nlp.phonetics.metaphone

/**
 * Primary Double Metaphone key, computed by commons-codec.
 */
class DoubleMetaphone : (String) -> String {
    private val encoder = org.apache.commons.codec.language.DoubleMetaphone()

    /**
     * The encoder may return null, for example on blank input; orEmpty turns that into an empty
     * key.
     */
    override fun invoke(word: String): String = encoder.doubleMetaphone(word).orEmpty()
}
