/*
 * Static helpers shared by the app's Android screens and data code: view measurement and layout
 * callbacks, margins and visibility, keyboard hiding, dialogs and toasts, parcel round-trips,
 * string joining and number parsing, and generic collection transforms driven by the small
 * callback interfaces declared first. The class keeps no state of its own; any state lives on the
 * views it touches, as layout params, view tags (the ViewHolder caches) or registered
 * global-layout listeners. Several measurement helpers register a listener and then call
 * requestLayout, so the listener fires on the next layout pass and removes itself once its
 * condition holds. The collection helpers keep input order through ArrayList, LinkedHashMap and
 * LinkedHashSet. They differ in whether a null input yields null or an empty result, so each one's
 * null handling has to be checked on its own.
 */
package de.brilevia.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceFragment;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import de.brilevia.app.AppContext;
import de.brilevia.app.TeccatApp;
import de.brilevia.core.DebugTimer;
import de.brilevia.core.F;
import de.brilevia.enums.EAddOnTransferParameter;
import de.brilevia.enums.ECatalogType;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.ArrayKey;
import de.brilevia.tools.TaggedListeners;
import de.brilevia.ui.activity.SplashScreen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Utils {
	/**
	 * Callback shapes used by the helpers below: Function and Function2 return a value from one or
	 * two arguments, while Action0, Action, Action2 and Action3 return nothing and take zero to
	 * three arguments.
	 */
	public interface Function<Tin, Tout> {
		Tout perform(Tin arg);
	}

	public interface Function2<Tin1, Tin2, Tout> {
		Tout perform(Tin1 arg1, Tin2 arg2);
	}

	public interface Action<T> {
		void perform(T arg);
	}

	public interface Action2<T1, T2> {
		void perform(T1 arg1, T2 arg2);
	}

	public interface Action3<T1, T2, T3> {
		void perform(T1 arg1, T2 arg2, T3 arg3);
	}

	public interface Action0 {
		void perform();
	}

    /**
     * Wraps a Map so it can travel in a Bundle or Parcel; the whole map is written as one value
     * with Parcel.writeValue and read back with readValue, so keys and values must be types that
     * writeValue supports.
     */
    public static class ParcelableMap<K,T> implements Parcelable
    {
        public ParcelableMap(Map<K, T> map)
        {
            this.map = map;
        }

        /**
         * A ClassLoaderCreator lets the framework pass the class loader it is unparcelling with,
         * which the map's values need to be rebuilt if they are app-defined Parcelables.
         */
        @SuppressWarnings("rawtypes")
        public static final Parcelable.Creator<ParcelableMap> CREATOR = new ClassLoaderCreator<ParcelableMap>() {
            @Override
            public ParcelableMap createFromParcel(Parcel source)
            {
                // Without a loader from the framework, null is passed on and the ClassLoader
                // overload of readFromParcel hands it straight to readValue.
                return new ParcelableMap(source, null);
            }

            @Override
            public ParcelableMap[] newArray(int size)
            {
                return new ParcelableMap[size];
            }

			@Override
			public ParcelableMap createFromParcel(Parcel source, ClassLoader loader)
			{
				return new ParcelableMap(source, loader);
			}
        };

        /**
         * The explicit type argument and the ClassLoader-typed parameter select the
         * readFromParcel(Parcel, ClassLoader) overload rather than the Class one.
         */
        ParcelableMap(Parcel source, ClassLoader classLoader)
        {
            this.map = Utils.<Map<K, T>> readFromParcel(source, classLoader);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            Utils.writeToParcel(dest, map);
        }

        /**
         * Stores a new wrapper under key; the wrapper holds the given map itself, so changes made
         * to the map before the bundle is parcelled are included.
         */
        public static <K, T> void toBundle(Map<K, T> map, Bundle bundle, String key) {
            bundle.putParcelable(key, new ParcelableMap<>(map));
        }

        /**
         * Returns null when the bundle has no entry for key; the raw-typed wrapper means the
         * caller's K and T are not checked against what was stored.
         */
        public static <K, T> Map<K, T> fromBundle(Bundle bundle, String key) {
            ParcelableMap wrap = bundle.<ParcelableMap> getParcelable(key);
            return wrap != null ? wrap.map : null;
        }

        /**
         * Public and mutable: the constructor stores the caller's reference, and fromBundle hands
         * out this same reference.
         */
        public Map<K, T> map;
    }

    /**
     * Detects transparency support by re-encoding the bitmap as PNG and reading the colour-type
     * byte of the IHDR chunk; any failure while compressing or reading yields false.
     */
    public static boolean hasAlphaChannel(Bitmap img) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 0 does not degrade the image.
            img.compress(Bitmap.CompressFormat.PNG, 0, stream);
            byte[] byteArray = stream.toByteArray();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArray);
            // skip the PNG signature and the IHDR fields up to the color type byte
            inputStream.skip(8 + 4 + 4 + 4 + 4 + 1);
            // The skipped 8 + 4 + 4 + 4 + 4 + 1 = 25 bytes leave the stream at the colour-type
            // byte of the header.
            byte type = (byte) inputStream.read();
            // PNG colour types 0 (greyscale), 2 (truecolour) and 3 (indexed) are treated as having
            // no alpha; every other value, such as 4 or 6, counts as alpha.
            return (type != 0) && (type != 2) && (type != 3);
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Delivers the view's width to action: at once if the view has already been measured to a
     * non-zero width, otherwise on the first global layout pass where the width is above zero.
     */
    public static void getWidth(View view, final Action<Integer> action) {
        int width = view.getWidth();
        if (width != 0) {
            if (action != null)
                action.perform(width);
            return;
        }

        // The view and action are carried in the listener's tag and read back by index 0 and 1, so
        // the anonymous listener refers to neither directly.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new TaggedListeners.TagOnGlobalLayoutListener<ArrayKey>(ArrayKey.create(view, action)) {
            @Override
            public void onGlobalLayout() {
                View v = (View) ArrayKey.get(tag, 0);
                if (v.getWidth() > 0)
                {
                    // Removal stops the callback from firing again on later layout passes; the
                    // older method name is used below API 16.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    Action<Integer> action = (Action<Integer>) ArrayKey.get(tag, 1);
                    if (action != null)
                        action.perform(v.getWidth());
                }
            }
        });
        // Requests a layout pass so the listener has a pass to react to even if nothing else
        // invalidates the view.
        view.requestLayout();
    }

    /**
     * Like getWidth, but the deferred path also waits until the part of the root view below the
     * visible display frame is under 15 percent of the root height, and then reports the view's
     * height.
     */
    public static void getHeight(View view, final Action<Integer> action) {
        int height = view.getHeight();
        if (height != 0) {
            if (action != null)
                action.perform(height);
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new TaggedListeners.TagOnGlobalLayoutListener<ArrayKey>(ArrayKey.create(view, action)) {
            @Override
            public void onGlobalLayout() {
                final View view = (View) ArrayKey.get(tag, 0);
                int viewHeight = view.getHeight();
                final Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                int screenHeight = view.getRootView().getHeight();
                // Root height 2000 px with rect.bottom 1200 gives 800, which is not below 0.15 *
                // 2000 = 300, so the listener stays registered; rect.bottom 1950 gives 50 and the
                // height is delivered.
                int keyboardHeight = screenHeight - rect.bottom;
                if (viewHeight != 0 && keyboardHeight < screenHeight * 0.15d)
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    Action<Integer> action = (Action<Integer>) ArrayKey.get(tag, 1);
                    if (action != null)
                        action.perform(view.getHeight());
                }
            }
        });
        view.requestLayout();
    }

    /**
     * Runs action on every global layout pass, passing the view and a caller-supplied tag, until
     * the action returns true; that result is run through F.defaultIfNull with false before it is
     * tested, and only then is the listener removed.
     */
    public static <TTag extends Object> void setOnLayout(final View view, TTag tag, final Function2<View, TTag, Boolean> action) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new TaggedListeners.TagOnGlobalLayoutListener<ArrayKey>(ArrayKey.create(view, tag, action)) {
            @Override
            public void onGlobalLayout() {
                // View, tag and action are packed into one ArrayKey and read back by index 0, 1
                // and 2.
                View view = (View) ArrayKey.get(this.tag, 0);
                Object tag = ArrayKey.get(this.tag, 1);
                Function2<View, Object, Boolean> action = (Function2<View, Object, Boolean>) ArrayKey.get(this.tag, 2);
                if (action != null) {
                    Boolean handled = action.perform(view, tag);
                    if (F.defaultIfNull(handled, false).booleanValue()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            }
        });

        view.requestLayout();
    }

    /**
     * Maps a catalog type to a fixed English label; type must not be null because switching on a
     * null enum throws, and any type without a case, for example Universal, gives the empty
     * string.
     */
    public static String getCatalogTypeName(ECatalogType type) {
        switch (type)
        {
            case Pkw:
                return "Cars";
            case Lcv:
                return "Lcv";
            case Nkw:
                return "Trucks";
            case Motorcycle:
                return "Bikes";
            default:
                return "";
        }
    }

    /**
     * Calls the full overload without a context, so only the catalog type picks the icon.
     */
    public static int getCatalogItemIcon(ECatalogType catalogType)
    {
        return getCatalogItemIcon(null, catalogType, null);
    }

    /**
     * Picks a drawable by catalog type, falling back to the car icon when the type is null or
     * unmatched; a drawable whose resource name equals the lowercased catalogName overrides that
     * choice.
     */
    public static int getCatalogItemIcon(Context context, ECatalogType catalogType, String catalogName)
    {
        int id = R.drawable.catalog_car_light;

        if (catalogType != null) {
            switch (catalogType)
            {
                case Pkw:
                    id = R.drawable.catalog_car_light;
                    break;
                case Lcv:
                    id = R.drawable.catalog_van_light;
                    break;
                case Nkw:
                    id = R.drawable.catalog_truck_light;
                    break;
                case Motorcycle:
                    id = R.drawable.catalog_bike_light;
                    break;
                default:
                    id = R.drawable.catalog_car_light;
                    break;
            }
        }

        if (context != null && !TextUtils.isEmpty(catalogName)) {
            // getIdentifier returns 0 when the package has no drawable of that name, in which case
            // the type-based id is kept; a name "Pkw" is looked up as "pkw".
            int resId = context.getResources().getIdentifier(catalogName.toLowerCase(), "drawable", context.getPackageName());
            if (resId != 0)
                return resId;
        }
        return id;
    }

    /**
     * The pixel value is truncated by the int cast, so 10.5 px becomes 10.
     */
    public static void setHeightDP(View view, int height) {
        float heightPx = convertDpToPixel(height, view.getContext());
        setHeight(view, (int)heightPx);
    }

    /**
     * The view must already have layout params, since their height field is written before they
     * are set back on the view.
     */
    public static void setHeight(View view, int height)
    {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;

        view.setLayoutParams(params);
    }

    /** Automatically converts to Integer or null */
    public static Integer getMargin(View view, int side)
    {
        // Returns null when the view is null, its params are not MarginLayoutParams, or side is
        // not exactly one of the four Gravity constants LEFT, RIGHT, TOP or BOTTOM.
        if (view != null)
        {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params instanceof ViewGroup.MarginLayoutParams)
            {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                if (side == Gravity.LEFT)
                    return m.leftMargin;
                else if (side == Gravity.RIGHT)
                    return m.rightMargin;
                else if (side == Gravity.TOP)
                    return m.topMargin;
                else if (side == Gravity.BOTTOM)
                    return m.bottomMargin;
            }
        }
        return null;
    }

    /**
     * Converts value from dp to pixels and truncates before delegating, so the return value
     * follows setMargin.
     */
    public static boolean setMarginDp(View view, int side, int value) {
        float valuePx = convertDpToPixel(value, view.getContext());
        return setMargin(view, side, (int)valuePx);
    }

    /**
     * Sets one margin chosen by a Gravity side constant and returns true only when the stored
     * value actually changed; an unknown side, a null view or non-margin params leave everything
     * unchanged and return false.
     */
    public static boolean setMargin(View view, int side, int value) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                boolean changed = false;
                if (side == Gravity.LEFT) {
                    changed = m.leftMargin != value;
                    m.leftMargin = value;
                } else if (side == Gravity.RIGHT) {
                    changed = m.rightMargin != value;
                    m.rightMargin = value;
                } else if (side == Gravity.TOP) {
                    changed = m.topMargin != value;
                    m.topMargin = value;
                } else if (side == Gravity.BOTTOM) {
                    changed = m.bottomMargin != value;
                    m.bottomMargin = value;
                }
                // Layout is only requested on a real change, so repeated calls with the same value
                // cost no layout pass.
                if (changed)
                {
                    view.requestLayout();
                    return true;
                }
            }
        }
        return false;
    }

    public static <T extends ViewParent> boolean isViewInParent(View view, Class<T> type)
    {
        return getParentOfType(view, type) != null;
    }

    /**
     * The search starts at the view's parent, so the view itself is never returned even if it
     * matches type.
     */
    public static <T extends ViewParent> T getParentOfType(View view, Class<T> type)
    {
        if (view != null)
            return findParentOfType(view.getParent(), type);
        else
            return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewParent> T findParentOfType(ViewParent parent, Class<T> type)
    {
        if (parent == null)
            return null;

        // The nearest matching ancestor wins, because the walk goes upward one parent at a time
        // and stops at the first instance of type.
        if (type.isInstance(parent))
            return (T) parent;

        return findParentOfType(parent.getParent(), type);
    }

    /**
     * Lets action fill a fresh Bundle, sends it through a Parcel round-trip with the app's class
     * loader, and reports whether the string forms of the original and the copy have equal length,
     * as a quick check that every entry survived parcelling.
     */
    public static boolean testBundle(Action<Bundle> action)
    {
        Bundle bundle = new Bundle();
        action.perform(bundle);
        Bundle copy = throughParcel(bundle, TeccatApp.class.getClassLoader());
        return bundle.toString().length() == copy.toString().length();
    }

    /**
     * Copies a Parcelable by writing and re-reading it, using the class loader of the source's own
     * runtime class; a null source gives null.
     */
    public static <T extends Parcelable> T copy(T source) {
        if (source != null)
            return throughParcel(source, source.getClass());
        else
            return null;
    }

    /**
     * Both parcels are recycled in the finally block even if writing or reading throws, and cls
     * only supplies the class loader for readValue.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T throughParcel(T source, Class<? extends Parcelable> cls) {
        Parcel out = Parcel.obtain();
        Parcel in = Parcel.obtain();
        try
        {
            out.writeValue(source);
            // Marshalling into bytes and unmarshalling into a second parcel mimics a real process
            // boundary instead of reading back from the parcel that was written.
            byte[] data = out.marshall();
            in.unmarshall(data, 0, data.length);
            in.setDataPosition(0);

            return (T) in.readValue(cls.getClassLoader());
        }
        finally
        {
            out.recycle();
            in.recycle();
        }
    }

    /**
     * Round-trips a Bundle through a Parcel with loader and forces the result, and each Bundle
     * stored directly in it, to unparcel at once, so errors surface here instead of on first
     * access; timing is recorded under the topic "throughParcel".
     */
    public static Bundle throughParcel(Bundle bundle, ClassLoader loader)
    {
        if (bundle == null)
            return null;

        DebugTimer timer = DebugTimer.startTopic("throughParcel");
        Parcel p = Parcel.obtain();
        bundle.writeToParcel(p, 0);
        byte[] data = p.marshall();
        p.recycle();

        // A second Parcel is obtained for reading; the first one is recycled above.
        p = Parcel.obtain();
        p.unmarshall(data, 0, data.length);

        Bundle result = new Bundle(loader);
        p.setDataPosition(0);
        result.readFromParcel(p);
        result.getString(""); // hack so the bundle actually unparcels
        p.recycle();

        // simulate lazy unparcel of bundles
        for(String key :result.keySet())
        {
            // Only bundles one level deep are touched; bundles nested further inside them stay
            // lazily parcelled.
            Object value = result.get(key);
            if (value instanceof Bundle)
            {
                Bundle b = (Bundle)value;
                b.getString("");
            }
        }

        timer.endTopic(true);
        return result;
    }

    /**
     * Returns true when at least one activity can handle ACTION_VIEW for mimeType with the default
     * category.
     */
    public static boolean isIntentAvailable(Context ctx, String mimeType) {
        final PackageManager packageManager = ctx.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType(mimeType);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

	/**
	 * Accepts only strings of exactly 8 or 13 ASCII digits that pass the EAN check digit rule;
	 * other lengths, an empty string or any non-digit character return false.
	 */
	public static boolean isEan(CharSequence s)
	{
		int length = s.length();
		if ((length != 8 && length != 13) || !s.toString().matches("^\\d+$"))
		{
			return false;
		}

		// Counting from the last digit, digits in even positions from the right get weight 3 and
		// the rest weight 1; the total must be divisible by 10. For "40123455" the weighted sum is
		// 3*(5+3+1+4) + (5+4+2+0) = 39 + 11 = 50, which passes.
		int checksum = 0;
		for (int i = length - 2; i >= 0; i -= 2)
		{
			// Subtracting 48, the character code of '0', turns each digit character into its
			// numeric value.
			checksum += s.charAt(i) - 48;
		}

		checksum *= 3;

		for (int i = length - 1; i >= 0; i -= 2)
		{
			checksum += s.charAt(i) - 48;
		}

		if (checksum % 10 == 0) {
			return true;
		}

		return false;
	}

    public static boolean isValidUrl(String url) {
        try {
            new URL(url).toURI();
            return  true;
        } catch (MalformedURLException | URISyntaxException ex) {
            return false;
        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline; on a 480 dpi screen the factor is 3, so 16
     * dp becomes 48 px.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Inverse of convertDpToPixel: on a 480 dpi screen 48 px becomes 16 dp.
     */
    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Restarts the app by finishing the given activity and launching SplashScreen in a new task;
     * from API 14 the old task is cleared, below that only activities above the target are
     * cleared.
     */
    public static void restartApp(Activity activityToClose)
    {
        Intent intent = new Intent(activityToClose, SplashScreen.class);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        // finish only marks the activity for finishing, so the activity can still start the new
        // intent on the next line.
        activityToClose.finish();
        activityToClose.startActivity(intent);
    }
    
    /**
     * Compares the default display's raw width and height; equal sides give ORIENTATION_SQUARE, so
     * this can differ from the configuration's own orientation value.
     */
    public static int getScreenOrientation(Activity activity)
    {
        Display display = activity.getWindowManager().getDefaultDisplay();
        return (display.getWidth() == display.getHeight()) ? Configuration.ORIENTATION_SQUARE :
            (display.getWidth() < display.getHeight()) ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
    }
    
	/**
	 * Checks only whether the device declares the camera feature, not whether a camera can be
	 * opened.
	 */
	public static boolean hasCameraAvailable(Context ctx) {
		PackageManager packageManager = ctx.getPackageManager();
		if(packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			return true;
		}
		return false;
	}

    public static boolean toBooleanDefaultIfNull(Boolean input, boolean defaultValue)
    {
        return input == null ? defaultValue : input;
    }

    /**
     * A null context or a null or empty message shows nothing; messages are always shown with the
     * long duration.
     */
    public static void showToast(Context ctx, String msg)
    {
        if (ctx != null && !TextUtils.isEmpty(msg))
        {
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Unlike the String overload, this one only guards against a null context; resId must name an
     * existing string resource.
     */
    public static void showToast(Context ctx, int resId)
    {
        if (ctx != null)
        {
            String msg = ctx.getResources().getString(resId);
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets all four margins in pixels at once and requests layout; views without margin layout
     * params are left untouched.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if(v == null) {
            return;
        }

        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Returns null instead of throwing when no context is available.
     */
    public static String getString(Context context, int id)
    {
        if (context != null)
        {
            return context.getResources().getString(id);
        }
        else
        {
            return null;
        }
    }

    /**
     * Unlike getCatalogTypeName, this returns localised resource strings and covers Universal;
     * type must be non-null and any type without a case yields null.
     */
    public static String getString(ECatalogType type, Context context)
    {
        switch (type)
        {
        case Lcv:
        	return context.getString(R.string.textLcv);
        case Nkw:
        	return context.getString(R.string.textNkw);
        case Pkw:
        	return context.getString(R.string.textPkw);
        case Motorcycle:
        	return context.getString(R.string.textMotorcycle);
        case Universal:
        	return context.getString(R.string.textUniversalParts);
        }
        return null;
    }

    /**
     * Recurses into nested groups so every descendant gets the same enabled state; the group
     * passed in keeps its own state.
     */
    public static void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                enableDisableViewGroup((ViewGroup) child, enabled);
            }
        }
    }

    /**
     * Only BitmapDrawable inputs are resized; any other drawable kind returns null.
     */
    public static Drawable resize(Context context, Drawable image, int wPx, int hPx) {
        if (image instanceof BitmapDrawable) {
            return resizeBitmap(((BitmapDrawable) image).getBitmap(), wPx, hPx);
        }
        return null;
    }

    public static Drawable resizeBitmap(Bitmap img, int wPx, int hPx) {
        return new BitmapDrawable(resize(img, wPx, hPx));
    }

    public static Bitmap resize(Bitmap img, int wPx, int hPx) {
        // With filter set to false the bitmap is scaled without bilinear filtering, which is
        // faster but gives rougher edges.
        return Bitmap.createScaledBitmap(img, wPx, hPx, false);
    }

    /**
     * Returns null when the text is not valid Base64, when decoding throws, or when the bytes are
     * not an image BitmapFactory can read.
     */
    public static Bitmap base64Decode(String input) {
        try {
            byte[] imageAsBytes = Base64.decode(input, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the first item for each distinct key in input order, with keys compared by equals; a
     * null selector uses each item as its own key, so ["a","b","a"] gives ["a","b"].
     */
    public static <T, K> List<T> unique(List<T> list, Function<T, K> selector) {
        List<T> newList = new ArrayList<>();
        List<K> keys = new ArrayList<K>();
        for (T item : list) {
            K key = selector == null ? (K) item : selector.perform(item);
            // The key list is searched linearly, so the cost grows with the square of the list
            // size.
            if (!keys.contains(key)) {
                keys.add(key);
                newList.add(item);
            }
        }
        return newList;
    }

    /**
     * Restricts an EditText to a positive decimal number with a bounded count of integer digits
     * and at most two decimals, using the locale's decimal separator.
     */
    public static class DecimalDigitsInputFilter implements InputFilter
    {

        char decSeparator;
        Pattern mPattern;

        public DecimalDigitsInputFilter(int integerDigits)
        {
            decSeparator = getDecimalSeperator();
            // The pattern allows the first digit plus integerDigits - 1 more, so 5 allows up to
            // five integer digits, e.g. "12345,67" with a comma separator.
            mPattern = getPattern(integerDigits - 1);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            // The candidate text is the existing text with the new input in place of the replaced
            // range; returning "" rejects the edit and null accepts it unchanged.
            String candidate = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());

            Matcher matcher = mPattern.matcher(candidate);
            if (!matcher.matches())
            {
                // The returned value replaces only the inserted range, so a pure deletion, whose
                // inserted range is already empty, goes through even if the remaining text no
                // longer matches.
                return "";
            }

            return null;
        }

        /**
         * The first digit must be 1 to 9, so "0", "0,5" and leading zeros are rejected; a trailing
         * separator is allowed because the decimals part accepts zero digits, so "12," passes.
         */
        Pattern getPattern(int digitsAfterFirst)
        {
            return Pattern.compile("^[1-9][0-9]{0," + digitsAfterFirst + "}(" + getFormatedDecimalSeparator(decSeparator) + "[0-9]{0,2})?$");
        }

        /**
         * Prefers the separator of the default NumberFormat when it is a DecimalFormat, falling
         * back to the default DecimalFormatSymbols otherwise.
         */
        char getDecimalSeperator()
        {
            NumberFormat numberFormat = NumberFormat.getInstance();
            char decimalSep = DecimalFormatSymbols.getInstance().getDecimalSeparator();
            if (numberFormat instanceof DecimalFormat)
            {
                decimalSep = ((DecimalFormat) numberFormat).getDecimalFormatSymbols().getDecimalSeparator();
            }
            return decimalSep;
        }
        
        /**
         * A dot is escaped because it means any character in a regex; other separators such as a
         * comma are inserted literally.
         */
        String getFormatedDecimalSeparator(char decimalSep)
        {
            if(decimalSep == '.')
                return "\\.";
            else
                return String.valueOf(decimalSep);
        }
    }

    /**
     * Returns true when the top of the most recent running task belongs to another package; a
     * missing permission (SecurityException) or an empty task list yields false.
     */
    public static boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the single most recent task is requested, which is the one in the foreground.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public static AlertDialog.Builder getAlertDialogBuilder(Context context) {
        return getAlertDialogBuilder(context, R.style.DialogTeccat);
    }

    /**
     * Below API 11 the themed two-argument Builder constructor is unavailable, so the theme is
     * applied by wrapping the context instead.
     */
    public static AlertDialog.Builder getAlertDialogBuilder(Context context, int theme) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return new AlertDialog.Builder(new ContextThemeWrapper(context, theme));
        }
        return new AlertDialog.Builder(context, theme);
    }

    /**
     * Styling happens in an OnShowListener because AlertDialog buttons only exist once the dialog
     * is shown; setting it replaces any show listener the dialog already had.
     */
    public static void ensureDialogButtonsTheme(final Dialog dialog, final Resources resources) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (dialog instanceof AlertDialog) {
                    int[] buttonIds = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
                    for (int buttonId : buttonIds) {
                        Button button = ((AlertDialog) dialog).getButton(buttonId);
                        // A dialog with fewer than three buttons returns null for the missing
                        // ones, which are skipped.
                        if (button != null) {
                            button.setBackgroundDrawable(resources.getDrawable(R.drawable.item_selector));
                        }
                    }
                }
                // The platform title divider is found by name at runtime; when the resource or
                // view is absent the divider colouring is skipped.
                int dividerId = resources.getIdentifier("android:id/titleDivider", null, null);
                View divider = dialog.findViewById(dividerId);
                if (divider != null) {
                    divider.setBackgroundColor(resources.getColor(R.color.facelift_brandBackgroundColor));
                }
            }
        });
    }

    public static void setEmptyView(View view, AbsListView listView) {
        setEmptyView(view, listView, null);
    }

    /**
     * Looks up a child with id R.id.empty, which must be a TextView, sets its text (the default
     * no-data string when textResId is null) and registers it as the list's empty view.
     */
    public static void setEmptyView(View view, AbsListView listView, Integer textResId) {
        View emptyView = view.findViewById(R.id.empty);
        if (emptyView != null) {
            ((TextView) emptyView).setText(textResId != null ? textResId.intValue() : R.string.textNoDataToDisplay);
            listView.setEmptyView(emptyView);
        }
    }

    /**
     * Unlike the View overload, this one registers the activity's empty view without changing its
     * text.
     */
    public static void setEmptyView(Activity activity, AbsListView listView) {
        View emptyView = activity.findViewById(R.id.empty);
        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }
    }

    /**
     * Shows or hides the R.id.empty child directly; hiding uses GONE, so it takes no space.
     */
    public static void setEmptyView(View view, boolean isVisible) {
        View emptyView = view.findViewById(R.id.empty);
        if (emptyView != null) {
            emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setEmptyView(Activity activity, boolean isVisible) {
        View emptyView = activity.findViewById(R.id.empty);
        if (emptyView != null) {
            emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Caches child lookups and per-class helper objects on a view's tags, so list adapters avoid
     * repeated findViewById calls across rebinds.
     */
    public static class ViewHolder {

        public static <T extends View> T get(View parent, int id) {
            return get(parent, id, R.id.viewHolder);
        }

        public static void clear(View parent)
        {
            if (parent != null)
                parent.setTag(R.id.viewHolder, null);
        }
        
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View parent, int id, Integer viewTag)
        {
            // With a non-null viewTag the cache is a SparseArray under that keyed tag, otherwise
            // under the view's plain tag, which must not hold anything else.
            SparseArray<View> viewHolder = viewTag != null ? (SparseArray<View>) parent.getTag(viewTag.intValue()) : (SparseArray<View>) parent.getTag();
            if (viewHolder == null)
            {
                viewHolder = new SparseArray<View>();
                if (viewTag != null)
                    parent.setTag(viewTag.intValue(), viewHolder);
                else
                    parent.setTag(viewHolder);
            }
            
            // A child not found is stored as null and reads back as absent, so it is searched for
            // again on every call.
            View view = viewHolder.get(id);
            if (view == null) 
            {
                view = parent.findViewById(id);
                viewHolder.put(id, view);
            }
            
            return (T) view;
        }

        /**
         * Keeps one object per class on the view's R.id.objectHolder tag, creating it from creator
         * with the tag the first time a class is requested and returning the same instance
         * afterwards.
         */
        public static <T, TTag extends Object> T get(View view, Class<T> type, TTag tag, Function2<View, TTag, T> creator) {
            @SuppressWarnings("unchecked")
            Map<Class<?>, Object> viewHolder = (Map<Class<?>, Object>) view.getTag(R.id.objectHolder);
            if (viewHolder == null) {
                viewHolder = new HashMap<Class<?>, Object>();
                view.setTag(R.id.objectHolder, viewHolder);
            }

            Object object = viewHolder.get(type);
            // A creator that returns null stores null, which reads as absent, so the creator runs
            // again on the next call.
            if (object == null) {
                object = creator.perform(view, tag);
                viewHolder.put(type, object);
            }
            return (T) object;
        }

        /**
         * Adapts a one-argument creator; a null creator makes the result null, so nothing is
         * cached.
         */
        public static <T> T get(View view, Class<T> type, Function<View, T> creator) {
            return get(view, type, null, new Function2<View, Object, T>() {
                @Override
                public T perform(View v, Object tag) {
                    return creator != null ? creator.perform(v) : null;
                }
            });
        }

        /**
         * Same as the overload above except creator is called without a null check.
         */
        public static <T> T getaa(View view, Class<T> type, Function<View, T> creator)
        {
            return get(view, type, null, new Function2<View, Object, T>() {
                @Override
                public T perform(View v, Object tag)
                {
                    return creator.perform(v);
                }
            });
        }
    }

    public static boolean isHoneycombAndUp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Takes the delimiter first, unlike the Collection and array overloads, which take it last.
     */
    public static String join(String delimeter, Object... values) {
        return join(Arrays.asList(values), delimeter);
    }

    /**
     * Drops null, empty and whitespace-only strings before joining; a null collection yields null
     * because filter returns null for it.
     */
    public static String joinNotNullOrEmpty(Collection<String> values, String delimeter) {
        Collection<String> filteredCollection = filter(values, new Function<String, Boolean>() {
            @Override
            public Boolean perform(String arg) {
                return arg != null && !arg.trim().equals("");
            }
        });
        return join(filteredCollection, delimeter);
    }

    public static String join(String[] collection, String delimeter) {
        return join(Arrays.asList(collection), delimeter);
    }

    /**
     * Null elements add nothing but still get delimiters around them, so ["a", null, "b"] with ","
     * gives "a,,b"; a null collection gives null and an empty one gives "".
     */
    public static String join(Collection<?> collection, String delimeter) {
        if (collection == null) {
            return null;
        }
        StringBuilder output = new StringBuilder();
        Iterator<?> i = collection.iterator();
        while (i.hasNext()) {
            Object o = i.next();
            if (o != null)
                output.append(o);
            if (!i.hasNext())
                break;
            output.append(delimeter);
        }

        return output.toString();
    }

    /**
     * Skips null and empty parts but keeps whitespace-only ones; a delimiter is written only
     * between appended parts, so ("-", "a", "", "b") gives "a-b".
     */
    public static String joinNotNullOrEmpty(String delimiter, String... parts) {
        if (parts != null) {
            StringBuilder sb = new StringBuilder();
            int appended = 0;
            for (String p : parts) {
                if (p != null && !p.isEmpty()) {
                    if(appended != 0) {
                        sb.append(delimiter);
                    }

                    sb.append(p);
                    appended++;
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * The delimiter is a regular expression and trailing empty pieces are dropped, so "a,b,,"
     * split by "," gives [a, b]; the list from Arrays.asList has a fixed size, while "" gives a
     * new, growable empty list.
     */
    public static List<String> split(String string, String delimiter) {
        if (string == null)
            return null;
        if (string.equals(""))
            return new ArrayList<>();
        return Arrays.asList(string.split(delimiter));
    }

    /**
     * Maps each item in iteration order; null results are kept and a null collection yields null.
     */
    public static <Tin, Tout> ArrayList<Tout> translate(Collection<Tin> collection, Function<Tin, Tout> mapFunction) {
        if (collection == null) {
            return null;
        }
        ArrayList<Tout> output = new ArrayList<>();
        for (Tin item : collection) {
            output.add(mapFunction.perform(item));
        }
        return output;
    }

    /**
     * all returned elements are unique
     */
    public static <Tin, Tout> ArrayList<Tout> translateUnique(Collection<Tin> collection, Function<Tin, Tout> mapFunction, Comparator<Tout> sortBy) {
        // Unlike translate, a null collection yields an empty list here; duplicates are detected
        // with equals, keeping the first mapped value, and sorting runs only when sortBy is given.
        ArrayList<Tout> result = new ArrayList<>();
        if (collection != null) {
            for (Tin item : collection) {
                Tout mappedItem = mapFunction.perform(item);
                if (!result.contains(mappedItem)) {
                    result.add(mappedItem);
                }
            }
            if (sortBy != null) {
                Collections.sort(result, sortBy);
            }
        }
        return result;
    }

    public static <Tin, Tout> ArrayList<Tout> translateUnique(Collection<Tin> collection, Function<Tin, Tout> mapFunction) {
        return translateUnique(collection, mapFunction, null);
    }

    /**
     * all returned elements are unique and are not null
     */
    public static <Tin, Tout> ArrayList<Tout> translateUniqueNotNull(Collection<Tin> collection, Function<Tin, Tout> mapFunction) {
        // Unlike translateUnique, a null collection gives null here; null mapped values are
        // skipped and the first copy of each equal value is kept.
        if (collection == null) {
            return null;
        }
        ArrayList<Tout> result = new ArrayList<>();
        for (Tin item : collection) {
            Tout mappedItem = mapFunction.perform(item);
            if (mappedItem != null && !result.contains(mappedItem)) {
                result.add(mappedItem);
            }
        }
        return result;
    }

    /** Filter the collection using the given predicate and returns a new list of items */
    public static <T> List<T> filter(Collection<T> items, Function<T, Boolean> predicate) {
        if (items == null) {
            return null;
        }
        List<T> output = new ArrayList<>();
        for (T i : items) {
            // The predicate's Boolean is unboxed, so the predicate must never return null.
            if (predicate.perform(i)) {
                output.add(i);
            }
        }
        return output;
    }

    /**
     * These parsers return null for null, malformed or out-of-range input instead of throwing, so
     * "300" gives null for Byte.
     */
    public static Byte toByte(String value) {
        Byte result = null;
        try {
            result = Byte.valueOf(value);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns defaultValue whenever parsing fails; "300" exceeds the byte range of -128 to 127 and
     * yields the default.
     */
    public static byte toByte(String value, byte defaultValue) {
        try {
            defaultValue = Byte.valueOf(value);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static Integer toInteger(String value) {
        Integer result = null;
        try {
            result = Integer.valueOf(value);
        } catch (Exception e) {
        }
        return result;
    }

    public static Long toLong(String value) {
        Long result = null;
        try {
            result = Long.valueOf(value);
        } catch (Exception e) {
        }
        return result;
    }

    public static Double toDouble(String value) {
        Double result = null;
        try {
            result = Double.valueOf(value);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Collects the distinct keys in first-seen order; a null collection yields null.
     */
    public static <TKey, TVal> Set<TKey> setList(Collection<TVal> collection, Function<TVal, TKey> keySelector) {
        if (collection == null) {
            return null;
        }
        Set<TKey> result = new LinkedHashSet<>();
        for (TVal item : collection) {
            result.add(keySelector.perform(item));
        }
        return result;
    }

    /**
     * Groups items under their keys, keeping both key order and in-group order as first seen; a
     * null collection gives an empty map.
     */
    public static <TKey, TVal> Map<TKey, List<TVal>> groupList(Collection<TVal> collection, Function<TVal, TKey> keySelector) {
        Map<TKey, List<TVal>> result = new LinkedHashMap<>();
        if (collection != null) {
            for (TVal item : collection) {
                TKey key = keySelector.perform(item);
                List<TVal> group = result.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    result.put(key, group);
                }
                group.add(item);
            }
        }
        return result;
    }

    public static <TKey, TVal, Tout> Map<TKey, List<Tout>> groupTranslateListNotNull(Collection<TVal> collection, Function<TVal, TKey> keySelector, Function<TVal, Tout> mapFunction) {
        return groupTranslateListNotNull(collection, keySelector, mapFunction, true);
    }

    /**
     * Groups the mapped values of the items by key and drops null mapped values; a null collection
     * gives an empty map.
     */
    public static <TKey, TVal, Tout> Map<TKey, List<Tout>> groupTranslateListNotNull(Collection<TVal> collection, Function<TVal, TKey> keySelector, Function<TVal, Tout> mapFunction, boolean removeEmptyGroups) {
        Map<TKey, List<Tout>> result = new LinkedHashMap<>();
        if (collection == null) {
            return result;
        }
        for (TVal item : collection) {
            // The key is registered before mapping, so a key whose items all map to null gets an
            // empty list, which stays in the result unless the removeEmptyGroups pass discards it.
            TKey key = keySelector.perform(item);
            List<Tout> group = result.get(key);
            if (group == null) {
                group = new ArrayList<>();
                result.put(key, group);
            }
            Tout mappedItem = mapFunction.perform(item);
            if (mappedItem != null) {
                group.add(mappedItem);
            }
        }
        if (removeEmptyGroups) {
            Iterator<Map.Entry<TKey, List<Tout>>> iterator = result.entrySet().iterator();
            while (iterator.hasNext()) {
                if (F.isNullOrEmpty(iterator.next().getValue())) {
                    iterator.remove();
                }
            }
        }
        return result;
    }

    /**
     * The key selector also receives each item's index, so items can be grouped by position, for
     * example by index / 3 into groups of three; a null list gives null.
     */
    public static <TKey, TVal> Map<TKey, List<TVal>> groupList(List<TVal> list, Function2<TVal, Integer, TKey> keySelector) {
        if (list == null) {
            return null;
        }
        Map<TKey, List<TVal>> result = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            TVal item = list.get(i);
            TKey key = keySelector.perform(item, i);
            List<TVal> group = result.get(key);
            if (group == null) {
                group = new ArrayList<>();
                result.put(key, group);
            }
            group.add(item);
        }
        return result;
    }

    /**
     * A later item with the same key replaces the earlier value while the key keeps its first
     * position in the map; a null collection gives an empty map.
     */
    public static <TKey, TVal> Map<TKey, TVal> keyList(Collection<TVal> collection, Function<TVal, TKey> keySelector) {
        if (collection == null) {
            return new LinkedHashMap<>();
        }
        Map<TKey, TVal> result = new LinkedHashMap<>();
        for (TVal item : collection) {
            result.put(keySelector.perform(item), item);
        }
        return result;
    }

    /**
     * The key selector runs only for items whose mapped value is not null; a null collection gives
     * null.
     */
    public static <TKey, TVal, Tout> Map<TKey, Tout> keyListTranslateNotNull(Collection<TVal> collection, Function<TVal, TKey> keySelector, Function<TVal, Tout> mapFunction) {
        if (collection == null) {
            return null;
        }
        Map<TKey, Tout> result = new LinkedHashMap<>();
        for (TVal item : collection) {
            Tout mappedItem = mapFunction.perform(item);
            if (mappedItem != null) {
                result.put(keySelector.perform(item), mappedItem);
            }
        }
        return result;
    }

    /**
     * Concatenates the groups of the given keys in the order the keys are listed, skipping keys
     * absent from the map; with no keys it returns every group in map order.
     */
    public static <T, TKey> List<T> toList(Map<TKey, List<T>> map, TKey... keys) {
        if (map == null) {
            return null;
        }
        if (keys != null && keys.length != 0) {
            List<T> result = new ArrayList<>();
            for (TKey key : keys) {
                List<T> group = map.get(key);
                if (group != null) {
                    result.addAll(group);
                }
            }
            return result;
        }
        return toList(map);
    }

    public static <T> List<T> toList(Map<?, List<T>> map) {
        if (map == null) {
            return null;
        }
        ArrayList<T> result = new ArrayList<>();
        for (List<T> group : map.values()) {
            result.addAll(group);
        }
        return result;
    }

    public static void writeToParcel(Parcel dest, Object value)
    {
        dest.writeValue(value);
    }

    /**
     * A null expectedClass falls back to the class loader that loaded Utils.
     */
    public static <T> T readFromParcel(Parcel source, Class<?> expectedClass)
    {
        if (expectedClass != null) 
        {
            return readFromParcel(source, expectedClass.getClassLoader());
        }
        else
        {
            return readFromParcel(source);
        }
    }

    public static <T> T readFromParcel(Parcel source, ClassLoader loader)
    {
        return (T) source.readValue(loader);
    }

    public static <T> T readFromParcel(Parcel source)
    {
        return (T) source.readValue(Utils.class.getClassLoader());
    }

    /**
     * Returns valueIfEquals when value equals defaultValue, and value otherwise: (5, 5, 0) gives 0
     * and (7, 5, 0) gives 7; for a null value the result is null if defaultValue is null, else
     * valueIfEquals.
     */
    public static <T> T defaultIfEquals(T value, T defaultValue, T valueIfEquals)
    {
        if (value == null)
            return defaultValue == null ? null : valueIfEquals;
        if (value.equals(defaultValue))
            return valueIfEquals;
        else
            return value;
    }

    /**
     * Orders case-insensitively and places null before any non-null string, so it can be used to
     * sort lists containing nulls.
     */
    public static int nullSafeStringComparator(String a, String b)
    {
        if (a != null && b != null)
        {
            return a.compareToIgnoreCase(b);
        }

        if (a == null && b == null)
            return 0;

        return a == null ? -1 : 1;
    }

    /**
     * Compares ignoring case; two nulls are equal, a null and a non-null string are not.
     */
    public static boolean nullSafeEquals(String a, String b)
    {
        if (a == null)
            return b == null;
        else
            return a.equalsIgnoreCase(b);
    }

    public static boolean nullSafeEquals(Object a, Object b)
    {
        if (a == null)
            return b == null;
        else
            return a.equals(b);
    }

    /**
     * Rounds to two decimals via Math.round, which rounds halves toward positive infinity: 3.14159
     * gives 3.14 and -0.125 gives -0.12.
     */
    public static double roundDouble(double input)
    {
        double rounded = Math.round(input * 100);
        return rounded / 100;
    }
	
	/**
	 * Builds a link from baseUrl according to the transfer parameter kind; a null kind or URL
	 * yields null.
	 */
	public static String formatExternalLink(AppContext ctx, EAddOnTransferParameter transferParams, String baseUrl)
	{
		if (transferParams == null || baseUrl == null)
		{
			return null;
		}
		// The listed kinds return an empty string, the two substitution kinds fill placeholders,
		// and any other kind returns baseUrl unchanged.
		switch (transferParams)
		{
		case CustomerNo:
		case CustomerNoUsernamePasswordAndExternalSystemID:
		case Hostettler:
		case NoUsername:
		case SessionIDLanguageIDExternalSystemIDArticleDealer:
		case UsernamePasswordAndCustomerNo:
		case UsernamePasswordAndExternalSystemID:
		case UsernamePasswordCustomerNoAndArticle:
		case UsernamePasswordCustomerNoArticleAndERP:
			baseUrl = "";
			break;
		// Fills {0} with the order user name, {1} with the order password and {2} with getSprNr
		// from the config; all three must be non-null because String.replace rejects a null
		// replacement.
		case UsernamePasswordAndLanguageID:
			baseUrl = baseUrl
					.replace("{0}", ctx.getConfig().getUserConfig().getOrderUsername())
					.replace("{1}", ctx.getConfig().getUserConfig().getOrderPassword())
					.replace("{2}", ctx.getConfig().getSprNr().toString());
			break;
		case UsernameAndPassword:
			baseUrl = baseUrl
					.replace("{0}", ctx.getConfig().getUserConfig().getOrderUsername())
					.replace("{1}", ctx.getConfig().getUserConfig().getOrderPassword());
			break;
		}
		return baseUrl;
	}
    
    /**
     * Joins two formatted dates with " - ", keeping each side only when it formats to exactly
     * seven characters, so ("199503", null) gives "1995.03 - " and two unusable inputs give " - ".
     */
    public static String formatYears(String baujahrBeginn, String baujahrEnd)
    {
        String formattedBaujahrBeginn = formatYear(baujahrBeginn);
        String formattedBaujahrEnd = formatYear(baujahrEnd);
        String output = "";
        if(formattedBaujahrBeginn != null && formattedBaujahrBeginn.length() == 7)
        {
            output += formattedBaujahrBeginn;
        }
        output += " - ";
        if(formattedBaujahrEnd != null && formattedBaujahrEnd.length() == 7)
        {
           output += formattedBaujahrEnd; 
        }
        
        return output;
    }
	
	/**
	 * Inserts a dot before the last two characters of a six-character trimmed value, so "199503"
	 * becomes "1995.03"; other lengths are returned trimmed, and null stays null.
	 */
	public static String formatYear(String year)
	{
		if (year != null)
		{
			year = year.trim();
			if (year.length() == 6)
			{
				int yearLength = year.length();
				String firstPart = year.substring(0, yearLength - 2);
				String secondPart = year.substring(yearLength - 2);
		
				year = String.format("%s.%s", firstPart, secondPart);
			}
		}
		return year;
	}

    /**
     * A null context counts as destroyed; non-activity contexts, and any context below API 17,
     * never do.
     */
    public static boolean isDestroyed(Context context)
    {
        return context == null ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                context instanceof Activity &&
                ((Activity) context).isDestroyed();
    }

	public static String nullSafeToString(Number number) {
	    return Utils.nullSafeToString(number, "");
	}
	
	public static String nullSafeToString(Number number, String defaultValue) {
	    if(number != null) {
	        return number.toString();
	    }
	    return defaultValue;
	}

    /**
     * Uses natural ordering and places null before any non-null value; two nulls compare as equal.
     */
    public static <T extends Comparable<T>> int nullSafeComparator(T a, T b) {
        if(a != null && b != null) {
            return a.compareTo(b);
        }

        if(a == null && b == null) {
            return 0;
        }

        // one of the 2 is null
        return a == null ? -1 : 1;
    }

    /**
     * Replaces the list's fast scroller with a new instance through reflection on hidden framework
     * fields, optionally setting a custom overlay size; it does nothing on API 24 and up, and any
     * reflection failure is only printed.
     */
    public static void customizeFastScroller(Context context, AbsListView view, boolean useDefaultOverlay)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return;
        try
        {
            Class<?> fastScrollerClass = Class.forName("android.widget.FastScroller");
            Constructor<?> constructor = fastScrollerClass.getConstructor(Context.class, AbsListView.class);
            // The application context is used so the scroller does not hold on to an activity
            // context.
            Object fastScroller = constructor.newInstance(context.getApplicationContext(), view);
            if (!useDefaultOverlay)
            {
                Field mOverlaySize = fastScrollerClass.getDeclaredField("mOverlaySize");
                mOverlaySize.setAccessible(true);
                mOverlaySize.set(fastScroller, context.getResources().getDimensionPixelSize(R.dimen.fastscroll_overlay_size));
            }
            Field mFastScroller = AbsListView.class.getDeclaredField("mFastScroller");
            mFastScroller.setAccessible(true);
            mFastScroller.set(view, fastScroller);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The Handler is bound to the calling thread's Looper, so this must be called from a thread
     * that has one; only activity contexts lead to hiding.
     */
    public static void postHideSoftKeyboard(Context context, int delayMS)
    {
        new Handler().postDelayed(new F.RunnableParam<Context>(context) {
            @Override
            protected void run(Context context) {
                if (context != null && context instanceof Activity) {
                    Utils.hideSoftKeyboard((Activity) context);
                }
            }
        }, delayMS);
    }

    public static boolean hideSoftKeyboard(Context context)
    {
        if (context != null && context instanceof Activity)
        {
            return hideSoftKeyboard((Activity) context);
        }
        return false;
    }

    /**
     * Hides the keyboard through the window of the activity's focused view; with no focused view
     * there is no token to use, so it returns false.
     */
    public static boolean hideSoftKeyboard(Activity activity)
    {
        if (activity == null)
            return false;

        View view = activity.getCurrentFocus();
        if (view == null)
            return false;

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }

    /**
     * Finds the focused view of a dialog fragment's dialog, or the focused child of a plain
     * fragment's root, and hides the keyboard through its window; a DialogFragment must have a
     * created dialog, since getDialog is dereferenced.
     */
    public static boolean hideKeyboard(Fragment fragment)
    {
        View view = null;

        if (fragment != null)
        {
            if(fragment instanceof DialogFragment)
            {
                DialogFragment dialogFragment = ((DialogFragment)fragment); 
                Dialog dialog = dialogFragment.getDialog();
                view = dialog.getCurrentFocus();
            }
            else
            {
                ViewGroup viewGroup = (ViewGroup)fragment.getView();
                
                if (viewGroup != null)
                {
                    // getFocusedChild returns the direct child holding or containing focus, which
                    // shares the window token of the actually focused view.
                    view = viewGroup.getFocusedChild();
                }
            }
        }

        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) (view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null)
                return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        return false;
    }

    /**
     * Same approach as the Fragment overload for framework preference fragments; their root view
     * must be a ViewGroup.
     */
    public static boolean hideKeyboard(PreferenceFragment fragment)
    {
        View view = null;

        if (fragment != null)
        {
            ViewGroup viewGroup = (ViewGroup)fragment.getView();

            if (viewGroup != null)
            {
                view = viewGroup.getFocusedChild();
            }
        }

        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) (view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null)
                return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        return false;
    }

    /**
     * Applies one visibility value to each view; every element of views must be non-null.
     */
    public static void setVisibility(int visibility, View... views)
    {
        if (views != null)
        {
            for (View view : views)
            {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setLoadingBarVisibility(View view, boolean isVisible)
    {
        Utils.setViewVisibility(view, R.id.progressBar, isVisible);
    }

    public static void setViewVisibility(View sourceView, int viewId, boolean isVisible)
    {
        setViewVisibility(sourceView, viewId, isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes visibility only when it differs, so repeated calls do not re-trigger layout.
     */
    public static void setViewVisibility(View sourceView, int viewId, int visibility)
    {
        if (sourceView == null)
            return;

        View view = sourceView.findViewById(viewId);
        if (view != null && view.getVisibility() != visibility)
        {
            view.setVisibility(visibility);
        }
    }

    /**
     * Returns the child FragmentManager of the first top-level fragment whose view tree contains
     * view, else the activity's own manager; a context that is not a FragmentActivity yields null.
     */
    public static FragmentManager getFragmentManager(Context context, View view) {
        FragmentManager fmgr = null;

        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;

            FragmentManager mgr = activity.getSupportFragmentManager();
            // Only fragments directly in the activity's manager are searched, so fragments nested
            // inside them are never matched.
            if (mgr.getFragments() != null) {
                for (Fragment f : mgr.getFragments()) {
                    if (f != null) {
                        if (isViewFromParent(view, f.getView())) {
                            fmgr = f.getChildFragmentManager();
                            break;
                        }
                    }
                }
            }
            if (fmgr == null)
                fmgr = activity.getSupportFragmentManager();
        }

        return fmgr;

    }

    /**
     * Depth-first search by identity through the descendants of parent; a null parent gives false.
     */
    public static boolean isViewFromParent(View view, View parent) {
        if (parent == null)
            return false;

        if (view == parent)
            return true;

        if (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            for (int i = 0; i < parentGroup.getChildCount(); i++) {
                View v = parentGroup.getChildAt(i);
                if (isViewFromParent(view, v)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removing index 0 until the count reaches zero clears every decoration without index shifts.
     */
    public static void removeAllItemDecorations(RecyclerView recyclerView) {
        if (recyclerView != null) {
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
        }
    }

    /**
     * Checks after a 50 ms delay, giving the text view time to lay out, and reports the result to
     * callback on the view's thread.
     */
    public static void isEllipsize(final TextView tv, final F.Action<Boolean> callback) {
        tv.postDelayed(new Runnable() {
            public void run() {
                callback.perform(Utils.isEllipsize(tv));
            }
        }, 50);
    }

    /**
     * Only the last line's ellipsis count is checked; a view with no layout yet reports false.
     */
    public static boolean isEllipsize(TextView tv) {
        boolean isEllipse = false;
        if (tv != null) {
            final Layout layout = tv.getLayout();
            if (layout != null) {
                final int lines = layout.getLineCount();
                final int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) {
                    isEllipse = true;
                }
            }
        }
        return isEllipse;
    }

    public static <T> T defaultIfNull(T object, T returnVale) {
        return object != null ? object :  returnVale;
    }

    /**
     * The listener is never removed, so action runs on every global layout pass of the view's
     * tree.
     */
    public static <T> void layout(final View view, final T context, final Action2<View,T> action) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            action.perform(view,context);
        });
    }
}
