package de.brilevia.modules.haynesPro.ui.adapters.Models;

/** A text of a task; a continuation follows the task's first text, optional belongs to an optional task. */
public class DescriptionItem extends ContentItem
{
    public final String Text;
    /**
     * ContentViewer shows each text as its own row, whatever these flags say.
     */
    public final boolean Continuation;
    public final boolean Optional;

    public DescriptionItem(String section, int depth, String text, boolean continuation, boolean optional)
    {
        super(section, depth);
        Text = text;
        Continuation = continuation;
        Optional = optional;
    }
}
