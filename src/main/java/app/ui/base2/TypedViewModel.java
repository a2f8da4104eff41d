package app.ui.base2;

import androidx.lifecycle.MutableLiveData;

/**
 * Declares no members; it only carries T through to MutableLiveData.
 */
public class TypedViewModel<T> extends MutableLiveData<T> {

}
