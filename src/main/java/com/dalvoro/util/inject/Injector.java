package com.dalvoro.util.inject;

import android.view.View;

import java.lang.reflect.Field;

public class Injector {

    /**
     * Sets every {@link InjectId} field of target's class (and its superclasses) to the view of
     * that id found under root, or null when root has none. A view of a type the field cannot hold
     * throws ClassCastException.
     */
    public static void injecting(Object target, View root) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                InjectId inject = field.getAnnotation(InjectId.class);
                if (inject == null) {
                    continue;
                }
                View view = root.findViewById(inject.id());
                if (view != null && !field.getType().isInstance(view)) {
                    throw new ClassCastException(view.getClass().getName() + " is no " + field.getType().getName()
                            + " for field " + field.getName());
                }
                field.setAccessible(true);
                try {
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
