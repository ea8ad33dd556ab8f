/*
 * Internal enum naming five client abilities as lowerCamel constants.
 */
package ai.grazie.gec.model.request

internal enum class ClientAbility {
    autoFixes,
    variantQuickFix,
    suggestDiacriticsByDefault,
    suggestCurlyPunctuationByDefault,
    textCorrect,
}
