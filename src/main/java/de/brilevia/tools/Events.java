package de.brilevia.tools;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * An event bus: handlers are registered per owner for one event class and called for every event
 * of that class. The app has one bus (AppContext.getAppEvents()), each activity another.
 */
public class Events
{
    public interface EventHandler<E>
    {
        void onEvent(Object sender, E args);
    }

    /**
     * Weak keys: an activity's bus goes away once nothing else references its context.
     */
    private static final WeakHashMap<Context, Events> activityEvents = new WeakHashMap<>();

    private static class Registration
    {
        final Object owner;
        final Class<?> type;
        final EventHandler<Object> handler;

        Registration(Object owner, Class<?> type, EventHandler<Object> handler)
        {
            this.owner = owner;
            this.type = type;
            this.handler = handler;
        }
    }

    private final List<Registration> registrations = new ArrayList<>();

    /** The bus of the activity that the context belongs to. */
    public static synchronized Events getEvents(Context context)
    {
        Events events = activityEvents.get(context);
        if (events == null)
            activityEvents.put(context, events = new Events());
        return events;
    }

    @SuppressWarnings("unchecked")
    public synchronized <E> void addEventHandler(Object owner, Class<E> type, EventHandler<E> handler)
    {
        // Duplicates are not checked: a handler added twice is called twice. Handlers run in the
        // order they were added.
        registrations.add(new Registration(owner, type, (EventHandler<Object>) handler));
    }

    public synchronized void removeGroup(Object owner)
    {
        // Walks backwards so that a removal does not skip the next entry. Owners are compared by
        // identity.
        for (int i = registrations.size() - 1; i >= 0; i--)
            if (registrations.get(i).owner == owner)
                registrations.remove(i);
    }

    public void onEvent(Object sender, Object args)
    {
        List<Registration> current;
        synchronized (this)
        {
            // Handlers run on a copy outside the lock, so they may add or remove handlers; such
            // changes apply from the next event.
            current = new ArrayList<>(registrations);
        }
        // isInstance also matches subclasses of the registered type, and null args match no
        // handler.
        for (Registration registration : current)
            if (registration.type.isInstance(args))
                registration.handler.onEvent(sender, args);
    }
}
