package ai.grazie.nlp.langs

/**
 * `iso` is the file stem of the language's dictionary and rule resources.
 */
enum class Language(val iso: String) {
    /**
     * iso also feeds Locale in getEnglishName, so each must stay a language code.
     */
    ENGLISH("en"),
    RUSSIAN("ru"),
    GERMAN("de"),
    UKRAINIAN("uk"),
    FRENCH("fr"),
}
