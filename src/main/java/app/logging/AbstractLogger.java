/*
 * Declares an abstract subtype of BaseRecyclerAdapter that adds no members.
 */
package app.logging;

import app.ui.base.BaseRecyclerAdapter;

public abstract class AbstractLogger extends BaseRecyclerAdapter {
}
