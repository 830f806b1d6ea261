/*
 * Collects unrelated static helpers, next to an instance whose kind selects what get() returns.
 * The helpers cover argument checks, distance, rounding, string interleaving, an HTTP method rule,
 * a run-length penalty over a byte grid and coroutine continuation wiring. The instance also
 * answers getTime() from the elapsed-realtime clock, answers create() with a new
 * ConcurrentSkipListMap and can log a connect error. The helpers share no state.
 * invokeTagCallbacks relies on buildSequence to turn a view traversal into an iterator, and
 * resolveCached stores its result on the continuation it is given.
 */
package app.util.helpers;

import functions.Uploader;

import app.chat.AllViewsSequence;
import app.matrix.ByteGrid;
import app.sequences.SequenceBuilderIterator;
import app.util.Checks;

import text.StringFormat;

import continuations.InterceptableSuspend;
import continuations.InterceptedContinuation;

import time.Clock;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import tags.TagCallback;
import tags.TagHolder;

import com.google.android.gms.internal.measurement.E5_2;
import com.google.android.gms.internal.measurement.H5_2;
import com.google.android.gms.internal.measurement.J4_2;
import com.google.android.gms.internal.measurement.K4_2;
import com.google.android.gms.internal.measurement.Q4_2;
import com.google.android.gms.internal.measurement.Z4_2;
import com.google.android.gms.internal.measurement.Z5_2;
import com.google.android.gms.internal.measurement.a5_2;
import com.google.android.gms.internal.measurement.c6_2;
import com.google.android.gms.internal.measurement.d6_2;
import com.google.android.gms.internal.measurement.i6_2;
import com.google.android.gms.internal.measurement.j6_2;

import scheduling.SchedulerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import services.ServiceProvider;

import providers.Provider;
import providers.Providers;

import collections.ListFactory;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import coroutines.CoroutineContextElement;
import kotlin.coroutines.EmptyCoroutineContext;

