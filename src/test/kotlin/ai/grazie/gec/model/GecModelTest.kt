/*
 * Tests the grammar-model data types: JSON round trips of action suggestions, confidence and
 * setting structures. It also tests how StyleProfile.dropDefaults prunes a profile against shared
 * settings while logging what it rejects.
 */
package ai.grazie.gec.model

import ai.grazie.gec.model.problem.ActionSuggestion
import ai.grazie.gec.model.problem.Problem
import ai.grazie.gec.model.settings.LanguageSettings
import ai.grazie.gec.model.settings.Setting
import ai.grazie.gec.model.settings.SettingStructure
import ai.grazie.gec.model.settings.StyleProfile
import ai.grazie.gec.model.settings.StyleProfile.ParamValue
import ai.grazie.nlp.langs.Language
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GecModelTest {
    private val enabled = Setting.Value("enabled")
    private val disabled = Setting.Value("disabled")
    /**
     * r1, r3 and r6 default to enabled; r2, r4 and r5 default to disabled; tone allows formal and
     * casual.
     */
    private val settings = listOf(
        Setting.Rule("r1", enabled), Setting.Rule("r2", disabled), Setting.Rule("r3", enabled),
        Setting.Rule("r4", disabled), Setting.Rule("r5", disabled), Setting.Rule("r6", enabled),
        Setting.Parameter("tone", listOf(Setting.Value("formal"), Setting.Value("casual")))
    )

    @Test
    fun actionSuggestions() {
        val change: ActionSuggestion = ActionSuggestion.ChangeParameter("tone", "Tone", Setting.Value("formal"))
        val json = Json.encodeToString(change)
        // Expects the class discriminator "type" to lead the JSON.
        assertTrue(json.startsWith("""{"type":"ChangeParameter","""))
        assertEquals(change, Json.decodeFromString<ActionSuggestion>(json))
        // Shorten must decode to the very same instance, not an equal copy.
        assertSame(ActionSuggestion.Shorten, Json.decodeFromString<ActionSuggestion>("""{"type":"Shorten"}"""))
    }

    @Test
    fun confidence() {
        assertEquals("\"LOW\"", Json.encodeToString(Problem.Confidence.LOW))
        assertEquals(Problem.Confidence.LOW, Json.decodeFromString<Problem.Confidence>("\"LOW\""))
        // An unknown name such as MEDIUM is expected to fall back to HIGH through the serializer's
        // parser.
        assertEquals(Problem.Confidence.HIGH, Json.decodeFromString<Problem.Confidence>("\"MEDIUM\""))
    }

    @Test
    fun settingStructure() {
        // German gets only r1 and r2.
        val structure = SettingStructure(
            arrayOf(LanguageSettings(Language.ENGLISH, settings), LanguageSettings(Language.GERMAN, settings.take(2))),
            arrayOf(StyleProfile("Academic", listOf(ParamValue("tone", "formal")), setOf("r2")), StyleProfile("Casual")),
            "Academic"
        )
        assertEquals(structure, Json.decodeFromString<SettingStructure>(Json.encodeToString(structure)))
        // Omitting defaultProfileId is expected to yield Unspecified.
        assertEquals("Unspecified", Json.decodeFromString<SettingStructure>("""{"settings":[],"styles":[]}""").defaultProfileId)
    }

    @Test
    fun dropDefaults() {
        val messages = mutableListOf<String>()
        // This logger has the same name as StyleProfile's companion logger, so the handler sees
        // its warnings.
        val logger = Logger.getLogger(StyleProfile::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { messages += record.message }
            override fun flush() {}
            override fun close() {}
        }
        logger.addHandler(handler)
        val byId = settings.associateBy { it.id }
        val predefined = StyleProfile("Academic", enabledRules = setOf("r2", "r6"), disabledRules = setOf("r3"))
        val profile = StyleProfile(
            "Mine",
            listOf(ParamValue("tone", "formal"), ParamValue("tone", "loud"), ParamValue("size", "big")),
            enabledRules = setOf("r1", "r2", "r4", "unknown"),
            disabledRules = setOf("r3", "r4", "r5", "r6")
        )
        // The finally keeps the handler from outliving this test, even when an assertion fails.
        try {
            // r1 and r5 match their defaults, and r2 repeats the predefined profile. unknown
            // counts as default, and r3 is disabled by both profiles. r4 stays enabled, so its
            // disable is dropped, and r6 is kept. loud and size are rejected.
            assertEquals(
                StyleProfile("Mine", listOf(ParamValue("tone", "formal")), setOf("r4"), setOf("r6")),
                profile.dropDefaults(predefined, byId)
            )
            // Without a predefined profile, enabling r2 differs from its disabled default, so r2
            // is kept.
            assertEquals(setOf("r2", "r4"), profile.dropDefaults(null, byId).enabledRules)
        } finally {
            logger.removeHandler(handler)
        }
        // Both calls log the same warnings, so the set collapses the repeats.
        assertEquals(
            setOf(
                "Ignore unknown language rule unknown",
                "Ignore ParamValue(parameterId=tone, valueId=loud) because it is not in possible values: formal, casual",
                "Ignore unknown language parameter 'size'"
            ),
            messages.toSet()
        )
    }
}
