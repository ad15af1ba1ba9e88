/*
 * Wraps System.currentTimeMillis as a shareable function object, so code that wants a () -> Any?
 * clock can use INSTANCE; each invoke returns the current wall-clock milliseconds.
 */
package app.imageloading

import kotlin.jvm.internal.FunctionReferenceImpl

class CurrentTimeMillisFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        @JvmField
        val INSTANCE =
            CurrentTimeMillisFunction(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }
}
