package app.result

/**
 * A result that describes an operation that failed.
 */
data class Failure internal constructor(val exception: Throwable) : Result<Nothing?>() {

  /**
   * Always null, so value alone cannot tell failure from a null success.
   */
  override val value: Nothing?
    get() = null
}
