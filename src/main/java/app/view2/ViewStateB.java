/*
 * A final subclass of ViewStateBase with no members of its own, so it differs from the base only
 * by type.
 */
package app.view2;

import app.viewstate.ViewStateBase;

public final class ViewStateB extends ViewStateBase {
}
