package app.result

/**
 * A sealed class describing the result/outcome of a certain operation.
 */
sealed class Result<out T : Any?> {

  /**
   * Gets the result's [value][Success.value] or `null` if this result wasn't successful.
   */
  abstract val value: T?
}
