package app.result

/**
 * A result that describes a successful operation.
 */
data class Success<out T : Any?> internal constructor(override val value: T) : Result<T>()
