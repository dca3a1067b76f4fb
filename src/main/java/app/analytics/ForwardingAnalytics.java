/*
 * Wraps one X0_2 instance and forwards each overridden method to it with unchanged arguments,
 * returning the delegate's result directly. No state is kept besides the delegate reference, so
 * behaviour, threading and failures all come from the wrapped instance.
 */
package app.analytics;

import android.os.Bundle;

import e3.X0_2;

import java.util.List;
import java.util.Map;

/** Passes every call on to the wrapped instance. */
public final class ForwardingAnalytics extends AnalyticsBase {
    /**
     * Set once in the constructor and never checked for null, so with a null delegate the first
     * forwarded call throws NullPointerException.
     */
    public final X0_2 delegate;

    public ForwardingAnalytics(X0_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(String origin, String name, Bundle bundle) {
        this.delegate.a(origin, name, bundle);
    }

    @Override
    public final String b() {
        return this.delegate.b();
    }

    @Override
    public final String c() {
        return this.delegate.c();
    }

    @Override
    public final void d(Bundle bundle) {
        this.delegate.d(bundle);
    }

    @Override
    public final void e(String name) {
        this.delegate.e(name);
    }

    @Override
    public final void f(String name) {
        this.delegate.f(name);
    }

    @Override
    public final long g() {
        return this.delegate.g();
    }

    @Override
    public final void h(String origin, String name, Bundle bundle) {
        this.delegate.h(origin, name, bundle);
    }

    @Override
    public final List i(String origin, String name) {
        return this.delegate.i(origin, name);
    }

    @Override
    public final int j(String origin) {
        return this.delegate.j(origin);
    }

    @Override
    public final String k() {
        return this.delegate.k();
    }

    @Override
    public final String l() {
        return this.delegate.l();
    }

    /**
     * The flag is passed through untouched; any meaning it has is defined by the delegate.
     */
    @Override
    public final Map m(String origin, String name, boolean flag) {
        return this.delegate.m(origin, name, flag);
    }
}
