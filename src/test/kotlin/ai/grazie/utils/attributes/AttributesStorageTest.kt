/*
 * Tests AttributesStorage's typed helpers on a map-backed subclass: storing raw values, typed
 * reads, multi-key reads and bulk reads.
 */
package ai.grazie.utils.attributes

import ai.grazie.utils.attributes.Attributes.Key
import ai.grazie.utils.attributes.Attributes.Value
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class AttributesStorageTest {
    private class MemoryStorage : AttributesStorage<String>() {
        /**
         * Entries are keyed by id and key together, so the same key under different ids stays
         * separate.
         */
        private val values = HashMap<Pair<String, Key>, Value>()

        override fun <T : Value> store(id: String, key: Key, value: T): T = value.also { values[id to key] = it }

        /**
         * The cast is unchecked, so a wrong T fails only where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : Value> get(id: String, key: Key): T? = values[id to key] as T?

        override fun <T : Value> getBulk(ids: List<String>, key: Key): Map<String, T?> = ids.associateWith { get<T>(it, key) }

        override fun delete(id: String, key: Key): Value? = values.remove(id to key)
    }

    @Test
    fun typedStore() {
        val storage = MemoryStorage()
        val count = Key.Long("count")
        val title = Key.Text("title")
        // Storing a raw Long through a Long key is expected to return it wrapped as Value.Long.
        assertEquals(Value.Long(3), storage.store("a", count, 3L))
        storage.store("a", Key.Bytes("blob"), byteArrayOf(1, 2))
        assertEquals(3L, storage.get("a", count))
        assertArrayEquals(byteArrayOf(1, 2), storage.get("a", Key.Bytes("blob")))
        assertNull(storage.get("a", title))

        // Absent keys are left out of the returned Attributes, and an id with no stored keys gives
        // an empty one.
        assertEquals(Attributes(mapOf(count to Value.Long(3))), storage.get("a", setOf(count, title)))
        assertEquals(
            mapOf("a" to Attributes(mapOf(count to Value.Long(3))), "b" to Attributes()),
            storage.getBulk(listOf("a", "b"), setOf(count, title))
        )
        assertEquals(mapOf("a" to Attributes(), "b" to Attributes()), storage.getBulk(listOf("a", "b"), emptySet()))
    }
}
