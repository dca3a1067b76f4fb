/*
 * Instantiates a block class by reflection from a template. It scans the public constructors for
 * one whose single parameter accepts the template and calls it. Failures are mapped to
 * SemanticException or IllegalArgumentException.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.Template;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

/**
 * Builds a block of the requested class from a parsed template, through the block's constructor
 * that takes that template.
 */
public final class ObjectFactory {

    private ObjectFactory() {
    }

    /**
     * @throws SemanticException when the template breaks the rules of the block
     * @throws IllegalArgumentException when the class has no public constructor for the template
     */
    public static <T> T create(Template template, Class<T> clazz) throws SemanticException {
        // An abstract class is never scanned and always ends in the IllegalArgumentException at
        // the bottom.
        if (!Modifier.isAbstract(clazz.getModifiers())) {
            for (Constructor<?> constructor : clazz.getConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                // isInstance also accepts a parameter declared as a supertype, so a constructor
                // taking Template matches any template; the first match in getConstructors order
                // wins, and that order is unspecified.
                if (parameters.length == 1 && parameters[0].isInstance(template)) {
                    try {
                        return clazz.cast(constructor.newInstance(template));
                    } catch (InvocationTargetException e) {
                        // A SemanticException thrown inside the constructor is unwrapped and
                        // rethrown as is, so callers can tell a rule violation from a construction
                        // failure.
                        if (e.getCause() instanceof SemanticException) {
                            throw (SemanticException) e.getCause();
                        }
                        throw new IllegalArgumentException(e.getCause());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " cannot be built from "
                + template.getClass().getName());
    }
}
