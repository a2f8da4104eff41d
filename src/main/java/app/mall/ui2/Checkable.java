/*
 * Asks whether an implementer is ready and whether it is enabled.
 */
package app.mall.ui2;

public interface Checkable {
    boolean isReady();
    boolean isEnabled();
}
