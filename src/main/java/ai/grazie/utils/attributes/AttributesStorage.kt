/*
 * Keeps typed attributes per entity, with subclasses supplying the generic store, get, bulk get
 * and delete over Value objects. The typed store overloads wrap a raw value in the matching Value
 * subtype before delegating. The typed get overloads go through getAttribute, which picks the
 * Value subtype for the generic get, then unwrap its value. The multi-key reads call the
 * single-key primitives once per key and merge the results into Attributes.
 */
package ai.grazie.utils.attributes

import ai.grazie.utils.attributes.Attributes.Key
import ai.grazie.utils.attributes.Attributes.Value

abstract class AttributesStorage<Entity> {
    fun store(id: Entity, key: Key.Long, value: kotlin.Long): Value.Long =
        this.store(id, key, Value.Long(value))

    fun store(id: Entity, key: Key.Double, value: kotlin.Double): Value.Double =
        this.store(id, key, Value.Double(value))

    fun store(id: Entity, key: Key.Text, value: String): Value.Text =
        this.store(id, key, Value.Text(value))

    fun store(id: Entity, key: Key.Json, value: String): Value.Json =
        this.store(id, key, Value.Json(value))

    fun store(id: Entity, key: Key.Bytes, value: ByteArray): Value.Bytes =
        this.store(id, key, Value.Bytes(value))

    abstract fun <T : Value> store(id: Entity, key: Key, value: T): T

    fun get(id: Entity, key: Key.Long): kotlin.Long? = this.getAttribute(id, key)?.value
    fun get(id: Entity, key: Key.Double): kotlin.Double? = this.getAttribute(id, key)?.value
    fun get(id: Entity, key: Key.Text): String? = this.getAttribute(id, key)?.value
    fun get(id: Entity, key: Key.Json): String? = this.getAttribute(id, key)?.value
    fun get(id: Entity, key: Key.Bytes): ByteArray? = this.getAttribute(id, key)?.value

    /**
     * The explicit type argument fixes which Value subtype the abstract get is asked to return for
     * this key kind.
     */
    fun getAttribute(id: Entity, key: Key.Long): Value.Long? = this.get<Value.Long>(id, key)
    fun getAttribute(id: Entity, key: Key.Double): Value.Double? = this.get<Value.Double>(id, key)
    fun getAttribute(id: Entity, key: Key.Text): Value.Text? = this.get<Value.Text>(id, key)
    fun getAttribute(id: Entity, key: Key.Json): Value.Json? = this.get<Value.Json>(id, key)
    fun getAttribute(id: Entity, key: Key.Bytes): Value.Bytes? = this.get<Value.Bytes>(id, key)

    abstract fun <T : Value> get(id: Entity, key: Key): T?

    abstract fun <T : Value> getBulk(ids: List<Entity>, key: Key): Map<Entity, T?>

    /**
     * Keys whose lookup gives null are left out, so an empty key set or all-missing keys yields
     * empty Attributes.
     */
    fun get(id: Entity, keys: Set<Key>): Attributes = HashMap<Key, Value>().apply {
        keys.forEach { key -> this@AttributesStorage.get<Value>(id, key)?.let { value -> put(key, value) } }
    }.let { Attributes(it) }

    fun getBulk(ids: List<Entity>, keys: Set<Key>): Map<Entity, Attributes> =
        when {
            // Without this branch the flatMap would be empty and the ids would be dropped from the
            // result.
            keys.isEmpty() -> ids.associateWith { Attributes() }
            else -> keys
                .flatMap { key -> this.getBulk<Value>(ids, key).map { (id, v) -> id to v?.let { key to it } } }
                .groupBy({ it.first }, { it.second })
                .mapValues { (_, v) -> Attributes(v.filterNotNull().toMap()) }
        }

    abstract fun delete(id: Entity, key: Key): Value?
}
