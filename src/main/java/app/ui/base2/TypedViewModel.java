package app.ui.base2;

import OooO0OO.OooOOOo.Oooo0_2;

/**
 * Declares no members; it only carries T through to Oooo0_2.
 */
public class TypedViewModel<T> extends Oooo0_2<T> {

}
