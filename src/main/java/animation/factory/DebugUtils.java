/*
 * Unrelated helpers share this class: formatting a message with an indented stack trace, appending
 * a class name and identity hash, checking whether an iterable is ordered by a given comparator,
 * and scaling a float by a mode. The shared INSTANCE also serves the two interfaces, reading all
 * values from a settings object and creating empty TreeSets.
 */
package animation.factory;

import android.text.TextUtils;
import android.util.Log;

import com.google.common.collect.Ordering;

import java.net.UnknownHostException;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;

import factories.ObjectFactory;
import settings.Settings2;
import v7.StringSizes;

public final class DebugUtils implements ValueSupplier, ObjectFactory {
    public static final DebugUtils INSTANCE = new DebugUtils();

    /**
     * Walks the cause chain. If any cause is an UnknownHostException, a short no-network note
     * replaces the trace; otherwise the full trace is used, with tabs turned into four spaces.
     * Each trace line is indented two spaces under the message, so "msg" with trace "a\nb" becomes
     * "msg\n  a\n  b\n". With no throwable the message comes back unchanged, null included.
     */
    public static String formatMessageWithStack(String message, Throwable throwable) {
        String details = null;
        if (throwable != null) {
            Throwable cause = throwable;
            while (cause != null && !(cause instanceof UnknownHostException)) {
                cause = cause.getCause();
            }
            if (cause != null) {
                details = "UnknownHostException (no network)";
            } else {
                String stackTrace = Log.getStackTraceString(throwable).trim();
                details = stackTrace.replace("\t", "    ");
            }
        }
        String result = message;
        if (!TextUtils.isEmpty(details)) {
            String prefix = String.valueOf(result);
            String indented = details.replace("\n", "\n  ");
            int capacity = StringSizes.lengthPlus(indented, prefix.length() + 4);
            result = new StringBuilder(capacity).append(prefix).append("\n  ").append(indented).append('\n').toString();
        }
        return result;
    }

    /**
     * Appends "null" for a null object. Otherwise it appends the simple class name, or for a class
     * with an empty simple name the part of the full name after the last dot, then '{' and the
     * identity hash in hex; no closing brace is added.
     */
    public static void appendObjectId(Object object, StringBuilder stringBuilder) {
        if (object == null) {
            stringBuilder.append("null");
        } else {
            String simpleName = object.getClass().getSimpleName();
            if (simpleName.length() <= 0) {
                simpleName = object.getClass().getName();
                int lastDot = simpleName.lastIndexOf(46);
                if (lastDot > 0) {
                    simpleName = simpleName.substring(lastDot + 1);
                }
            }
            stringBuilder.append(simpleName);
            stringBuilder.append('{');
            int identity = System.identityHashCode(object);
            stringBuilder.append(Integer.toHexString(identity));
        }
    }

    /**
     * Returns true only for a SortedSet whose comparator (natural ordering when it is null) equals
     * the given one, or for a y_2 whose comparator equals it. Any other iterable gives false even
     * if its elements happen to be sorted.
     */
    public static boolean isSameOrdering(Comparator comparator, Iterable iterable) {
        boolean same;
        Objects.requireNonNull(comparator);
        Objects.requireNonNull(iterable);
        if (iterable instanceof SortedSet) {
            Comparator comparator2 = ((SortedSet) iterable).comparator();
            if (comparator2 == null) {
                comparator2 = Ordering.natural();
            }
            same = comparator.equals(comparator2);
        } else {
            same = iterable instanceof com.google.common.collect.y_2 ? comparator.equals(((com.google.common.collect.y_2) iterable).comparator()) : false;
        }
        return same;
    }

    @Override
    public Object get() {
        List flags = ConfigConstants.FLAGS;
        return ((Settings2) com.google.android.gms.internal.measurement.s0_2.b.zza()).readAll();
    }

    /**
     * An input of -3.4028235E38f is returned unchanged, and any mode other than 0, 1 or 2 also
     * returns that value. Mode 2 keeps the value, mode 1 multiplies it by first and mode 0 by
     * second; for example, mode 1 with 2.5 and first 4 gives 10.0.
     */
    public static float scaleByMode(int mode, float value, int first, int second) {
        if (value == -3.4028235E38f) {
            return -3.4028235E38f;
        }
        float scaled = -3.4028235E38f;
        switch (mode) {
            default: {
                break;
            }
            case 2: {
                scaled = value;
                break;
            }
            case 1: {
                scaled = value * (float) first;
                break;
            }
            case 0: {
                scaled = value * (float) second;
            }
        }
        return scaled;
    }

    @Override
    public Object create() {
        return new TreeSet();
    }
}
