/*
 * Receives the error text built by the cancel and dismiss listeners.
 */
package app.dialog

interface ErrorCallback {
    fun onError(error: String)
}
