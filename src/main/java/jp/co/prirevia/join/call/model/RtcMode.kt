/*
 * The two modes a call runs in: SFU or mesh.
 */
package jp.co.prirevia.join.call.model

import z.e.d.w.b

enum class RtcMode {
    @b("sfu") SFU,
    @b("mesh") MESH
}
