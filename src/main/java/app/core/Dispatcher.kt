package app.core

import D5.y_2

import G5.A_2

import I0.w_2

import P.U_2
import P.t0_2

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.View

import androidx.viewpager.widget.ViewPager

import app.talneren.request.ResultMapperCallback

import com.bosch.de.tt.heathub.callback.ApiError
import com.bosch.de.tt.heathub.callback.DualCallback
import com.bosch.de.tt.heathub.callback.Error
import com.bosch.de.tt.heathub.callback.ErrorType
import com.bosch.de.tt.heathub.domain.model.Gateway
import com.bosch.de.tt.heathub.domain.model.HolidayMode
import com.bosch.de.tt.heathub.service.LocalStorageService
import com.bosch.de.tt.heathub.service.ServiceFactory
import com.bosch.de.tt.heathub.service.alarm.galarm.GAlarmService
import com.bosch.de.tt.heathub.service.talneren.adapter.IComDataCommunicationAdapter
import com.bosch.de.tt.heathub.util.AsyncAwait
import com.bosch.tt.talneren.Message
import com.bosch.tt.icomdata.block.ArrayData
import com.bosch.tt.icomdata.block.Notifications
import com.bosch.tt.icomdata.block.StringValue
import com.bosch.tt.icomdata.block.SystemInfo
import com.bosch.tt.icomdata.block.listeners.ArrayDataListener
import com.bosch.tt.icomdata.block.listeners.NotificationsListener
import com.bosch.tt.icomdata.block.listeners.StringValueListener
import com.bosch.tt.icomdata.block.listeners.SystemInfoListener
import com.bosch.tt.icomdata.util.TimeUtils
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.internal.play_billing.b1_2
import com.google.android.gms.internal.play_billing.c1_2
import com.google.android.gms.internal.play_billing.e1_2
import com.google.android.gms.internal.play_billing.k1_2
import com.google.android.gms.internal.play_billing.l1_2
import com.google.android.gms.internal.play_billing.p1_2
import com.google.android.gms.internal.play_billing.r1_2
import com.google.android.gms.internal.play_billing.s0_2
import com.google.android.gms.internal.play_billing.s1_2
import com.google.android.gms.internal.play_billing.t1_2
import com.google.android.gms.internal.play_billing.w1_2

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.coroutineContext

import l4.W_2

import org.xmlpull.v1.XmlPullParserException

import requests.TypedResultCallback

