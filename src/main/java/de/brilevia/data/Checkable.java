package de.brilevia.data;

/** An item that can be ticked. */
public interface Checkable
{
    /**
     * Implementations keep this in step with setChecked: after setChecked(x) it returns x.
     */
    boolean isChecked();

    /** Sets the tick; true if it changed. */
    boolean setChecked(boolean checked);
}
