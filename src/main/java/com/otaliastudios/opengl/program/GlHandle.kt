/*
 * Looks up the location of a named attribute or uniform in a linked GL program once, at
 * construction, and hands the result with the name to GlErrorChecker.checkError.
 */
package com.otaliastudios.opengl.program

import android.opengl.GLES20
import gl.common.core.util.GlErrorChecker

/**
 * Holds an OpenGL handle for a shader variable.
 */
internal class GlHandle(program: Int, type: Type, val name: String) {
    internal val location: Int = when (type) {
        Type.ATTRIB -> GLES20.glGetAttribLocation(program, name)
        Type.UNIFORM -> GLES20.glGetUniformLocation(program, name)
    }.also { GlErrorChecker.checkError(it, name) }

    enum class Type {
        ATTRIB,
        UNIFORM
    }
}
