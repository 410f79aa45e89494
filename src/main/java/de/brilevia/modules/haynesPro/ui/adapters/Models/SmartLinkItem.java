package de.brilevia.modules.haynesPro.ui.adapters.Models;

import de.brilevia.modules.haynesPro.repository.data.ExtSmartLink;
import de.brilevia.tools.Lazy;

/** A smart link; it is a link when it names an operation, otherwise plain text. */
public class SmartLinkItem extends ContentItem
{
    public final ExtSmartLink Link;
    public final Lazy.LazySimple<Boolean> AsLink;

    public SmartLinkItem(String section, int depth, ExtSmartLink link)
    {
        super(section, depth);
        Link = link;
        // A link only when operation is non-null; an empty operation still counts.
        AsLink = new Lazy.LazySimple<>(v -> link.operation != null);
    }
}
