// Stand-in for the Expo module API (host program): marks a Record property filled from the JavaScript
// object's key of the same name (or the given key).
package expo.modules.kotlin.records

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Field(val key: String = "")
