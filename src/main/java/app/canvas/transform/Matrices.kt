package app.canvas.transform

import u0.b_2
import v0.A_2

fun FloatArray.copy(): FloatArray = copyOf()

/**
 * Translate is applied after scale, so src.a * scaleX + translateX lands exactly on dst.a.
 */
fun FloatArray.setRectToRect(src: b_2, dst: b_2) {
    val scaleX = dst.g() / src.g()
    val translateX = dst.a - src.a * scaleX
    val scaleY = dst.d() / src.d()
    val translateY = dst.b - src.b * scaleY

    A_2.f(this)

    this[0] = scaleX      // scaleX
    this[12] = translateX // translateX
    this[5] = scaleY      // scaleY
    this[13] = translateY // translateY
}

val IDENTITY: FloatArray = A_2.a()
