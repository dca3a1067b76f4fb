/*
 * Reflection helpers that filter one list by a field value found on a matching element of another
 * list, plus small path, float and window-inset helpers. The intersect methods look each field up
 * through findField, which climbs the class hierarchy, then read it on every pair of elements and
 * keep elements of the first list whose value matches.
 */
package com.bosch.de.tt.heathub.util;

import androidx.core.view.WindowCompat;

import app.controller.ServiceDispatcher;

import androidx.core.view.ViewCompat;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Tries the class's own declared fields first, then recurses into each superclass in turn,
     * stopping before Object; returns null when no class in that chain declares the name.
     */
    public static Field findField(Class clazz, String fieldName) {
        Field field = null;
        try {
            field = clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            Class superClass = clazz.getSuperclass();
            if (!superClass.equals(Object.class)) {
                field = findField(superClass, fieldName);
            }
        }
        return field;
    }

    public static <E> List<E> intersectWithStringList(List<E> one, List<String> two, String fieldName) {

        List<E> result = new ArrayList<>();

        if ((one == null) || (two == null) || one.isEmpty() || two.isEmpty()) {
            return result;
        }

        // The field is looked up on the first element's runtime class and then read from every
        // element, so all elements of the list are expected to declare it.
        Class mainClass = one.get(0).getClass();
        for (E o1 : one) {
            // An element is added once for each matching string, so two = ["a", "a"] adds a
            // matching element twice.
            for (String o2 : two) {

                try {
                    Field attrMain = findField(mainClass, fieldName);
                    if (attrMain == null) {
                        continue;
                    }
                    attrMain.setAccessible(true);
                    if (attrMain.get(o1).equals(o2)) {
                        result.add(o1);
                    }
                } catch (IllegalAccessException e) {
                    Log.e("Utils", "Error in the intersect operation!", e);
                }
            }
        }

        return result;
    }

    public static <T, U> List<T> intersect(List<T> one, List<U> two, String fieldName) {
        return intersect(one, two, fieldName, fieldName);
    }

    public static <T, U> List<T> intersect(List<T> one, List<U> two, String fieldName1, String fieldName2) {

        List<T> result = new ArrayList<>();

        if ((one == null) || (two == null) || one.isEmpty() || two.isEmpty()) {
            return result;
        }

        // As in the string variant, each list's field is resolved from its first element's class.
        Class mainClass = one.get(0).getClass();
        Class subClass = two.get(0).getClass();
        for (T o1 : one) {
            for (U o2 : two) {

                try {
                    Field attrMain = findField(mainClass, fieldName1);
                    Field attrSub = findField(subClass, fieldName2);
                    if ((attrMain == null) || (attrSub == null)) {
                        continue;
                    }
                    attrMain.setAccessible(true);
                    attrSub.setAccessible(true);
                    Object mainValue = attrMain.get(o1);
                    // A null value in the first list never matches, even when the other field is
                    // also null.
                    if (mainValue != null && mainValue.equals(attrSub.get(o2))) {
                        result.add(o1);
                    }
                } catch (IllegalAccessException e) {
                    Log.e("Utils", "Error in the intersect operation!", e);
                }
            }
        }

        return result;
    }

    public static String getLastComponent(String path) {
        // For "a/b/c" the result is "c"; with no slash, lastIndexOf gives -1, so the substring
        // starts at 0 and the whole path is returned.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static boolean floatsAreEqual(float float1, float float2) {
        // Compares by an absolute difference below 1e-8, not a relative one.
        return Math.abs(float1 - float2) < 0.00000001f;
    }

    /**
     * On API level 35 and above, prepares the window and installs a window insets listener on the
     * given view.
     */
    public static void applyPadding(View rootView, Window window) {
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            ServiceDispatcher insetsListener = new ServiceDispatcher(26);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
        }
    }
}
