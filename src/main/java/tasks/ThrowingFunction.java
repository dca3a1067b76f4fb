/*
 * Computes a value from a finished task and may throw IOException.
 */
package tasks;

import java.io.IOException;

public interface ThrowingFunction {
    Object apply2(Task task) throws IOException;
}
