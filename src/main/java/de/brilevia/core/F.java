/*
 * Gathers small static helpers used across the app: functional interfaces with null-safe callers,
 * a result holder for asynchronous loads, and null-tolerant conversions, lookups and loops over
 * strings, collections, maps and bundles. Most helpers turn a null container or view into a no-op,
 * an empty result or a default instead of throwing. The bundle helpers come in get and put pairs:
 * put removes the key for null, so the matching get then returns the caller's default.
 */
package de.brilevia.core;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The app's static toolbox: functional types, null-safe helpers for values, collections, bundles
 * and views.
 */
public final class F
{
    /**
     * Action types take one to three inputs and return nothing; the Function types of the same
     * arity return a value.
     */
    public interface Action<T> { void perform(T data); }

    public interface Action2<A, B> { void perform(A a, B b); }

    public interface Action3<A, B, C> { void perform(A a, B b, C c); }

    public interface Function<I, O> { O perform(I data); }

    public interface Function2<A, B, O> { O perform(A a, B b); }

    public interface Function3<A, B, C, O> { O perform(A a, B b, C c); }

    /** Null-safe calls of actions. */
    public static class Actions
    {
        /**
         * A null action is skipped, so optional callbacks need no check at the call site.
         */
        public static <T> void perform(Action<T> action, T data)
        {
            if (action != null)
                action.perform(data);
        }

        public static <A, B> void perform(Action2<A, B> action, A a, B b)
        {
            if (action != null)
                action.perform(a, b);
        }

        public static <A, B, C> void perform(Action3<A, B, C> action, A a, B b, C c)
        {
            if (action != null)
                action.perform(a, b, c);
        }
    }

    /** The outcome of an asynchronous load: its data or its exception, and the input it ran on. */
    public static class AsyncResult<T>
    {
        /**
         * Each constructor sets only Data or only Exception; Input stays null until the caller
         * fills it.
         */
        public T Data;
        public Exception Exception;
        public Object Input;

        public AsyncResult(T data)
        {
            Data = data;
        }

        public AsyncResult(Exception exception)
        {
            Exception = exception;
        }
    }

    /** A Runnable that carries one parameter to its run. */
    public static abstract class RunnableParam<T> implements Runnable
    {
        private final T param;

        public RunnableParam(T param)
        {
            this.param = param;
        }

        @Override
        public void run()
        {
            // Hands the parameter fixed at construction to the typed run.
            run(param);
        }

        protected abstract void run(T param);
    }

    /** A decimal value as an integer with the given number of implied decimal places. */
    public static class DoubleAsInteger
    {
        public long value;
        public int decimalPlaces;

        public DoubleAsInteger(double value, int decimals)
        {
            // Scales by 10^decimals and rounds; for example 3.14159 with 2 decimals gives 314.159
            // and then 314. Halves round up, so -2.5 with 0 decimals gives -2.
            this.value = Math.round(value * Math.pow(10, decimals));
            this.decimalPlaces = decimals;
        }
    }

