/*
 * Builds a horizontal row of a minus button, a number field and a plus button in code. Button
 * clicks compute a new quantity and pass it through setCurrent. setCurrent clamps the quantity to
 * the range and rewrites the field only when its text differs. The listener hears only of clicks
 * that actually moved the quantity.
 */
package de.brilevia.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.brilevia.core.F;
import de.brilevia.teccat.core.R;

/**
 * A quantity stepper: "-", the quantity (EditText R.id.input) and "+". The buttons move the quantity by their steps
 * (a negative down step moves up) within the range and report the change.
 */
public class ItemPicker extends LinearLayout
{
    public interface OnChangedListener
    {
        void onChanged(ItemPicker picker, int oldValue, int newValue);
    }

    private final EditText input;
    private final Button decrement, increment;
    /**
     * The quantity starts at 1, the lower bound. The minus button subtracts decrementalStep and
     * the plus button adds incrementalStep, so a negative step reverses a button's direction.
     */
    private int current = 1, min = 1, max = Integer.MAX_VALUE, incrementalStep = 1, decrementalStep = 1;
    private OnChangedListener listener;

    public ItemPicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        decrement = button(R.id.decrement, "-");
        input = new EditText(context);
        input.setId(R.id.input);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setMinEms(2);
        input.setGravity(Gravity.CENTER);
        addView(input);
        increment = button(R.id.increment, "+");
        decrement.setOnClickListener(v -> change(current - decrementalStep));
        increment.setOnClickListener(v -> change(current + incrementalStep));
        // The field starts with the initial quantity; later updates to its text go through
        // setCurrent.
        input.setText(String.valueOf(current));
    }

    private Button button(int id, String text)
    {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    private void change(int value)
    {
        int old = current;
        // Example: at 1 with min 1, minus gives 0, which setCurrent clamps back to 1. That equals
        // the old value, so no callback fires.
        if (setCurrent(this, value) != old && listener != null)
            listener.onChanged(this, old, current);
    }

    public void setOnChangeListener(OnChangedListener listener)
    {
        this.listener = listener;
    }

    public int getCurrent()
    {
        return current;
    }

    /**
     * The current quantity is not clamped again here; the new bounds apply from the next change.
     */
    public void setRange(int min, int max)
    {
        this.min = min;
        this.max = max;
    }

    public void setIncrementalStep(int step)
    {
        incrementalStep = step;
    }

    public void setDecrementalStep(int step)
    {
        decrementalStep = step;
    }

    /** Shows the steppers and lets the quantity be typed, or neither. */
    public void setEnabledVisibility(boolean enabled)
    {
        F.setViewVisibility(decrement, enabled);
        F.setViewVisibility(increment, enabled);
        input.setEnabled(enabled);
    }

    /** Sets the quantity, kept within the range; returns the quantity set. */
    public static int setCurrent(ItemPicker picker, int value)
    {
        // Being static, this does not notify the listener; only button clicks do. The lower bound
        // takes precedence. For range 1 to 10, a value of 15 gives 10 and -3 gives 1. If min
        // exceeds max, the result is min.
        picker.current = Math.max(picker.min, Math.min(picker.max, value));
        String text = String.valueOf(picker.current);
        // Skipping identical text avoids resetting the field, and its cursor, when the quantity
        // has not changed.
        if (!text.equals(picker.input.getText().toString()))
            picker.input.setText(text);
        return picker.current;
    }
}
