package app.pager;

import androidx.fragment.app.FragmentManager;
import I0.o_2;
import I0.r_2;
import I0.x_2;
import I0.z_2;

import P.U_2;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.controls.selector.SelectorView;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeController;
import com.bosch.de.tt.heathub.mvc.alternativehome.roofcontrol.model.AlternativeHomeRoofModel;
import com.bosch.de.tt.heathub.mvc.alternativehome.roofcontrol.model.AlternativeHomeRoofModelMapper;
import com.bosch.de.tt.heathub.mvc.fragment.IndicatorView;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.refresher.TalneRenRefresherService;
import com.bosch.de.tt.heathub.service.refresher.refreshableitem.RefreshableItem;

import e3.D1_2;
import e3.F_2;
import e3.G_2;
import e3.J0_2;
import e3.O1;
import e3.U1_2;
import e3.V0_2;
import e3.W0_2;
import e3.W1_2;
import e3.Y;
import e3.c0_2;
import e3.f0_2;
import e3.h0_2;
import e3.j0_2;
import e3.l1_2;
import e3.m0;
import e3.o1_2;
import e3.p1_2;
import e3.p_2;
import e3.q0_2;
import e3.q1_2;
import e3.s1_2;
import e3.t0_2;
import e3.v1;
import e3.x1_2;
import e3.y1_2;

import h.I_2;

import i0.Z_2;
import i0.m_2;

import tasks.l_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.WeakHashMap;

import n.r0_2;

