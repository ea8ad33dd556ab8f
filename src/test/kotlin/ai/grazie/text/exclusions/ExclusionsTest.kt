/*
 * Checks Exclusion JSON, its deprecated request twin, range restriction and the stubbing of
 * excluded spots in a sentence.
 */
package ai.grazie.text.exclusions

import ai.grazie.text.TextRange
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import ai.grazie.gec.model.request.Exclusion as RequestExclusion

class ExclusionsTest {
    @Test
    fun exclusions() {
        val markup = Exclusion(7, Exclusion.Kind.Markup)
        assertEquals("""{"offset":7,"kind":"Markup"}""", Json.encodeToString(markup))
        assertEquals(markup, Json.decodeFromString<Exclusion>(Json.encodeToString(markup)))
        // An unrecognised kind such as Comment is expected to decode and report isUnknown.
        val unknown = Json.decodeFromString<Exclusion>("""{"offset":1,"kind":"Comment"}""")
        assertTrue(unknown.isUnknown())
        assertFalse(markup.isUnknown())

        @Suppress("DEPRECATION")
        val request = RequestExclusion(7, RequestExclusion.Kind.Markup)
        @Suppress("DEPRECATION")
        assertEquals(request, Json.decodeFromString<RequestExclusion>(Json.encodeToString(request)))
        @Suppress("DEPRECATION")
        assertTrue(Json.decodeFromString<RequestExclusion>("""{"offset":1,"kind":"Comment"}""").isUnknown())

        // Offsets are expected to shift by the range start, so 7 within 5 to 7 becomes 2. An
        // offset before the start gives null.
        assertEquals(2, markup.restrictToRange(5, 7)?.offset)
        assertEquals(0, request.restrictToRange(7, 9)?.offset)
        assertNull(markup.restrictToRange(8, 9))
    }

    @Test
    fun stubbing() {
        // The exclusions are listed out of offset order. The test expects the stubbed text shown,
        // and expects stubbed range 4 to 7 to map back to 3 to 5.
        val sentence = SentenceWithExclusions(
            "ab cd", listOf(Exclusion(4, Exclusion.Kind.Unknown), Exclusion(2, Exclusion.Kind.Markup))
        )
        assertEquals("ab\" cXd", sentence.stubExclusions())
        assertEquals(TextRange(3, 5), sentence.stubbedToOriginal(TextRange(4, 7)))
        // With no exclusions there is nothing to stub, so the result is null.
        assertNull(SentenceWithExclusions("ab").stubExclusions())
    }
}