// Behaviour depends on [kind]; [primary] and [secondary] hold the state used by that kind.
class Dispatcher :
    z2.b_2,
    P.u_2,
    a1.a_2,
    G5.e_2<Any?>,
    StringValueListener,
    SystemInfoListener,
    NotificationsListener,
    ArrayDataListener,
    i3.g_2<Any?, Any?>,
    w_2,
    i3.a_2<Any?, Any?>,
    DualCallback<Any?, Any?> {

    /**
     * Kinds set by the typed constructors: 3 context, 4 pager insets, 6 polynomial, 11 colour
     * stops, 18 counters, 20 logger, 21 matrix, 22 messenger, 24 weak target. Other kinds come
     * from the generic constructors, and every cast below assumes the matching kind.
     */
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null

    constructor(kind: Int) : super() {
        this.kind = kind
    }

    constructor(kind: Int, a: Any?, b: Any?) : this(kind) {
        primary = a
        secondary = b
    }

    /**
     * The argument order is reversed compared with the three-argument constructor: obj goes to
     * secondary and a goes to primary.
     */
    constructor(obj: Any?, a: Any?, kind: Int, flag: Boolean) : this(kind) {
        secondary = obj
        primary = a
    }

    constructor(context: Context?, logContext: l1_2?) : this(20) {
        val logger = B4.e_2(0)
        // A failure while setting up the transport is swallowed and recorded in logger.k, so this
        // constructor never throws.
        try {
            x2.q.b(context)
            logger.l = x2.q.a().c(v2.a_2.e).a("PLAY_BILLING_LIBRARY", u2.c_2("proto"), Z3.e_2(6))
        } catch (e: Throwable) {
            logger.k = true
        }
        secondary = logger
        primary = logContext
    }

    @Throws(RemoteException::class)
    constructor(iBinder: IBinder) : this(22) {
        val descriptor = iBinder.interfaceDescriptor
        // Exactly one of primary and secondary ends up non-null, depending on which of the two
        // descriptors the binder reports. Any other descriptor throws RemoteException.
        if (Objects.equals(descriptor, "android.os.IMessenger")) {
            primary = Messenger(iBinder)
            secondary = null
        } else {
            if (!Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                "Invalid interface descriptor: " + descriptor.toString()
                throw RemoteException()
            }
            secondary = J2.g_2(iBinder)
            primary = null
        }
    }

    constructor() : this(18) {
        // Both counters start at 0.
        primary = AtomicInteger()
        secondary = AtomicInteger()
    }

    constructor(context: Context) : this(3, context, null)

    @Throws(x4.i::class)
    constructor(matrix: D4.b_2) : this(21) {
        primary = matrix
        secondary = E4.a_2(matrix)
    }

    /**
     * Coefficients are ordered from the highest degree down to the constant term. An empty array
     * throws.
     */
    constructor(field: F4.a_2, coefficients: IntArray) : this(6) {
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        primary = field
        val length = coefficients.size
        var firstNonZero = 1
        // Leading zeros are stripped so that degree() and isZero() can trust index 0. For example,
        // [0,0,3,1] becomes [3,1], which has degree 1, and [0,0,0] becomes [0]. A single-element
        // array is kept as given.
        if (length > 1 && coefficients[0] == 0) {
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                secondary = intArrayOf(0)
            } else {
                val trimmed = IntArray(length - firstNonZero)
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.size)
                secondary = trimmed
            }
        } else {
            secondary = coefficients
        }
    }

    /**
     * Colors and positions are parallel lists. Positions must have at least as many entries as
     * colors. Elements that are not Int or Float throw ClassCastException.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) : this(11) {
        val size = colors.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        for (index in 0 until size) {
            (primary as IntArray)[index] = colors[index] as Int
            (secondary as FloatArray)[index] = positions[index] as Float
        }
    }

    constructor(first: Int, second: Int) : this(11) {
        primary = intArrayOf(first, second)
        // Two stops are placed at the ends, and the three-stop form below adds a middle stop at
        // 0.5.
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    constructor(first: Int, second: Int, third: Int) : this(11) {
        primary = intArrayOf(first, second, third)
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(target: L0.a_2) : this(24) {
        // The weak reference keeps this object from holding the target alive.
        primary = WeakReference(target)
    }

    constructor(pager: ViewPager) : this(4) {
        secondary = pager
        // This Rect is allocated once and reused by every insets pass.
        primary = Rect()
    }

    override fun toString(): String {
        if (this.kind != 6) {
            return super.toString()
        }
        if (isZero()) {
            return "0"
        }
        // Terms are printed from the highest degree down. A coefficient of 1 is omitted except on
        // the constant term, so [1,1,0] prints as "x^2 + x".
        val stringBuilder = StringBuilder(degree() * 8)
        var degree = degree()
        while (degree >= 0) {
            var coefficientAt = coefficientAt(degree)
            if (coefficientAt != 0) {
                // Only the leading term gets a bare "-". Later negative terms get " - " with
                // spaces.
                if (coefficientAt < 0) {
                    if (degree == degree()) {
                        stringBuilder.append("-")
                    } else {
                        stringBuilder.append(" - ")
                    }
                    coefficientAt = -coefficientAt
                } else if (stringBuilder.length > 0) {
                    stringBuilder.append(" + ")
                }
                if (degree == 0 || coefficientAt != 1) {
                    val field = this.primary as F4.a_2
                    if (coefficientAt == 0) {
                        throw IllegalArgumentException()
                    }
                    // Each coefficient is printed as a power of 'a' through the field's b table. 0
                    // prints as '1' and 1 prints as 'a'.
                    val log = field.b[coefficientAt]
                    if (log == 0) {
                        stringBuilder.append('1')
                    } else if (log == 1) {
                        stringBuilder.append('a')
                    } else {
                        stringBuilder.append("a^")
                        stringBuilder.append(log)
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        stringBuilder.append('x')
                    } else {
                        stringBuilder.append("x^")
                        stringBuilder.append(degree)
                    }
                }
            }
            degree--
        }
        return stringBuilder.toString()
    }

    fun degree(): Int {
        return (secondary as IntArray).size - 1
    }

    fun isZero(): Boolean {
        // This relies on the constructor's stripping of leading zeros: index 0 can only be zero
        // when the polynomial is [0].
        return (secondary as IntArray)[0] == 0
    }

    fun coefficientAt(degree: Int): Int {
        val coefficients = secondary as IntArray
        // Degree counts from the end of the array. For [3,1], coefficientAt(0) is 1 and
        // coefficientAt(1) is 3.
        return coefficients[coefficients.size - 1 - degree]
    }

    fun scale(factor: Int): Dispatcher {
        val coefficients = secondary as IntArray
        val field = primary as F4.a_2
        // A factor of 0 or 1 returns early without building a new array.
        if (factor == 0) {
            return field.c
        }
        if (factor == 1) {
            return this
        }
        val size = coefficients.size
        val product = IntArray(size)
        for (index in 0 until size) {
            product[index] = field.b(coefficients[index], factor)
        }
        return Dispatcher(field, product)
    }

    /**
     * Addition is coefficient-wise XOR, aligned at the constant term. The extra high-order terms
     * of the longer array are copied unchanged. For example, [1,2,3] + [5,6] gives [1, 2 xor 5, 3
     * xor 6] = [1,7,5]. If the leading terms cancel, the constructor strips the resulting zeros.
     */
    fun addPolynomial(other: Dispatcher): Dispatcher {
        val field = primary as F4.a_2
        if (field != other.primary as F4.a_2) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (isZero()) {
            return other
        }
        if (other.isZero()) {
            return this
        }
        var larger = secondary as IntArray
        var smaller = other.secondary as IntArray
        // On equal sizes the swap is harmless, because every position goes through XOR.
        if (larger.size <= smaller.size) {
            val temp = larger
            larger = smaller
            smaller = temp
        }
        val sum = IntArray(larger.size)
        val lengthDiff = larger.size - smaller.size
        System.arraycopy(larger, 0, sum, 0, lengthDiff)
        for (index in lengthDiff until larger.size) {
            sum[index] = smaller[index - lengthDiff] xor larger[index]
        }
        return Dispatcher(field, sum)
    }

    fun evaluateAt(a: Int): Int {
        val coefficients = secondary as IntArray
        // At 0 only the constant term survives.
        if (a == 0) {
            return coefficientAt(0)
        }
        // At 1 every power is 1, so the value is the XOR of all coefficients.
        if (a == 1) {
            var result = 0
            for (coefficient in coefficients) {
                result = result xor coefficient
            }
            return result
        }
        // Horner's scheme: each step multiplies the running value by a through the field and XORs
        // in the next coefficient.
        var result = coefficients[0]
        for (index in 1 until coefficients.size) {
            result = (primary as F4.a_2).b(a, result) xor coefficients[index]
        }
        return result
    }

    fun createMarkerFile() {
        val markerName = primary as String
        try {
            val fileStore = secondary as N3.c_2
            // createNewFile returns false without error if the marker already exists. Only an
            // IOException is caught and logged.
            File(fileStore.n as File, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + markerName, e)
        }
    }

    /**
     * A point is accepted only when its coordinates stay within the matrix's k-1 and l-1 limits.
     */
    fun isInsideGrid(point: x4.o_2): Boolean {
        val x = point.a
        if (x >= 0.0f) {
            val matrix = primary as D4.b_2
            if (x <= matrix.k - 1) {
                val y = point.b
                if (y > 0.0f && y <= matrix.l - 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * This counts colour changes along a Bresenham line between the two points. The target y is
     * clamped to the last row first.
     */
    fun countLineTransitions(from: x4.o_2, to: x4.o_2): Int {
        var fromX = from.a.toInt()
        var fromY = from.b.toInt()
        var toX = to.a.toInt()
        val matrix = primary as D4.b_2
        val height = matrix.l
        var xStep = 1
        var toY = Math.min(height - 1, to.b.toInt())
        // For steep lines the axes are swapped, so the loop always steps along the longer axis and
        // samples one pixel per step.
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        var transitions = 0
        if (steep) {
            var temp = fromX
            fromX = fromY
            fromY = temp
            temp = toX
            toX = toY
            toY = temp
        }
        val dx = Math.abs(toX - fromX)
        val dy = Math.abs(toY - fromY)
        var error = -dx / 2
        val yStep = if (fromY < toY) 1 else -1
        if (fromX >= toX) {
            xStep = -1
        }
        // The starting colour is sampled before the loop, so the first step compares the start
        // pixel with itself and counts nothing.
        var inBlack = matrix.b(if (steep) fromY else fromX, if (steep) fromX else fromY)
        while (fromX != toX) {
            val isBlack = matrix.b(if (steep) fromY else fromX, if (steep) fromX else fromY)
            if (isBlack != inBlack) {
                transitions++
                inBlack = isBlack
            }
            error += dy
            if (error > 0) {
                // The walk ends early once y has reached its target and would step past it.
                if (fromY == toY) {
                    return transitions
                }
                fromY += yStep
                error -= dx
            }
            fromX += xStep
        }
        return transitions
    }

    companion object {
        @JvmStatic
        fun offsetPointAway(point: x4.o_2, x: Float, y: Float): x4.o_2 {
            val pointX = point.a
            val pointY = point.b
            val newX = if (pointX < x) pointX - 1.0f else pointX + 1.0f
            val newY = if (pointY < y) pointY - 1.0f else pointY + 1.0f
            return x4.o_2(newX, newY)
        }

        @JvmStatic
        fun interpolatePoint(from: x4.o_2, to: x4.o_2, divisions: Int): x4.o_2 {
            // Returns the first of divisions+1 equal steps from from towards to. For example, from
            // (0,0) to (10,0) with divisions 4 gives (2,0).
            val steps = (divisions + 1).toFloat()
            return x4.o_2(from.a + (to.a - from.a) / steps, from.b + (to.b - from.b) / steps)
        }
    }

    override fun g(value: Any?): i3.n_2<Any?> {
        val send = value as Boolean
        val controller = secondary as H3.o_2
        // When sending is declined, pending report files and the three session directories are
        // deleted, and the call completes at once with a null result.
        if (!send) {
            val fileStore = controller.g
            for (file in N3.c_2.e((fileStore.n as File).listFiles(H3.o_2.r)) as List<File>) {
                file.delete()
            }
            val sessionStore = (controller.m.b as N3.a_2).b
            N3.a_2.a(N3.c_2.e((sessionStore.p as File).listFiles()))
            N3.a_2.a(N3.c_2.e((sessionStore.q as File).listFiles()))
            N3.a_2.a(N3.c_2.e((sessionStore.r as File).listFiles()))
            controller.q.c(null)
            return J1_2.i(null)
        }
        val dataCollection = controller.b
        if (!send) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        dataCollection.g.c(null)
        return (primary as i3.n_2<Any?>).j(controller.e.a, j4.c_2(this, 13))
    }

    override fun get(): Any? {
        val firstDependency = N2.j_2(3)
        val secondDependency = Z3.e_2(2)
        val storage = (primary as g5.a_2).get()
        val storageProvider = secondary as g5.a_2
        return E2.i(firstDependency, secondDependency, E2.a_2.f, storage as E2.k_2, storageProvider)
    }

    override suspend fun k(collector: G5.f_2<Any?>) {
        when (kind) {
            // The block's collector is released in finally, even if the block throws, before the
            // secondary flow is collected.
            7 -> {
                val safeCollector = H5.h_2(collector, coroutineContext)
                try {
                    (primary as Z.n_2).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                (secondary as G5.e_2<Any?>).k(collector)
            }
            8 -> {
                val cause = A_2.c(primary as G5.e_2<Any?>, collector)
                // Only a non-null cause returned from collecting upstream reaches the handler in
                // secondary.
                if (cause != null) {
                    (secondary as W_2).a(collector, cause)
                }
            }
            9 -> {
                val ref = u5.n_2()
                (primary as Dispatcher).k(G5.r_2(ref, collector, secondary as R3.a_2))
            }
            else -> {
                val upstream = primary as Dispatcher
                val owner = G5.p_2(secondary as Z.o_2, collector)
                try {
                    upstream.k(owner)
                } catch (abort: H5.a_2) {
                    if (abort.k !== owner) {
                        throw abort
                    }
                    y_2.d(coroutineContext)
                }
            }
        }
    }

    override fun onError(requestId: String?, message: Message?) {
        when (kind) {
            12 -> IComDataCommunicationAdapter.handleErrorResponse(
                secondary as IComDataCommunicationAdapter,
                requestId,
                primary as TypedResultCallback
            )

            13 -> IComDataCommunicationAdapter.handleErrorResponse(
                secondary as IComDataCommunicationAdapter,
                requestId,
                primary as TypedResultCallback
            )

            // The ongoing-request count is decremented after the error is reported, just as the
            // notifications success path does.
            14 -> {
                val adapter = secondary as IComDataCommunicationAdapter
                IComDataCommunicationAdapter.handleErrorResponse(adapter, requestId, primary as ResultMapperCallback)
                adapter.decrementOngoingRequests()
            }

            else -> IComDataCommunicationAdapter.handleErrorResponse(
                secondary as IComDataCommunicationAdapter,
                requestId,
                primary as TypedResultCallback
            )
        }
    }

    override fun onResult(error: Error?, first: Any?, second: Any?) {
        when (kind) {
            25 -> {
                val startDate = first as Calendar?
                val endDate = second as Calendar?
                val holidayMode = primary as HolidayMode
                // Dates are applied only on success, but the callback always fires and receives
                // the holiday mode either way.
                if (error == null) {
                    holidayMode.setStartDate(startDate)
                    holidayMode.setEndDate(endDate)
                }
                (secondary as L1.c_2).c.onResult(error, holidayMode)
            }

            26 -> {
                val startDate = first as Calendar?
                val endDate = second as Calendar?
                val service = secondary as L1.c_2
                // On success this chains a date-time request. On failure it reports the error with
                // a null result.
                if (error == null) {
                    service.d.getDateTime(service.b, G1.l_2(this, startDate, endDate, 2))
                } else {
                    service.c.onResult(error, null)
                }
            }

            28 -> {
                // The list is stored only when there is no error. countDown always runs, so a
                // waiting caller is released even on failure.
                val list = first as List<Nothing>?
                if (error == null) {
                    (primary as L1.g_2).b = list
                }
                (secondary as AsyncAwait).countDown()
            }

            else -> {
                // Unlike kind 28, the list is stored whether or not an error occurred.
                val list = first as List<Nothing>?
                (primary as L1.j_2).b = list
                (secondary as AsyncAwait).countDown()
            }
        }
    }

    override fun onSuccess(requestId: String?, message: Message?, info: SystemInfo?) {
        (primary as TypedResultCallback).onResult(null, info)
    }

    override fun onSuccess(requestId: String?, message: Message?, notifications: Notifications?) {
        (primary as ResultMapperCallback).onResult(null, notifications)
        (secondary as IComDataCommunicationAdapter).decrementOngoingRequests()
    }

    override fun onSuccess(requestId: String?, message: Message?, values: ArrayData?) {
        (primary as TypedResultCallback).onResult(null, values)
    }

    override fun onSuccess(requestId: String?, message: Message?, value: StringValue) {
        val callback = primary as TypedResultCallback
        try {
            callback.onResult(null, TimeUtils.getDateFromString(value.value))
        } catch (e: ParseException) {
            // A date string that cannot be parsed is reported as a conversion error with status
            // 500 and a null result.
            callback.onResult(ApiError(e.message, ErrorType.CONVERSION_ERROR, 500, requestId), null)
        }
    }

    override fun d(view: View, insets: t0_2): t0_2 {
        val pager = secondary as ViewPager
        val applied = U_2.g(view, insets)
        // When the check on the applied insets passes, they are returned without the per-child
        // pass.
        if (applied.a.m()) {
            return applied
        }
        val rect = primary as Rect
        rect.left = applied.b()
        rect.top = applied.d()
        rect.right = applied.c()
        rect.bottom = applied.a()
        val childCount = pager.childCount
        // Each side takes the smallest inset any child reports. With no children, the pager's own
        // insets are returned.
        for (index in 0 until childCount) {
            val childInsets = U_2.b(pager.getChildAt(index), applied)
            rect.left = Math.min(childInsets.b(), rect.left)
            rect.top = Math.min(childInsets.d(), rect.top)
            rect.right = Math.min(childInsets.c(), rect.right)
            rect.bottom = Math.min(childInsets.a(), rect.bottom)
        }
        return applied.f(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun e(task: i3.n_2<Any?>): Any? {
        val rpc = primary as J2.b_2
        val data = secondary as Bundle
        // A task for which i() is false is returned unchanged. A result bundle carrying
        // "google.messenger" makes the same data be sent again through rpc.
        if (!task.i()) {
            return task
        }
        val result = task.g() as Bundle?
        return if (result != null && result.containsKey("google.messenger")) {
            rpc.a(data).j(J2.h_2.m, J2.d_2.n)
        } else {
            task
        }
    }

    override fun l(source: M3.a_2?, value: Any?) {
        val registered = value as Boolean
        val request = secondary as F1.a_2
        val alarmService: GAlarmService = request.d
        val gateway: Gateway = request.b
        val localStorageService: LocalStorageService = ServiceFactory.getInstance().getLocalStorageService()
        // For a registered gateway whose migration flag is set, the device is registered again and
        // success is reported right away. Every other case goes on to check registration.
        if (registered && localStorageService.getFirebaseMethodMigrated(gateway.getGatewayId())) {
            alarmService.registerDevice(F1.c_2(0, this, localStorageService), gateway)
            request.c.onResult(null, null)
            return
        }
        alarmService.isDeviceRegistered(F1.d_2(this, 1), gateway)
    }

    fun dispatchAnalyticsEvent(id: Int, bundle: Bundle) {
        bundle.toString()
        // Events without a "name" are dropped. Missing params are replaced with an empty bundle.
        val string = bundle.getString("name") ?: return
        var params = bundle.getBundle("params")
        if (params == null) {
            params = Bundle()
        }
        // Events whose "_o" is "clx" go to primary and everything else goes to secondary. A null
        // listener drops the event.
        val listener: F3.b_2? = if ("clx" == params.getString("_o")) {
            primary as C2.e_2?
        } else {
            secondary as j4.c_2?
        }
        listener?.s(string, params)
    }

    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = p_2()
        val attributeCount = parser.attributeCount
        for (index in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(index)
            val attributeValue = parser.getAttributeValue(index)
            // Only the first "id" attribute is handled, and the method returns right after storing
            // the set.
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                // An "@+id/name" value is resolved by resource name. If that gives -1, the text
                // after the first character is parsed as a number.
                var identifier = if (attributeValue.contains("/")) {
                    val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    context.resources.getIdentifier(name, "id", context.packageName)
                } else {
                    -1
                }
                if (identifier == -1) {
                    if (attributeValue.length > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1))
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = parser.eventType
                    var constraint: k_2? = null
                    // Event codes follow XmlPullParser: 0 is the document start, 1 the document
                    // end, 2 a start tag and 3 an end tag.
                    loop@ while (eventType != 1) {
                        when (eventType) {
                            0 -> parser.name
                            // Layout, Motion, PropertySet, Transform and custom tags must come
                            // inside an open Constraint, Guideline, Barrier or ConstraintOverride,
                            // or a RuntimeException is thrown.
                            2 -> when (parser.name) {
                                "Layout" -> (constraint
                                    ?: throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber))
                                    .d.a(context, Xml.asAttributeSet(parser))

                                "Motion" -> (constraint
                                    ?: throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber))
                                    .c.a(context, Xml.asAttributeSet(parser))

                                "ConstraintOverride" -> constraint = p_2.c(context, Xml.asAttributeSet(parser), true)

                                "PropertySet" -> (constraint
                                    ?: throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber))
                                    .b.a(context, Xml.asAttributeSet(parser))

                                "Transform" -> (constraint
                                    ?: throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber))
                                    .e.a(context, Xml.asAttributeSet(parser))

                                "Guideline" -> {
                                    constraint = p_2.c(context, Xml.asAttributeSet(parser), false)
                                    constraint.d.a = true
                                }

                                "Barrier" -> {
                                    constraint = p_2.c(context, Xml.asAttributeSet(parser), false)
                                    constraint.d.h0 = 1
                                }

                                "Constraint" -> constraint = p_2.c(context, Xml.asAttributeSet(parser), false)

                                "CustomMethod", "CustomAttribute" -> {
                                    val current = constraint
                                        ?: throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    b_2.a(context, parser, current.f)
                                }
                            }
                            3 -> when (parser.name.lowercase(Locale.ROOT)) {
                                "guideline", "constraint", "constraintoverride" -> {
                                    // Closing a constraint element stores it under its a and
                                    // clears it, so the next element starts fresh.
                                    constraintSet.c.put(constraint!!.a, constraint)
                                    constraint = null
                                }

                                "constraintset" -> break@loop
                            }
                        }
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    // Parse errors are only logged. The partly filled set is still stored under
                    // the identifier.
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                } catch (e: IOException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                }
                (secondary as SparseArray<p_2>).put(identifier, constraintSet)
                return
            }
        }
    }

    fun logEventWithCode(event: c1_2?, code: Int, value: Long) {
        // The code is written into primary, so it carries over to later events. The value goes
        // only into this event's context. Every logging method catches Throwable and never throws
        // to the caller.
        try {
            val builder: s0_2 = (primary as l1_2).g() as k1_2
            builder.c()
            l1_2.p(builder.l as l1_2, code)
            var logContext = builder.a() as l1_2
            primary = logContext
            if (value != 0L) {
                val valueBuilder: s0_2 = logContext.g() as k1_2
                valueBuilder.c()
                l1_2.r(valueBuilder.l as l1_2, value)
                logContext = valueBuilder.a() as l1_2
            }
            logEvent(event, logContext)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.u_2.a
        }
    }

    fun logEventWithFlag(event: c1_2?, value: Long, flag: Boolean) {
        try {
            val eventBuilder: s0_2 = event!!.g() as b1_2
            val detailsBuilder: s0_2 = event.o().g() as p1_2
            detailsBuilder.c()
            r1_2.n(detailsBuilder.l as r1_2, flag)
            eventBuilder.c()
            c1_2.r(eventBuilder.l as c1_2, detailsBuilder.a() as r1_2)
            val updatedEvent = eventBuilder.a() as c1_2
            val logContext: l1_2?
            if (value == 0L) {
                logContext = primary as l1_2?
            } else {
                val valueBuilder: s0_2 = (primary as l1_2).g() as k1_2
                valueBuilder.c()
                l1_2.r(valueBuilder.l as l1_2, value)
                logContext = valueBuilder.a() as l1_2
            }
            logEvent(updatedEvent, logContext)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.u_2.a
        }
    }

    fun logEventWithCodeAndFlag(event: c1_2?, code: Int, value: Long, flag: Boolean) {
        try {
            val builder: s0_2 = (primary as l1_2).g() as k1_2
            builder.c()
            l1_2.p(builder.l as l1_2, code)
            // As in logEventWithCode, the code persists in primary. The flag and the value apply
            // only to this event.
            primary = builder.a() as l1_2
            val eventBuilder: s0_2 = event!!.g() as b1_2
            val detailsBuilder: s0_2 = event.o().g() as p1_2
            detailsBuilder.c()
            r1_2.n(detailsBuilder.l as r1_2, flag)
            eventBuilder.c()
            c1_2.r(eventBuilder.l as c1_2, detailsBuilder.a() as r1_2)
            val updatedEvent = eventBuilder.a() as c1_2
            val logContext: l1_2?
            if (value == 0L) {
                logContext = primary as l1_2?
            } else {
                val valueBuilder: s0_2 = (primary as l1_2).g() as k1_2
                valueBuilder.c()
                l1_2.r(valueBuilder.l as l1_2, value)
                logContext = valueBuilder.a() as l1_2
            }
            logEvent(updatedEvent, logContext)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.u_2.a
        }
    }

    fun logExtra(extra: w1_2?) {
        try {
            val logger = secondary as B4.e_2
            val entry: s1_2 = t1_2.t()
            entry.d(primary as l1_2?)
            entry.c()
            t1_2.r(entry.l as t1_2, extra)
            logger.i(entry.a() as t1_2)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.u_2.a
        }
    }

    fun logEvent(event: c1_2?, logContext: l1_2?) {
        // A null event or result is ignored without logging anything.
        if (event == null) {
            return
        }
        try {
            val entry: s1_2 = t1_2.t()
            entry.d(logContext)
            entry.c()
            t1_2.n(entry.l as t1_2, event)
            val message = entry.a() as t1_2
            (secondary as B4.e_2).i(message)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.u_2.a
        }
    }

    fun logResult(result: e1_2?, logContext: l1_2?) {
        if (result == null) {
            return
        }
        try {
            val entry: s1_2 = t1_2.t()
            entry.d(logContext)
            entry.c()
            t1_2.o(entry.l as t1_2, result)
            (secondary as B4.e_2).i(entry.a() as t1_2)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.u_2.a
        }
    }
}
