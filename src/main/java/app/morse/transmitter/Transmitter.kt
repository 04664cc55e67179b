package app.morse.transmitter

import android.os.Handler

interface Transmitter {
    /**
     * Sends on [handler]; [endCallback] runs once the transmission has finished or was stopped.
     */
    fun start(output: Output, handler: Handler, endCallback: () -> Unit)

    interface Output {
        fun setLight(enabled: Boolean)
        fun emitSymbol(c: Char)

        /**
         * The transmission stops at the first step that finds this false.
         */
        fun isActive(): Boolean
    }
}
