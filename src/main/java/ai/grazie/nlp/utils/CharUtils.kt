/*
 * Holds shared character constants; so far only the soft hyphen.
 */
package ai.grazie.nlp.utils

object CharUtils {
    const val SOFT_HYPHEN = '\u00AD'
}
