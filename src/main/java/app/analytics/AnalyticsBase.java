/*
 * Abstract X0_2 implementation that adds no members; subclasses provide the method bodies.
 */
package app.analytics;

import e3.X0_2;

public abstract class AnalyticsBase implements X0_2 {
}
