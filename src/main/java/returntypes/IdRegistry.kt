/*
 * Gives each class a stable integer id keyed by its qualified name, numbering new names from 0 in
 * the order they are first requested. Subclasses supply the lookup-or-insert step through
 * getOrPutId. Any compute call whose result is not stored still uses up a counter value.
 */
package returntypes

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

abstract class IdRegistry {
    private val idsByName = ConcurrentHashMap<String, Int>()
    private val nextId = AtomicInteger(0)

    fun <T : Any> identify(kClass: KClass<T>): TypeIdentifier {
        val id = idForClass(kClass)
        return TypeIdentifier(id)
    }

    fun assignId(keyQualifiedName: String): Int {
        return idsByName.getOrPutId(keyQualifiedName) { nextId.getAndIncrement() }
    }

    fun <T : Any> idForClass(kClass: KClass<T>): Int {
        // Anonymous and local classes have no qualified name, so the !! throws for them.
        val qualifiedName = kClass.qualifiedName!!
        return assignId(qualifiedName)
    }

    protected fun registeredIds(): Collection<Int> {
        return idsByName.values
    }

    // Returns the id stored for the key, computing and storing it when absent.
    abstract fun ConcurrentHashMap<String, Int>.getOrPutId(key: String, compute: (String) -> Int): Int
}
