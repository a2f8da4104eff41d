/*
 * Single eagerly created instance that implements BaseView, with no members of its own.
 */
package app.util.singleton;

import app.base.view.BaseView;

public final class Singleton implements BaseView{
    public static final Singleton INSTANCE = new Singleton();

    private Singleton() {
    }
}