/**
 * One Runnable for many unrelated jobs. kind picks the branch in run(), and target must be the
 * type that branch casts to, or run() throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * owner is not stored and kind is fixed at 7.
     */
    public DispatchRunnable(M2.g_2 owner, r_2 target) {
        kind = 7;
        this.target = target;
    }

    /**
     * i must match a case in run() whose cast fits target. Any value not matched, including
     * anything above 28, takes the default branch, which casts to IndicatorView.
     */
    public DispatchRunnable(Object target, int i) {
        kind = i;
        this.target = target;
    }

    /**
     * flag is not read. It only selects this overload, which fixes kind at 12.
     */
    public DispatchRunnable(z_2 target, boolean flag) {
        kind = 12;
        this.target = target;
    }

    /**
     * options is not stored. kind is fixed at 16.
     */
    public DispatchRunnable(O1 target, T2.b_2 options) {
        kind = 16;
        this.target = target;
    }

    /**
     * i is ignored, so kind is always 4 whatever is passed.
     */
    public DispatchRunnable(j4.c_2 target, int i) {
        kind = 4;
        this.target = target;
    }

    /**
     * Calls a() while holding the monitor of the target's m field, so it cannot overlap other code
     * that synchronizes on the same object.
     */
    private final void dispatchUnderLock() {
        synchronized (((l_2) target).m) {
            ((i3.b_2) ((l_2) target).n).a();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ViewPager viewPager = (ViewPager) this.target;
                // Sets the scroll state to 0, which ViewPager uses for idle, before t() runs.
                viewPager.setScrollState(0);
                viewPager.t();
                return;
            }
            case 1:
                ((G0.b_2) this.target).b(false);
                return;
            case 2: {
                o_2 source = (o_2) this.target;
                I0.a_2 inner = source.n;
                inner.k(0);
                I0.d_2 value = x_2.k;
                inner.j(24, value);
                source.c(value);
                return;
            }
            case 3:
                ((i3.h_2)
                        this.target).b(new IOException("TIMEOUT"));
                return;
            case 4: {
                Object value = ((j4.c_2) this.target).l;
                return;
            }
            case 5:
                ((M2.j_2) this.target).h();
                return;
            case 6: {
                L2.a_2 client = ((M2.j_2) ((j4.c_2) this.target).l).c;
                client.c(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 7:
                throw null;
            case 8: {
                // Polling loop that refreshes at most one queued item per pass, then runs again
                // after 2000 ms.
                TalneRenRefresherService service = (TalneRenRefresherService)
                        this.target;
                // Queued items wait while any request is still in flight, so refreshes never
                // overlap other traffic.
                if (ServiceFactory.getInstance().getResourceManagerService()
                        .getNumberOfOngoingRequests() == 0) {
                    if (service.refreshQueue.size() > 0) {
                        // The head of the queue goes first, so items refresh in the order they
                        // were queued.
                        RefreshableItem item = (RefreshableItem) service.refreshQueue.get(0);
                        service.refreshQueue.remove(0);
                        item.refresh();
                    } else if (service.handler != null) {
                        // When the queue is empty, pending posts of refreshRunnable are dropped.
                        // This runnable still re-posts itself below.
                        service.handler.removeCallbacks(service.refreshRunnable);
                    }
                }
                // Re-posts on every pass, so the loop runs until its callbacks are removed from
                // handler.
                service.handler.postDelayed(this, 2000L);
                return;
            }
            case 9: {
                // Auto-scroll frame. It repeats through postOnAnimation for as long as y stays
                // set.
                U.h_2 autoScroller = (U.h_2) this.target;
                r0_2 listView = autoScroller.m;
                U.a_2 scroller = autoScroller.k;
                if (autoScroller.y) {
                    // On the first frame after w is set, the timing restarts: start and last-frame
                    // time are both now, g is -1 (no stop time yet) and h goes back to 0.5.
                    if (autoScroller.w) {
                        autoScroller.w = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.e = currentAnimationTimeMillis;
                        scroller.g = -1;
                        scroller.f = currentAnimationTimeMillis;
                        scroller.h = 0.5f;
                    }
                    // Keeps going while no stop time is set (g <= 0), or until i ms after it, and
                    // only while e() still allows scrolling.
                    if ((scroller.g <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.g + scroller.i)
                            && autoScroller.e()) {
                        if (autoScroller.x) {
                            autoScroller.x = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Action 3 is ACTION_CANCEL. It makes the list drop its own touch
                            // tracking before it is scrolled from code. The pooled event is
                            // recycled right after use.
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            listView.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // f of 0 means the timing was never started, so no delta can be computed.
                        if (scroller.f != 0) {
                            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float a = scroller.a(currentAnimationTimeMillis2);
                            long j = currentAnimationTimeMillis2 - scroller.f;
                            scroller.f = currentAnimationTimeMillis2;
                            // Delta is elapsed ms × (4a − 4a²) × d, and the middle factor peaks at
                            // 1 when a = 0.5. With j = 16, a = 0.5 and d = 0.2 the delta is 3.2,
                            // and the int cast truncates it to 3.
                            float f = ((float) j) * ((4.0f * a) + (-4.0f * a * a)) * scroller.d;
                            int i = (int) f;
                            autoScroller.A.scrollListBy(i);
                            WeakHashMap registry = U_2.a;
                            listView.postOnAnimation(this);
                            return;
                        }
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    // Clears y and does not re-post, which ends the loop.
                    autoScroller.y = false;
                    return;
                }
                return;
            }
            case 10:
                ((SelectorView) this.target).spinner.setOnItemSelectedListener(new app.selector.SelectorSpinnerListener(this, 0));
                return;
            case 11:
                ((X.a_2) this.target).n(0);
                return;
            case 12:
                ((O1) ((z_2) this.target).d).N();
                return;
            case 13: {
                q1_2 service = ((p1_2) this.target).m;
                Context context = ((t0_2) service.k).k;
                // Binds to the service by explicit component name, using the context held by the
                // scope.
                service.t(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
            case 14: {
                q1_2 service = ((p1_2) ((V0_2) this.target).m).m;
                q0_2 worker = ((t0_2) service.k).q;
                t0_2.l(worker);
                worker.r(new o1_2(service, 0));
                return;
            }
            case 15: {
                // Handles the move to background. event.k is the logged timestamp and event.l is
                // the elapsed value passed to the tracker.
                v1 event = (v1) this.target;
                y1_2 lifecycle = (y1_2) event.m.m;
                lifecycle.i();
                t0_2 scope = (t0_2) lifecycle.k;
                Y log = scope.p;
                Context context = scope.k;
                t0_2.l(log);
                log.w.a("Application going to the background");
                h0_2 prefs = scope.o;
                t0_2.j(prefs);
                // The background flag is stored before any of the steps below run.
                prefs.C.b(true);
                lifecycle.i();
                lifecycle.n = true;
                e3.h_2 config = scope.n;
                // The tracker is flushed only when config.w() is false.
                if (!config.w()) {
                    long elapsed = event.l;
                    x1_2 tracker = lifecycle.p;
                    tracker.a(elapsed, false, false);
                    tracker.c.c();
                }
                long timestamp = event.k;
                t0_2.l(log);
                log.v.b(timestamp, "Application backgrounded at: timestamp_millis");
                W0_2 triggers = scope.w;
                t0_2.k(triggers);
                triggers.i();
                t0_2 triggerScope = (t0_2) triggers.k;
                triggers.j();
                q1_2 service = triggerScope.o();
                service.i();
                service.j();
                // Leaving this block early skips sending state. That happens only when p() is true
                // and P() is below 242600. Otherwise the state built by y(true) is sent.
                sendState: {
                    if (service.p()) {
                        U1_2 utils = ((t0_2) service.k).s;
                        t0_2.j(utils);
                        if (utils.P() < 242600) {
                            break sendState;
                        }
                    }
                    q1_2 current = triggerScope.o();
                    current.i();
                    current.j();
                    W1_2 data = current.y(true);
                    current.w(new l1_2(current, data, 2));
                }
                if (config.s(null, G_2.O0)) {
                    U1_2 utils = scope.s;
                    t0_2.j(utils);
                    long latency;
                    // Latency is 1000 ms when J() matches for this package. Otherwise it is the
                    // configured G_2.E value.
                    if (utils.J(context.getPackageName(), config.m)) {
                        latency = 1000L;
                    } else {
                        latency = config.p(context.getPackageName(), G_2.E);
                    }
                    t0_2.l(log);
                    log.x.b(latency, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    t0_2.i(scope.E);
                    scope.E.m(latency);
                }
                return;
            }
            case 16: {
                // Each component is created, has k() called, and only then is assigned to the
                // controller. w is set afterwards.
                O1 controller = (O1) this.target;
                controller.b().i();
                controller.u = new j0_2(controller);
                e3.o_2 store = new e3.o_2(controller);
                store.k();
                controller.m = store;
                m0 provider = controller.k;
                e3.h_2 config = controller.d0();
                N2.x_2.g(provider);
                config.n = provider;
                s1_2 storage = new s1_2(controller);
                storage.k();
                controller.s = storage;
                e3.c_2 auditor = new e3.c_2(controller);
                auditor.k();
                controller.p = auditor;
                c0_2 reporter = new c0_2(controller, 1);
                reporter.k();
                controller.r = reporter;
                D1_2 tracker = new D1_2(controller);
                tracker.k();
                controller.o = tracker;
                controller.n = new z_2(controller);
                // B and C differ when some component did not complete k(). This only logs and does
                // not stop initialization.
                if (controller.B != controller.C) {
                    Y log = controller.a();
                    log.p.c("Not all upload components initialized", controller.B, controller.C);
                }
                controller.w.set(true);
                controller.a().x.a("UploadController is now fully initialized");
                controller.b().i();
                e3.o_2 current = controller.m;
                O1.T(current);
                current.s();
                e3.o_2 database = controller.m;
                O1.T(database);
                database.i();
                database.j();
                if (database.P()) {
                    F_2 maxAge = G_2.w0;
                    // A max age of 0 turns pruning off.
                    if (((Long) maxAge.a(null)).longValue() != 0) {
                        SQLiteDatabase sqLiteDatabase = database.X();
                        t0_2 scope = (t0_2) database.k;
                        scope.u.getClass();
                        // abs() prunes rows too far away in either direction. With now = 10000 and
                        // maxAge = 3000, rows at 6000 and 14000 are deleted and a row at 8000
                        // stays.
                        int delete = sqLiteDatabase.delete("trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.a(null))});
                        if (delete > 0) {
                            Y log = scope.p;
                            t0_2.l(log);
                            log.x.b(delete, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // The first-run time is written only while it is still 0, so later starts keep the
                // first value.
                if (controller.s.r.a() == 0) {
                    f0_2 firstRun = controller.s.r;
                    controller.e().getClass();
                    firstRun.b(System.currentTimeMillis());
                }
                // N() runs last, after the store and every component are in place.
                controller.N();
                return;
            }
            case 17: {
                B4.h_2 holder = (B4.h_2) this.target;
                t0_2 scope = (t0_2) holder.b;
                t0_2.i(scope.E);
                scope.E.m(((Long) G_2.D.a(null)));
                return;
            }
            case 18: {
                t0_2 scope = (t0_2) this.target;
                U1_2 utils = scope.s;
                W0_2 triggers = scope.w;
                t0_2.j(utils);
                utils.i();
                // Proceeds only when E() == 1. Any pending trigger is cancelled with c() before a
                // new thread starts the work.
                if (utils.E() == 1) {
                    t0_2.k(triggers);
                    triggers.i();
                    p_2 pending = triggers.v;
                    if (pending != null) pending.c();
                    t0_2.k(triggers);
                    new Thread(new J0_2(triggers, 3)).start();
                } else {
                    Y log = scope.p;
                    t0_2.l(log);
                    log.s.a("registerTrigger called but app not eligible");
                }
                return;
            }
            case 19: {
                AlternativeHomeController controller = (AlternativeHomeController) this.target;
                AlternativeHomeRoofModel model = AlternativeHomeRoofModelMapper.alternativeHomeRoofModel(controller, null);
                controller.roofView.setModel(model);
                return;
            }
            case 20: {
                // w() pauses menu updates while the menu is cleared and refilled. v() in the
                // finally block resumes them even if a callback throws.
                I_2 actionBar = (I_2) this.target;
                Window.Callback callback = actionBar.b;
                Menu menu = actionBar.p();
                m.l_2 builder = menu instanceof m.l_2 ? (m.l_2) menu : null;
                if (builder != null) {
                    builder.w();
                }
                try {
                    menu.clear();
                    // If either callback declines, the menu is left empty rather than half-built.
                    // onPreparePanel receives a null view.
                    if (!(callback.onCreatePanelMenu(0, menu) && callback.onPreparePanel(0, null, menu))) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (builder != null) {
                        builder.v();
                    }
                }
            }
            case 21: {
                h3.a_2 wakeLock = (h3.a_2) this.target;
                // Runs under the lock's monitor. If it is still held after d(), c is set to 1 and
                // e() is called.
                synchronized (wakeLock.a) {
                    if (wakeLock.b()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.j).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.d();
                        if (wakeLock.b()) {
                            wakeLock.c = 1;
                            wakeLock.e();
                        }
                    }
                }
                return;
            }
            case 22: {
                i0.e_2 transition = (i0.e_2) this.target;
                // The parent finishes the view transition before d is notified.
                transition.b.endViewTransition(transition.c);
                transition.d.d();
                return;
            }
            case 23:
                Z_2.a((ArrayList) this.target, 4);
                return;
            case 24: {
                m_2 dialog = (m_2) this.target;
                dialog.m0.onDismiss(
                        dialog.u0);
                return;
            }
            case 25:
                ((i0.i) this.target).d();
                return;
            case 26:
                ((FragmentManager) this.target).x(true);
                return;
            case 27:
                dispatchUnderLock();
                return;
            case 28: {
                j.e_2 drawable = (j.e_2) this.target;
                // invalidateSelf() after a(true) makes the next draw show the new state.
                drawable.a(true);
                drawable.invalidateSelf();
                return;
            }
            default:
                ((IndicatorView) this.target).invalidate();
                return;
        }
    }
}
