/*
 * A reflection-based event bus bound to the running application. register scans the subscriber's
 * class and its non-platform superclasses for one-parameter @EventSubscribe methods, storing one
 * Subscription each. post walks that list and calls every method whose parameter type accepts the
 * event, either directly or through the main looper. unregister deactivates and removes the
 * subscriptions, so a delivery already queued for the main thread is dropped.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lannevel.box.BaseApplication;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus: register(subscriber) finds its @EventSubscribe methods, post(event) calls
 * each registered method whose parameter type takes the event (on the main thread for MAIN).
 * One bus per running application.
 */
public class MessageBus {

    private static MessageBus instance;

    private final Context app;
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    private MessageBus(Context app) {
        this.app = app;
    }

    public static synchronized MessageBus getInstance() {
        Context app = BaseApplication.getContext();
        // A different application context yields a new bus, and subscribers registered on the old
        // one are no longer reached.
        if (instance == null || instance.app != app) {
            instance = new MessageBus(app);
        }
        return instance;
    }

    public synchronized void register(Object subscriber) {
        // Registering the same object again is a no-op, compared by identity, so each event
        // reaches it once.
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                return;
            }
        }
        Set<String> seen = new HashSet<>();
        // The walk stops at java, javax, android and androidx classes, so their methods are never
        // scanned.
        for (Class<?> c = subscriber.getClass(); c != null && !isPlatformClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                EventSubscribe annotation = method.getAnnotation(EventSubscribe.class);
                // Methods with a different parameter count are skipped without notice, and bridge
                // methods are skipped so that a generic override is not registered twice.
                if (annotation == null || method.getParameterTypes().length != 1 || method.isBridge()) {
                    continue;
                }
                Class<?> eventType = method.getParameterTypes()[0];
                // A method overridden in a subclass is called once, as the subclass's.
                if (seen.add(method.getName() + "(" + eventType.getName() + ")")) {
                    method.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, method, eventType, annotation.threadMode()));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                // Clearing active first makes deliveries already posted to the main thread skip
                // this subscriber; the copy-on-write list allows removal during the loop.
                s.active = false;
                subscriptions.remove(s);
            }
        }
    }

    public void post(Object event) {
        // post is not synchronized: it iterates a snapshot of the list, so a subscriber added or
        // removed during delivery does not change who receives this event.
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Subscription s : subscriptions) {
            if (!s.eventType.isInstance(event)) {
                continue;
            }
            // Only MAIN posted from a background thread is deferred. Every other mode runs on the
            // posting thread, so from a worker a POSTING method runs at once while a MAIN one runs
            // later on the main looper.
            if (s.threadMode == ThreadMode.MAIN && !onMain) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(s, event);
                    }
                });
            } else {
                deliver(s, event);
            }
        }
    }

    private static void deliver(Subscription s, Object event) {
        if (!s.active) {
            return;
        }
        try {
            s.method.invoke(s.subscriber, event);
        } catch (InvocationTargetException e) {
            // A subscriber's own exception is logged with its cause and does not stop delivery to
            // the others.
            Logger.error("MessageBus: " + s.method + " failed on " + event, e.getCause());
        } catch (IllegalAccessException e) {
            Logger.error("MessageBus: " + s.method, e);
        }
    }

    private static boolean isPlatformClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.")
                || name.startsWith("android.") || name.startsWith("androidx.");
    }

    private static class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final ThreadMode threadMode;
        volatile boolean active = true;

        Subscription(Object subscriber, Method method, Class<?> eventType, ThreadMode threadMode) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
            this.threadMode = threadMode;
        }
    }
}
