/*
 * Static helpers that other code calls directly share this class with abstract and overridable
 * instance hooks that subclasses implement. The helpers cover several unrelated tasks: a cached
 * instant-app check, a trace-enabled probe, back-camera selection, loading a color state list,
 * unwrapping dependency nodes, building a lazy value, and locating emoji metadata in a mapped font
 * buffer. Two pairs of static fields hold shared state. instantAppResult with context caches the
 * instant-app answer under the class lock. traceTagApp with isTagEnabledMethod caches the
 * reflective trace lookup. The remaining helpers are pure: capacity growth, zigzag decoding and a
 * null check.
 */
package app.compat;

import app.dependency.DependencyNode;
import app.dependency.DependencyValue;
import app.dependency.DependencyWrapper;
import app.emoji.EmojiMetadataTable;
import app.function.Producer;
import app.instant.InstantAppSupport;
import app.lazy.LazyValue;
import app.lazy.LazyValueImpl;
import app.lazy.UninitializedValue;
import app.resources.ResourceCompat;
import app.tint.TintHelper;
import app.util.ParamChecks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Trace;
import android.view.View;

import androidx.datastore.preferences.protobuf.z_2;

import com.google.android.gms.internal.play_billing.B1_2;
import com.google.android.gms.internal.play_billing.C1_2;
import com.google.android.gms.internal.play_billing.R0_2;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public abstract class CompatUtils {
    /**
     * Cached answer of isInstantApp2; it is valid only together with context, and null means not
     * yet computed or the last attempt threw.
     */
    public static Boolean instantAppResult;
    /**
     * Application context that the cached answer belongs to; it is compared by identity, so any
     * other application object forces a fresh lookup.
     */
    public static Context context;

    public static synchronized boolean isInstantApp2(Context appContext) {
        Context appContextApplicationContext = appContext.getApplicationContext();

        if (context != null
                && instantAppResult != null
                && context == appContextApplicationContext) {
            return instantAppResult;
        }
        // The cache is cleared before recomputing, so that if the package-manager call throws, no
        // stale answer is reused; context is updated only after a value has been obtained.
        instantAppResult = null;
        if (InstantAppSupport.isAvailable()) {
            instantAppResult = appContextApplicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                // When the platform query is unavailable, the presence of this runtime class on
                // the caller's class loader decides the answer.
                appContext.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppResult = true;
            } catch (ClassNotFoundException e) {
                instantAppResult = false;
            }
        }
        context = appContextApplicationContext;
        return instantAppResult;
    }

    public boolean canHandle() {
        return false;
    }

    public static void setTint(Drawable d, int tint) {
        TintHelper.applyTint(d, tint);
    }

    /**
     * A resource id is tried first and resolved through ResourceCompat with the given context. If
     * the attribute is absent, has id 0 (for example a literal color), or resolves to null, the
     * method falls back to the TypedArray's own getColorStateList for that index.
     */
    public static ColorStateList loadColorStateList(
            Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            final int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList csl = ResourceCompat.getColorStateList(context, resourceId);
                if (csl != null) {
                    return csl;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public static long traceTagApp;
    public static Method isTagEnabledMethod;

    public static boolean isTraceEnabled() {
        try {
            // Once reflection has filled isTagEnabledMethod, this fast path is skipped, and every
            // later call goes straight to the cached reflective method.
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError ignored) {
            // Trace.isEnabled() is missing on older platforms; fall back to reflection.
        }

        try {
            if (isTagEnabledMethod == null) {
                // The field and method are looked up once and stored in the statics. If the lookup
                // fails, for example with NoSuchFieldException, the catch below returns false and
                // the next call tries again.
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
            }
            return (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
        } catch (Exception exception) {
            // Only exceptions raised inside isTagEnabled itself propagate: runtime exceptions are
            // rethrown as they are, and anything else is wrapped in RuntimeException.
            if (exception instanceof InvocationTargetException) {
                Throwable cause = exception.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                } else {
                    throw new RuntimeException(cause);
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Returns -1 when the device has no cameras or the requested id is out of range. With a
     * non-negative id, that id is returned if it is in range. Otherwise the first back-facing
     * camera is chosen, falling back to 0 when none faces back.
     */
    public static int findCameraId(int currentCameraId) {
        int cameraCount = Camera.getNumberOfCameras();

        if (cameraCount == 0) {
            return -1;
        }

        // Checking if a camera ID was requested.
        boolean hasCameraId = currentCameraId >= 0;

        // Selecting the first back-facing camera if no ID was requested.
        if (!hasCameraId) {
            currentCameraId = 0;

            while (currentCameraId < cameraCount) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(currentCameraId, cameraInfo);

                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
                currentCameraId++;
            }
        }

        // Example with 2 cameras: a request for 1 returns 1 and a request for 5 returns -1. With
        // no request and both cameras facing front, the loop stops at 2, so the method falls
        // through to return 0.
        if (currentCameraId < cameraCount) {
            return currentCameraId;
        }

        if (hasCameraId) {
            return -1;
        }
        return 0;
    }

    /**
     * Follows wrapped links recursively, so Wrapper(Wrapper(value)) yields value; a chain ending
     * in any other node type yields null.
     */
    public static final DependencyValue unwrapTarget(DependencyNode dependencyNode) {
        ParamChecks.checkNotNullParameter(dependencyNode, "<this>");

        if (dependencyNode instanceof DependencyWrapper) {
            return unwrapTarget(((DependencyWrapper) dependencyNode).wrapped);
        }
        return dependencyNode instanceof DependencyValue ? (DependencyValue) dependencyNode : null;
    }

    /**
     * The initializer is stored but not called here; the UninitializedValue sentinel, not null, is
     * the starting value.
     */
    public static LazyValue createLazy(Producer initializer) {
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        LazyValueImpl lazyValue = new LazyValueImpl();
        lazyValue.initializer = initializer;
        lazyValue.value = uninitialized;
        return lazyValue;
    }

    /**
     * Locates the emoji metadata inside the "meta" table of a font file buffer.
     */
    public static EmojiMetadataTable readMetadata(MappedByteBuffer mappedBuffer) throws IOException {
        // A duplicate is used so that the caller's buffer keeps its position and byte order;
        // offsets read from the font are used as absolute indexes into this buffer.
        ByteBuffer buffer = mappedBuffer.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(buffer.position() + 4);
        // After the 4-byte version is skipped, the table count is read as an unsigned 16-bit
        // value, and a count above 100 is rejected.
        int tableCount = buffer.getShort() & 0xffff;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) buffer).position(buffer.position() + 6);
        int mapIndex = 0;
        int tableIndex = 0;
        long metaOffset;
        // Each directory record is 16 bytes: a tag, 4 skipped bytes, an unsigned offset, and 4
        // more skipped bytes. The loop stops at the first matching tag.
        while (true) {
            if (tableIndex >= tableCount) {
                // -1 marks that no record matched, which leads straight to the exception at the
                // end.
                metaOffset = -1L;
                break;
            }
            int tag = buffer.getInt();
            ((Buffer) buffer).position(buffer.position() + 4);
            metaOffset = buffer.getInt() & 0xffffffffL;
            ((Buffer) buffer).position(buffer.position() + 4);
            // Tag "meta".
            if (1835365473 == tag) {
                break;
            }
            tableIndex++;
        }
        if (metaOffset != -1L) {
            // These steps move to absolute metaOffset, then skip 12 header bytes before the
            // unsigned count of data maps.
            int skip = (int) (metaOffset - buffer.position());
            ((Buffer) buffer).position(buffer.position() + skip);
            ((Buffer) buffer).position(buffer.position() + 12);
            long mapCount = buffer.getInt() & 0xffffffffL;
            while (mapIndex < mapCount) {
                int tag = buffer.getInt();
                // Each map record is 12 bytes: a tag, an offset relative to the meta table, and a
                // length that is read only to advance the position.
                long dataOffset = buffer.getInt() & 0xffffffffL;
                buffer.getInt();
                // Tags "Emji" and "emji".
                if (1164798569 != tag && 1701669481 != tag) {
                    mapIndex++;
                    continue;
                }
                ((Buffer) buffer).position((int) (dataOffset + metaOffset));
                EmojiMetadataTable table = new EmojiMetadataTable();
                // The emoji data is little-endian, and this order stays set on the buffer handed
                // to the table.
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                // The first int is the distance from here to the root table. The int stored at the
                // table is subtracted to reach its vtable, whose first short is stored as
                // vtableSize.
                int rootOffset = buffer.getInt(buffer.position());
                int tablePosition = buffer.position() + rootOffset;
                table.buffer = buffer;
                table.position = tablePosition;
                int vtableStart = table.vtableStart = tablePosition - buffer.getInt(tablePosition);
                table.vtableSize = ((ByteBuffer) table.buffer).getShort(vtableStart);
                return table;
            }
        }
        // Reached when there is no meta record, or when none of its maps carries an emoji tag.
        throw new IOException("Cannot read metadata.");
    }

    public abstract int writeUtf8(String name, byte[] buff, int offs, int len);

    public abstract String readUtf8(int offset, byte[] buf, int length) throws z_2;

    public abstract boolean casNext(C1_2 waiter, R0_2 expect, R0_2 update);

    public abstract boolean casItem(C1_2 waiter, Object expect, Object update);

    public abstract boolean casHead(C1_2 waiter, B1_2 expect, B1_2 update);

    public abstract void releaseWaiter(B1_2 waiter, Thread thread);

    public abstract void setNextWaiter(B1_2 node, B1_2 next);

    /**
     * A negative minimum means the caller's size arithmetic overflowed. Otherwise the capacity
     * grows by half plus one, for example 10 to 16.
     */
    public static int growCapacity(int oldCapacity, int newMinCapacity) {
        if (newMinCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }

        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < newMinCapacity) {
            // When 1.5x growth is still too small, the next power of two at or above the minimum
            // is used: a minimum of 40 gives highestOneBit(39) = 32, shifted to 64.
            newCapacity = Integer.highestOneBit(newMinCapacity - 1) << 1;
        }
        // An overflowed result is capped. For a minimum of 2^30 + 1, the shift gives
        // Integer.MIN_VALUE, so MAX_VALUE is returned.
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }

    public static <T> void checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract int clampViewPositionVertical(View child, int top);

    /**
     * Reverses zigzag encoding, mapping 0, 1, 2, 3 back to 0, -1, 1, -2: the low bit selects the
     * sign mask and the remaining bits hold the magnitude.
     */
    public static int zigzagDecodeInt(int i) {
        return ((-(i & 0x1)) ^ ((i >>> 1)));
    }

    /**
     * Same mapping for 64-bit values; for example 3L decodes to -2L.
     */
    public static long zigzagDecodeLong(long l) {
        return ((-(l & 0x1L)) ^ ((l >>> 1)));
    }

    public abstract void onViewPositionChanged(View changedView, int left, int top);

    public abstract void onEdgeTouched(int edgeSelected);

    public abstract void onDragFinished();

    public abstract void onDragStarted();

    public void onViewCaptured(View capturedChild, int activePointerId) {}

    /**
     * Default range of 0; subclasses override it to report a vertical drag range.
     */
    public int getViewVerticalDragRange() {
        return 0;
    }

    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    public void onDragStateChanged() {}

    public abstract boolean tryCaptureView(View child, int pointerId);
}