    public static void setViewVisibility(View view, boolean visible)
    {
        // false maps to GONE, which also removes the view from the layout, not just from sight.
        setViewVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    public static void setViewVisibility(View view, int visibility)
    {
        if (view != null)
            view.setVisibility(visibility);
    }

    public static void setTextOrHide(TextView view, CharSequence text)
    {
        if (view == null)
            return;
        view.setText(text);
        // The text is set before hiding, so a later show reveals the current text; null or ""
        // hides the view.
        setViewVisibility(view, !TextUtils.isEmpty(text));
    }

    public static void setUnderline(TextView view, boolean underline)
    {
        // Only the underline bit is changed and the other paint flags are kept; unlike the helpers
        // around it, this one needs a non-null view.
        if (underline)
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        else
            view.setPaintFlags(view.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    public static void setRotation(View view, float rotation)
    {
        if (view != null)
            view.setRotation(rotation);
    }

    public static int convertDpToPixel(Context context, int dp)
    {
        // Multiplies by the screen density and rounds; for example 16 dp at density 2.625 is 42
        // px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static <T> T defaultIfNull(T value, T defaultValue)
    {
        return value != null ? value : defaultValue;
    }

    public static String defaultIfNullOrEmpty(String value, String defaultValue)
    {
        return isNullOrEmpty(value) ? defaultValue : value;
    }

    public static <T> T defaultIfEquals(T value, T equals, T replacement)
    {
        // Compares with F.equals, so null matches null: defaultIfEquals(null, null, "x") returns
        // "x".
        return equals(value, equals) ? replacement : value;
    }

    public static boolean equals(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }

    public static String toString(Object value)
    {
        return value != null ? value.toString() : null;
    }

    public static Integer toInteger(String value)
    {
        try
        {
            // Surrounding spaces are trimmed, so " 42 " gives 42; text that does not parse,
            // including "" and "4.0", gives null instead of throwing.
            return value != null ? Integer.valueOf(value.trim()) : null;
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    public static Double toDouble(String value)
    {
        try
        {
            // Likewise for decimals: " 1.5 " gives 1.5, while "1,5" gives null because
            // Double.valueOf needs a dot.
            return value != null ? Double.valueOf(value.trim()) : null;
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    public static boolean isValidUrl(String url)
    {
        // The whole string must match Patterns.WEB_URL, not just a part of it.
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    public static boolean isNullOrEmpty(String value)
    {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> value)
    {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> value)
    {
        return value == null || value.isEmpty();
    }

    public static int count(Collection<?> value)
    {
        return value != null ? value.size() : 0;
    }

    public static <T> T get(List<T> list, int index)
    {
        // A null list or an index out of range gives null instead of throwing, the same as a
        // stored null element.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static boolean containsKey(Map<?, ?> map, Object key)
    {
        return map != null && map.containsKey(key);
    }

    public static double sum(List<Double> values)
    {
        double sum = 0;
        // A null list sums to 0 and null elements count as 0.
        if (values != null)
            for (Double value : values)
                sum += value != null ? value : 0;
        return sum;
    }

    /** Adds the source items to the destination; the destination is the second argument. */
    public static <T> void addAll(Collection<? extends T> source, Collection<T> destination)
    {
        // Does nothing when either collection is null.
        if (source != null && destination != null)
            destination.addAll(source);
    }

    public static <T> void foreach(Collection<T> items, Action<T> action)
    {
        // Null items do nothing, but the action is called directly and must not be null.
        if (items != null)
            for (T item : items)
                action.perform(item);
    }

    /** Translates each item; null results are left out. A null input gives an empty list. */
    public static <T, R> List<R> translateNotNull(Collection<T> items, Function<T, R> function)
    {
        List<R> result = new ArrayList<>();
        if (items != null)
            for (T item : items)
            {
                R value = function.perform(item);
                if (value != null)
                    result.add(value);
            }
        return result;
    }

    public static <T, C, R> List<R> translateNotNull(Collection<T> items, final C context, final Function2<T, C, R> function)
    {
        // Binds the context into a one-argument function and reuses the null-dropping loop.
        return translateNotNull(items, item -> function.perform(item, context));
    }

    public static <T, C> T findFirst(Collection<T> items, C context, Function2<T, C, Boolean> predicate)
    {
        if (items != null)
            for (T item : items)
                if (Boolean.TRUE.equals(predicate.perform(item, context)))
                    return item;
        return null;
    }

    /** Removes the map entries for which the predicate is true. */
    public static <K, V, C> void remove(Map<K, V> map, C context, Function3<K, V, C, Boolean> predicate)
    {
        if (map == null)
            return;
        // Removal goes through the iterator, because removing through the map while iterating its
        // entries throws ConcurrentModificationException.
        for (Iterator<Map.Entry<K, V>> it = map.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry<K, V> entry = it.next();
            if (Boolean.TRUE.equals(predicate.perform(entry.getKey(), entry.getValue(), context)))
                it.remove();
        }
    }

    public static Boolean getBoolean(Bundle bundle, String key, Boolean defaultValue)
    {
        // A key that is present but holds null returns null, not the default; a value of another
        // type throws ClassCastException.
        return bundle != null && bundle.containsKey(key) ? (Boolean) bundle.get(key) : defaultValue;
    }

    public static void putBoolean(Bundle bundle, String key, Boolean value)
    {
        // Removing the key for null lets a later getBoolean return its default.
        if (value != null)
            bundle.putBoolean(key, value);
        else
            bundle.remove(key);
    }

    public static Integer getInteger(Bundle bundle, String key, Integer defaultValue)
    {
        return bundle != null && bundle.containsKey(key) ? (Integer) bundle.get(key) : defaultValue;
    }

    public static void putInteger(Bundle bundle, String key, Integer value)
    {
        // Same scheme as putBoolean: null removes the key.
        if (value != null)
            bundle.putInt(key, value);
        else
            bundle.remove(key);
    }

    public static Double getDouble(Bundle bundle, String key, Double defaultValue)
    {
        return bundle != null && bundle.containsKey(key) ? (Double) bundle.get(key) : defaultValue;
    }

    public static void putDouble(Bundle bundle, String key, Double value)
    {
        // Same scheme as putBoolean: null removes the key.
        if (value != null)
            bundle.putDouble(key, value);
        else
            bundle.remove(key);
    }
}
