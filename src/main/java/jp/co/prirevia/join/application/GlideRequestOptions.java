/*
 * Subclass of m8.g_2 that overrides the inherited option methods so each returns its result cast
 * to GlideRequestOptions. Most overrides call the same-named superclass method and cast what it
 * returns; D goes through the inherited B, f goes through this class's own w, l returns this
 * instance without calling the superclass, and clone returns what c_5 returns.
 */
package jp.co.prirevia.join.application;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideRequestOptions extends m8.g_2 {
    @Override
    public final m8.a_2 D(t7.h_2 transformation) {
        // Goes through the inherited B with a second argument of true, not through super.D.
        return (GlideRequestOptions) B(transformation, true);
    }

    /**
     * Like most overrides here, this casts the superclass result; if that method returns an object
     * of another class, the cast throws ClassCastException.
     */
    @Override
    public final m8.a_2 E() {
        return (GlideRequestOptions) super.E();
    }

    /**
     * Same call as a(other), but with a typed parameter and a GlideRequestOptions return, so
     * callers need no cast.
     */
    public final GlideRequestOptions F(m8.a_2<?> other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public final m8.a_2 a(m8.a_2 other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public final m8.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final m8.a_2 c_5() {
        return (GlideRequestOptions) super.c_5();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Returns what super.c_5() returns, the same result as c_5() above, rather than calling
        // super.clone().
        return (GlideRequestOptions) super.c_5();
    }

    @Override
    public final m8.a_2 d(Class cls) {
        return (GlideRequestOptions) super.d(cls);
    }

    @Override
    public final m8.a_2 e(w7.e_2 strategy) {
        return (GlideRequestOptions) super.e(strategy);
    }

    @Override
    public final m8.a_2 f() {
        // Calls this class's own w override with option h8.h_2.b set to Boolean.TRUE, so the
        // result is cast once in w and again here.
        return (GlideRequestOptions) w(h8.h_2.b, Boolean.TRUE);
    }

    @Override
    public final m8.a_2 h(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.h(downsampleStrategy);
    }

    @Override
    public final m8.a_2 i(int i) {
        return (GlideRequestOptions) super.i(i);
    }

    @Override
    public final m8.a_2 j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    public final m8.a_2 l() {
        // Unlike the other overrides, this does not call the superclass: it sets the inherited z
        // and returns this same instance.
        z = true;
        return this;
    }

    @Override
    public final m8.a_2 m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public final m8.a_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public final m8.a_2 p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public final m8.a_2 r(int i, int j) {
        return (GlideRequestOptions) super.r(i, j);
    }

    @Override
    public final m8.a_2 s(int i) {
        return (GlideRequestOptions) super.s(i);
    }

    @Override
    public final m8.a_2 t(Drawable drawable) {
        return (GlideRequestOptions) super.t(drawable);
    }

    @Override
    public final m8.a_2 u(Priority priority) {
        return (GlideRequestOptions) super.u(priority);
    }

    @Override
    public final m8.a_2 w(t7.d_2 option, Object value) {
        return (GlideRequestOptions) super.w(option, value);
    }

    @Override
    public final m8.a_2 x(t7.b_2 signature) {
        return (GlideRequestOptions) super.x(signature);
    }

    @Override
    public final m8.a_2 y() {
        return (GlideRequestOptions) super.y();
    }

    @Override
    public final m8.a_2 C(t7.h_2[] transformations) {
        // Passes the whole array to super.C, unlike D, which sends one transformation through B.
        return (GlideRequestOptions) super.C(transformations);
    }
}
