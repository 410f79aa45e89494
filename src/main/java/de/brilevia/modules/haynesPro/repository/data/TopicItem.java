package de.brilevia.modules.haynesPro.repository.data;

/** An entry of a topic list. */
public class TopicItem
{
}
