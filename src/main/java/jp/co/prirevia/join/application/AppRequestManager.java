/*
 * Glide RequestManager subclass that makes the builders it hands out AppRequestBuilder instances.
 * f is overridden to construct one, and the other builder-returning overrides cast the superclass
 * result to that type. v makes sure the options set through it are a GlideRequestOptions.
 */
package jp.co.prirevia.join.application;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public final RequestBuilder f(Class resourceClass) {
        // Passes this manager and the inherited a and b fields to the new builder.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public final RequestBuilder p(Uri uri) {
        // These casts throw ClassCastException if a superclass path returns a builder that was not
        // made by f.
        return (AppRequestBuilder) super.p(uri);
    }

    @Override
    public final RequestBuilder q(Integer integer) {
        return (AppRequestBuilder) super.q(integer);
    }

    @Override
    public final RequestBuilder r(Object model) {
        return (AppRequestBuilder) super.r(model);
    }

    @Override
    public final RequestBuilder s(String string) {
        return (AppRequestBuilder) super.s(string);
    }

    @Override
    public final RequestBuilder m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final RequestBuilder n() {
        return (AppRequestBuilder) super.n();
    }

    // Options of any other type are wrapped into the app's own options type.
    @Override
    public final void v(RequestOptions requestOptions) {
        // Options already of that type are passed through as is, so they are never wrapped twice.
        if (requestOptions instanceof GlideRequestOptions)
            super.v(requestOptions);
        else
            super.v(new GlideRequestOptions().F(requestOptions));
    }
}
