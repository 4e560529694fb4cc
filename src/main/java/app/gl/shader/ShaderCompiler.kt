/*
 * Compiles one GLES20 shader of the given type from source during construction and exposes its
 * handle. If compilation fails, it deletes the shader and throws a RuntimeException. The exception
 * message carries the type, the info log and the source.
 */
package app.gl.shader

import android.opengl.GLES20
import app.gl.constants.GlConstants
import app.gl.debug.GlDebug

class ShaderCompiler(type: Int, source: String) {

    val handle: Int

    init {
        val shader = GLES20.glCreateShader(type)
        GlDebug.checkError("glCreateShader type=$type")
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val compiled = IntArray(1)
        GLES20.glGetShaderiv(shader, GlConstants.COMPILE_STATUS, compiled, 0)
        if (compiled[0] == 0) {
            val sb = buildString {
                append("Could not compile shader ")
                append(type)
                append(": '")
                append(GLES20.glGetShaderInfoLog(shader))
                append("' source: ")
                append(source)
            }
            // The info log was already copied into the message above, before glDeleteShader frees
            // the shader object.
            GLES20.glDeleteShader(shader)
            throw RuntimeException(sb)
        }
        handle = shader
    }
}
