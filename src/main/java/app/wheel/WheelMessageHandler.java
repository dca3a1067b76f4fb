/*
 * One Handler type serves three jobs, chosen by constructor: stepping a wheel's Scroller
 * animation, dispatching dialog button messages and delivering queued local broadcasts. The scroll
 * mode works with WheelScrollState, which starts a scroll and sends message 0. Each message
 * applies the movement since the last step and re-posts itself until the scroller finishes;
 * message 0 then settles the offset and sends message 1, whose finish ends the scrolling state.
 * The broadcast mode drains LocalBroadcaster's pending queue under its lock and delivers outside
 * it.
 */
package app.wheel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import antistatic.spinnerwheel.WheelVerticalView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import animation.WheelAnimator;
import broadcast.PendingBroadcast;
import localbroadcast.BroadcastReceiverEntry;
import localbroadcast.LocalBroadcaster;
import scroll.GestureHelper;

public final class WheelMessageHandler extends Handler {
    // 0: wheel scroll animation, 1: dialog button messages, 2: local broadcast delivery
    public final int mode;
    /**
     * Not final: the no-argument constructor leaves it null, so in dialog mode it must hold a
     * WeakReference to the dialog before a button message arrives.
     */
    public Object target;

    /**
     * Dialog-button mode; the handler binds to the creating thread's Looper.
     */
    public WheelMessageHandler() {
        this.mode = 1;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                Handler handler = ((WheelScrollState) this.target).handler;
                GestureHelper wheelAdapter = ((WheelScrollState) this.target).wheelAdapter;
                ((WheelScrollState) this.target).scroller.computeScrollOffset();
                int currY = ((WheelScrollState) this.target).scroller.getCurrY();
                // Step since the last message: with lastY 0 and currY 120, -120 goes to
                // applyScroll and lastY becomes 120. A zero step is skipped.
                int i = ((WheelScrollState) this.target).lastY - currY;
                ((WheelScrollState) this.target).lastY = currY;
                if (i != 0) {
                    wheelAdapter.applyScroll(i);
                }
                // Both positions are ints, so this holds only when currY equals the final Y; the
                // scroller is then forced to finish.
                if (Math.abs(currY - ((WheelScrollState) this.target).scroller.getFinalY()) < 1) {
                    ((WheelScrollState) this.target).scroller.forceFinished(true);
                }
                if (!((WheelScrollState) this.target).scroller.isFinished()) {
                    // Re-sending the same what keeps the animation stepping one message at a time
                    // until the scroller finishes.
                    handler.sendEmptyMessage(message.what);
                } else if (message.what == 0) {
                    WheelPicker2 wheelPicker2 = (WheelVerticalView) wheelAdapter.target;
                    // A leftover offset of more than 1 is handed to settle. Pending 0 and 1
                    // messages are then cleared, so only the new message 1 runs.
                    if (Math.abs(wheelPicker2.scrollOffset) > 1) {
                        wheelPicker2.scrollController.settle(wheelPicker2.scrollOffset);
                    }
                    handler.removeMessages(0);
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(1);
                } else if (((WheelScrollState) this.target).scrolling) {
                    WheelVerticalView wheelView = (WheelVerticalView) wheelAdapter.target;
                    if (wheelView.p) {
                        Iterator it = wheelView.y.iterator();
                        if (it.hasNext()) {
                            it.next().getClass();
                            throw new ClassCastException();
                        }
                        wheelView.p = false;
                        WheelAnimator animator = wheelView.J;
                        // Both animators are restarted with a 500 ms duration.
                        animator.duration = 500L;
                        animator.start();
                        animator = wheelView.K;
                        animator.duration = 500L;
                        animator.start();
                    }
                    wheelView.q = 0;
                    wheelView.invalidate();
                    ((WheelScrollState) this.target).scrolling = false;
                }
                return;
            case 1:
                switch (message.what) {
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                        return;
                    case 1:
                        ((DialogInterface) message.obj).dismiss();
                        return;
                    default:
                        return;
                }
            default:
                if (message.what == 1) {
                    LocalBroadcaster localBroadcaster = (LocalBroadcaster) this.target;
                    // Deliver queued broadcasts until the queue stays empty
                    while (true) {
                        int size;
                        PendingBroadcast[] pendingBroadcastArr;
                        // The queue is copied and cleared under the lock, and receivers are called
                        // outside it, so they never run while the lock is held. The outer loop
                        // picks up broadcasts queued during delivery and returns only when the
                        // queue is empty.
                        synchronized (localBroadcaster.lock) {
                            size = localBroadcaster.pendingBroadcasts.size();
                            if (size <= 0) {
                                return;
                            }
                            pendingBroadcastArr = new PendingBroadcast[size];
                            localBroadcaster.pendingBroadcasts.toArray(pendingBroadcastArr);
                            localBroadcaster.pendingBroadcasts.clear();
                        }
                        for (PendingBroadcast pendingBroadcast : pendingBroadcastArr) {
                            int receiverCount = ((ArrayList) pendingBroadcast.receivers).size();
                            int j = 0;
                            while (j < receiverCount) {
                                BroadcastReceiverEntry broadcastReceiverEntry = (BroadcastReceiverEntry) ((ArrayList) pendingBroadcast.receivers).get(j);
                                // Entries marked dead are skipped but stay in the list.
                                if (!broadcastReceiverEntry.dead) {
                                    broadcastReceiverEntry.receiver.onReceive(localBroadcaster.context, (Intent) pendingBroadcast.intent);
                                }
                                j++;
                            }
                        }
                    }
                }
                // Other message codes go to the default Handler.
                super.handleMessage(message);
                return;
        }
    }

    /**
     * Broadcast mode, running on the given looper.
     */
    public WheelMessageHandler(LocalBroadcaster object, Looper looper) {
        super(looper);
        this.mode = 2;
        this.target = object;
    }

    /**
     * Scroll mode; with no looper argument the Handler binds to the creating thread's Looper.
     */
    public WheelMessageHandler(WheelScrollState state) {
        this.mode = 0;
        this.target = state;
    }
}
