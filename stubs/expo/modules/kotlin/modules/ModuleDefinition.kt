// Stand-in for the Expo module API (host program): the definition DSL (Name, Events, Function,
// AsyncFunction, OnStartObserving, OnStopObserving) and what it builds, which a host uses to call a
// function by name with JavaScript-style arguments (numbers, strings, lists, maps for Records).
package expo.modules.kotlin.modules

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import java.util.concurrent.CompletableFuture
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

fun Module.ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
    ModuleDefinitionBuilder().apply(block).build()

class FunctionDefinition(
    val name: String,
    val isAsync: Boolean,
    val argumentTypes: List<KType>,
    private val body: (List<Any?>) -> Any?
) {
    /** Runs the function; an async one runs on another thread and answers with a future. */
    fun call(args: List<Any?>): Any? {
        require(args.size == argumentTypes.size) { "$name takes ${argumentTypes.size} argument(s), got ${args.size}" }
        val converted = args.mapIndexed { i, arg -> convert(arg, argumentTypes[i]) }
        return if (isAsync) CompletableFuture.supplyAsync { body(converted) } else body(converted)
    }
}

class ModuleDefinitionData(
    val name: String,
    val events: List<String>,
    val functions: Map<String, FunctionDefinition>,
    private val onStartObserving: (() -> Unit)?,
    private val onStopObserving: (() -> Unit)?
) {
    private val listeners = mutableMapOf<String, MutableList<(Map<String, Any?>?) -> Unit>>()

    fun call(function: String, vararg args: Any?): Any? =
        (functions[function] ?: throw IllegalArgumentException("$name has no function $function")).call(args.toList())

    /** The first listener starts observing, as JavaScript's addListener does. */
    fun addListener(event: String, listener: (Map<String, Any?>?) -> Unit) {
        val first = listeners.values.all { it.isEmpty() }
        listeners.getOrPut(event) { mutableListOf() }.add(listener)
        if (first) onStartObserving?.invoke()
    }

    /** Removing the last listener stops observing. */
    fun removeListener(event: String, listener: (Map<String, Any?>?) -> Unit) {
        if (listeners[event]?.remove(listener) == true && listeners.values.all { it.isEmpty() }) {
            onStopObserving?.invoke()
        }
    }

    internal fun emit(event: String, body: Map<String, Any?>?) {
        if (event !in events) return
        listeners[event]?.toList()?.forEach { it(body) }
    }
}

class ModuleDefinitionBuilder {
    private var name: String? = null
    private val events = mutableListOf<String>()
    private val functions = linkedMapOf<String, FunctionDefinition>()
    private var onStartObserving: (() -> Unit)? = null
    private var onStopObserving: (() -> Unit)? = null

    fun Name(name: String) {
        this.name = name
    }

    fun Events(vararg events: String) {
        this.events += events
    }

    fun add(name: String, isAsync: Boolean, types: List<KType>, body: (List<Any?>) -> Any?) {
        functions[name] = FunctionDefinition(name, isAsync, types, body)
    }

    @JvmName("FunctionWithoutArgs")
    fun Function(name: String, body: () -> Any?) = add(name, false, emptyList()) { body() }

    inline fun <reified R, reified P0> Function(name: String, crossinline body: (P0) -> R) =
        add(name, false, listOf(typeOf<P0>())) { body(it[0] as P0) }

    inline fun <reified R, reified P0, reified P1> Function(name: String, crossinline body: (P0, P1) -> R) =
        add(name, false, listOf(typeOf<P0>(), typeOf<P1>())) { body(it[0] as P0, it[1] as P1) }

    inline fun <reified R, reified P0, reified P1, reified P2> Function(
        name: String,
        crossinline body: (P0, P1, P2) -> R
    ) = add(name, false, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>())) {
        body(it[0] as P0, it[1] as P1, it[2] as P2)
    }

    fun AsyncFunction(name: String, body: () -> Any?) = add(name, true, emptyList()) { body() }

    fun OnStartObserving(body: () -> Unit) {
        onStartObserving = body
    }

    fun OnStopObserving(body: () -> Unit) {
        onStopObserving = body
    }

    fun build() = ModuleDefinitionData(
        requireNotNull(name) { "A module definition needs a Name" },
        events.toList(), functions, onStartObserving, onStopObserving
    )
}

/** Turns a JavaScript-style value into the declared type: numbers widen or narrow, maps become Records. */
internal fun convert(value: Any?, type: KType): Any? {
    val kClass = type.classifier as? KClass<*> ?: return value
    if (value is List<*> && List::class.java.isAssignableFrom(kClass.java)) {
        val elementType = type.arguments.firstOrNull()?.type ?: return value
        return value.map { convert(it, elementType) }
    }
    return convert(value, kClass.java)
}

private fun convert(value: Any?, type: Class<*>): Any? = when {
    value == null -> null
    value is Number && (type == Double::class.java || type == java.lang.Double::class.java) -> value.toDouble()
    value is Number && (type == Int::class.java || type == java.lang.Integer::class.java) -> value.toInt()
    value is Map<*, *> && Record::class.java.isAssignableFrom(type) -> toRecord(value, type)
    else -> value
}

private fun toRecord(map: Map<*, *>, type: Class<*>): Any {
    val fields = type.declaredFields.filter { it.isAnnotationPresent(Field::class.java) }
    val constructor = type.declaredConstructors.first { c ->
        c.parameterTypes.toList() == fields.map { it.type }
    }
    constructor.isAccessible = true
    val args = fields.map { field ->
        val key = field.getAnnotation(Field::class.java)!!.key.ifEmpty { field.name }
        convert(map[key], field.type)
    }
    return constructor.newInstance(*args.toTypedArray())
}
