/*
 * Exception holding a nullable reason, passed unchanged as its message; data-class equality
 * compares only the reason.
 */
package unnamed

data class IterableError (val reason:String ?): Exception (reason)
