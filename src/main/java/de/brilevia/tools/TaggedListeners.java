/*
 * Provides listener bases that keep a tag object for their callbacks. One is an abstract
 * global-layout listener whose protected tag is set at construction. The other is a text watcher
 * whose three callbacks do nothing, so subclasses override only the ones they need.
 */
package de.brilevia.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewTreeObserver;

/** Listeners that carry a tag object to their callbacks. */
public class TaggedListeners
{
    public static abstract class TagOnGlobalLayoutListener<T> implements ViewTreeObserver.OnGlobalLayoutListener
    {
        protected T tag;

        public TagOnGlobalLayoutListener(T tag)
        {
            this.tag = tag;
        }
    }

    public static class SimpleTextWatcher<T> implements TextWatcher
    {
        /**
         * The tag is public and can be set after construction; the no-argument constructor leaves
         * it null.
         */
        public T tag;

        public SimpleTextWatcher()
        {
        }

        public SimpleTextWatcher(T tag)
        {
            this.tag = tag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    }
}
