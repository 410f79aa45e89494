package de.brilevia.modules.haynesPro.repository.data;

/** A topic-list entry for a HaynesPro topic. */
public class HaynesTopic extends TopicItem
{
    /**
     * Null until it is set; there is no constructor.
     */
    public ETopic Value;
}
