package de.brilevia.repository;

import de.brilevia.core.F;

/** A load callback that carries a tag to the result. */
public abstract class TagLoaderCallback<TOut, TTag> implements LoaderCallback<TOut>
{
    private final TTag tag;

    public TagLoaderCallback(TTag tag)
    {
        this.tag = tag;
    }

    @Override
    public void perform(F.AsyncResult<TOut> result)
    {
        // The tag is fixed at construction and goes with every result, so one callback class can
        // tell its loads apart.
        perform(result, tag);
    }

    public abstract void perform(F.AsyncResult<TOut> result, TTag tag);
}