public class MultiTypeProvider
        implements Clock, SchedulerConfig,
        ServiceProvider, Provider {
    
    /**
     * Fixed at construction; get() names kinds 12 through 24 and sends every other value to the
     * default branch.
     */
    public final int kind;
    
    public MultiTypeProvider(int kind) {
        this.kind = kind;
    }
    
    /**
     * Scores runs of equal bytes along rows when horizontal is true, otherwise along columns. Each
     * run of 5 or more adds 3 plus its length beyond 5, so a run of 7 adds 5 and a run of 4 adds
     * nothing. A run never crosses into the next line, because the counters reset for each outer
     * index.
     */
    public static int computeRunPenalty(ByteGrid byteGrid, boolean horizontal) {
        int width = byteGrid.width;
        int height = byteGrid.height;
        int outerLimit = horizontal ? height : width;
        int innerLimit = horizontal ? width : height;
        int penalty = 0;
        for (int outer = 0; outer < outerLimit; outer++) {
            // Because runLength starts at 0, a first cell equal to -1 still yields a run of 1, the
            // same as any other first value.
            int previous = -1;
            int runLength = 0;
            int inner = 0;
            while (inner < innerLimit) {
                // grid is indexed [row][column]: horizontal reads grid[outer][inner], vertical
                // reads grid[inner][outer].
                byte b = ((byte[][]) byteGrid.grid)[horizontal ? outer : inner][!horizontal ? outer : inner];
                if (b == previous) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        penalty += (runLength - 5) + 3;
                    }
                    runLength = 1;
                    previous = b;
                }
                inner++;
            }
            // A run that reaches the end of the line is scored here, since no differing cell
            // follows to close it.
            if (runLength >= 5) {
                penalty += (runLength - 5) + 3;
            }
        }
        return penalty;
    }
    
    /**
     * Visits every view that AllViewsSequence yields from the given view, makes sure each has a
     * TagHolder under a fixed tag key, and runs that holder's listeners.
     */
    public static final void invokeTagCallbacks(View view) {
        Checks.checkNotNullParameter(view, "<this>");
        SequenceBuilderIterator sequenceBuilderIterator = new SequenceBuilderIterator();
        sequenceBuilderIterator.continuation = buildSequence(
                new AllViewsSequence(view, null), sequenceBuilderIterator,
                sequenceBuilderIterator);
        while (sequenceBuilderIterator.hasNext()) {
            View child = (View) sequenceBuilderIterator.next();
            TagHolder tagHolder = (TagHolder) child.getTag(2131297546);
            if (tagHolder == null) {
                // A view without a holder gets an empty one stored on it, so every visited view
                // ends with a holder attached.
                tagHolder = new TagHolder();
                child.setTag(2131297546, tagHolder);
            }
            ArrayList listeners = tagHolder.listeners;
            // Callbacks run in reverse order of registration
            for (int i = ListFactory.lastIndex(listeners);
                 -1 < i; i--) {
                ((TagCallback) listeners.get(i)).invoke();
            }
        }
    }
    
    /**
     * Checks only the first count entries; a count of 0 checks nothing, and a count beyond the
     * array length throws ArrayIndexOutOfBoundsException.
     */
    public static void checkNotNullElements(Object[] elements, int count) {
        
        int index = 0;
        while (index < count) {
            if (elements[index] == null) {
                // The message is built from the failing index, so it reports the position of the
                // first null.
                throw new NullPointerException(StringFormat.append(index, "at index "));
            }
            index++;
        }
    }
    
    /**
     * Wraps uploader as a continuation that runs it with continuation as receiver and reports to
     * result. An InterceptableSuspend builds itself; otherwise the wrapper type depends on
     * result's context.
     */
    public static Continuation buildSequence(
            Uploader uploader, Continuation
                    continuation, Continuation result) {
        Checks.checkNotNullParameter(uploader, "<this>");
        Continuation
                result2;
        Continuation continuation2;
        if (uploader
                instanceof InterceptableSuspend) {
            result2 = ((InterceptableSuspend) uploader).create(continuation,
                    result);
        } else {
            CoroutineContext context = result.getContext();
            // Identity comparison with the singleton: any other context object takes the
            // SuspendFunctionContinuation path.
            if (context == EmptyCoroutineContext.INSTANCE) {
                continuation2 = new SuspendLambdaContinuation(
                        uploader, result, continuation);
                result2 = continuation2;
            } else {
                continuation2 = new SuspendFunctionContinuation(
                        result, context, uploader, continuation);
                result2 = continuation2;
            }
        }
        return result2;
    }
    
    /**
     * Euclidean distance computed in double and then narrowed to float; e.g. (0,0) to (3,4) gives
     * 5.0.
     */
    public static float distanceF(float x1,
                                  float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt((dy * dy) +
                (dx * dx));
    }
    
    public static float distanceI(int x1,
                                  int y1, int x2, int y2) {
        // The differences are widened to double before squaring, so their squares do not overflow
        // int.
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt((dy * dy) +
                (dx * dx));
    }
    
    /**
     * Returns the intercepted form of an InterceptedContinuation, computing it once and caching it
     * in the intercepted field; any other continuation is returned unchanged.
     */
    public static Continuation resolveCached(Continuation result) {
        Checks.checkNotNullParameter(result, "<this>");
        InterceptedContinuation interceptedContinuation =
                result instanceof InterceptedContinuation ? (InterceptedContinuation) result : null;
        if (interceptedContinuation != null) {
            result = interceptedContinuation.intercepted;
            if (result == null) {
                CoroutineContextElement element =
                        interceptedContinuation.getContext().get(CoroutineContextElement.Key.INSTANCE);
                // With no interceptor element in the context, the continuation itself is cached,
                // so the lookup is not repeated.
                result = element != null ? element.interceptContinuation(interceptedContinuation) : interceptedContinuation;
                interceptedContinuation.intercepted = result;
            }
        }
        return result;
    }
    
    /**
     * Alternates characters, starting from first; first must be as long as second or exactly one
     * longer, e.g. ("ace", "bd") gives "abcde" while ("ab", "abc") throws.
     */
    public static String interleave(String first, String second) {
        if (first.length() - second.length() < 0 || first.length() - second.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        } else {
            StringBuilder sb = new StringBuilder(first.length() + second.length());
            for (int i = 0; i < first.length(); i++) {
                sb.append(first.charAt(i));
                // When first is one longer, second has no character at the last index, so only
                // first's character is appended there.
                if (second.length() > i) {
                    sb.append(second.charAt(i));
                }
            }
            return sb.toString();
        }
    }
    
    /**
     * Rejects negative values with a message built from name, e.g. name count with value -1 gives
     * "count may not be negative"; zero passes.
     */
    public static void requireNonNegative(int value,
                                          String name) {
        if (value < 0) {
            throw new IllegalArgumentException(
                    name.concat(" may not be negative"));
        }
    }
    
    public static void requireNonNull(Object
                                              value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(
                    name.concat(" may not be null"));
        }
    }
    
    /**
     * Case-sensitive: only the exact strings GET and HEAD return false, so "get" returns true.
     */
    public static final boolean allowsRequestBody(String method) {
        Checks.checkNotNullParameter(method, "method");
        return !method.equals("GET") && !method.equals("HEAD");
    }
    
    /**
     * Rounds half away from zero by adding ±0.5 and then truncating: 2.5 gives 3, -2.5 gives -3,
     * -2.4 gives -2. Values beyond int range end at Integer.MIN_VALUE or MAX_VALUE, as the
     * float-to-int cast does.
     */
    public static int round(float
                                    value) {
        return (int) (value + (value < 0.0f ?
                -0.5f : 0.5f));
    }
    
    /**
     * Adds in int arithmetic, so totals past Integer.MAX_VALUE wrap around; an empty array gives
     * 0.
     */
    public static int sum(int[] values) {
        int sum = 0;
        for (int value : values) {
            sum += value;
        }
        return sum;
    }
    
    @Override
    public Object get() {
        // Reading Providers.all makes sure that class is initialized first
        switch (this.kind) {
            case 12: {
                List providers = Providers.all;
                return ((j6_2) i6_2.p.o.o).a();
            }
            case 13: {
                List providers = Providers.all;
                return Z5_2.p.get().f();
            }
            case 14: {
                List providers = Providers.all;
                return H5_2.p.get().i();
            }
            case 15: {
                List providers = Providers.all;
                return ((d6_2) c6_2.p.o.o).a();
            }
            case 16:
                // The only branch that returns without first reading Providers.all.
                return ((K4_2) J4_2.p.o.o).b();
            case 17: {
                List providers = Providers.all;
                return Q4_2.p.get().H();
            }
            case 18: {
                List providers = Providers.all;
                return Q4_2.p.get().x();
            }
            case 19: {
                List providers = Providers.all;
                return Q4_2.p.get().a0();
            }
            case 20: {
                List providers = Providers.all;
                return Q4_2.p.get().W();
            }
            case 21: {
                List providers = Providers.all;
                // Kinds 21 and 22 and the default narrow their result to int before it is boxed;
                // the other kinds return the value as produced.
                return (int) Q4_2.p.get().F();
            }
            case 22: {
                List providers = Providers.all;
                return (int) E5_2.p.get().c();
            }
            case 23: {
                List providers = Providers.all;
                return ((a5_2) Z4_2.p.o.o).b();
            }
            case 24: {
                List providers = Providers.all;
                return Q4_2.p.get().X();
            }
            default: {
                List providers = Providers.all;
                return (int) Q4_2.p.get().f0();
            }
        }
    }
    
    @Override
    public long getTime() {
        // Milliseconds since boot, including deep sleep, so changes to the wall clock do not
        // affect it.
        return SystemClock.elapsedRealtime();
    }
    
    @Override
    public Object create() {
        return new ConcurrentSkipListMap();
    }
    
    public void logConnectError() {
        // Logs at error level under the tag socket; nothing else is done with the failure.
        Log.e("socket", "onConnectError");
    }
}
