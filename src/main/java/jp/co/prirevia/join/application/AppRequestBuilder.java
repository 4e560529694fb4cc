/*
 * Glide RequestBuilder subclass whose overrides keep fluent chains typed as AppRequestBuilder.
 * Most overrides delegate to the superclass and cast its result back to this class. The model
 * setters and U instead write the inherited fields directly and return this. It adds no state of
 * its own; everything lives in the inherited fields, and AppRequestManager.f is where these
 * builders are created.
 */
package jp.co.prirevia.join.application;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The type parameter is the class the loaded resource is transcoded to, passed to the constructor
 * as transcodeClass.
 */
public final class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Passes all four arguments straight to RequestBuilder; AppRequestManager.f supplies them.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final RequestBuilder N(RequestListener requestListener) {
        // Each cast-back override like this one throws ClassCastException unless the superclass
        // result is an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.N(requestListener);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> c_5() {
        return (AppRequestBuilder<TranscodeType>)super.c_5();
    }

    @Override
    public final BaseRequestOptions a(BaseRequestOptions other) {
        return (AppRequestBuilder<TranscodeType>) super.G_2(other);
    }

    @Override
    public final BaseRequestOptions e(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.e(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions u(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.u(priority);
    }

    @Override
    public final RequestBuilder O(Uri resourceUri) {
        // Sets the model field P and the flag R here instead of calling super.O; Q and R below
        // repeat the same two assignments, and all three return this so the chain stays on the
        // same builder.
        P = resourceUri;
        R = true;

        return this;
    }

    @Override
    public final RequestBuilder Q(Object resourceId) {
        P = resourceId;
        R = true;

        return this;
    }

    @Override
    public final RequestBuilder R(String stringUrl) {
        P = stringUrl;
        R = true;

        return this;
    }

    @Override
    public final RequestBuilder U(TransitionOptions transitionOptions) {
        // Stores the transition options in O directly and returns this, so no cast is needed.
        O = transitionOptions;
        return this;
    }

    @Override
    public final BaseRequestOptions m() {
        return (AppRequestBuilder<TranscodeType>) super.m();
    }

    @Override
    public final BaseRequestOptions n() {
        return (AppRequestBuilder<TranscodeType>) super.n();
    }

    @Override
    public final BaseRequestOptions p() {
        return (AppRequestBuilder<TranscodeType>) super.p();
    }

    @Override
    public final RequestBuilder P(Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.P(resourceId);
    }

    @Override
    public final RequestBuilder F(RequestListener requestListener) {
        // The superclass result is discarded and this is returned, so the chain continues on this
        // builder whatever super.F returns.
        super.F(requestListener);
        return this;
    }

    @Override
    public final BaseRequestOptions j() {
        return (AppRequestBuilder<TranscodeType>) super.j();
    }

    @Override
    public final BaseRequestOptions y() {
        return (AppRequestBuilder<TranscodeType>) super.y();
    }

    @Override
    public final BaseRequestOptions d(Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.d(resourceClass);
    }

    @Override
    public final BaseRequestOptions h(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.h(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions E() {
        return (AppRequestBuilder<TranscodeType>) super.E();
    }

    @Override
    public final BaseRequestOptions w(Option option, Object value) {
        return (AppRequestBuilder<TranscodeType>) super.w(option, value);
    }

    @Override
    public final BaseRequestOptions x(Key signature) {
        return (AppRequestBuilder<TranscodeType>) super.x(signature);
    }

    @Override
    public final RequestBuilder G_2(BaseRequestOptions options) {
        return (AppRequestBuilder<TranscodeType>) super.G_2(options);
    }

    @Override
    public final BaseRequestOptions D(Transformation options) {
        // Calls the inherited B with true rather than super.D, then casts the result back.
        return (AppRequestBuilder<TranscodeType>) B(options, true);
    }

    @Override
    public final BaseRequestOptions t(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.t(drawable);
    }

    @Override
    public final BaseRequestOptions i(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.i(resourceId);
    }

    @Override
    public final BaseRequestOptions s(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.s(resourceId);
    }

    @Override
    public final BaseRequestOptions r(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.r(width, height);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Delegates to c_5, which declares no checked exception, so this body never throws
        // CloneNotSupportedException despite the throws clause.
        return c_5();
    }
}
