/*
 * Receives the outcome of a request from HttpDataRepositoryBase.request: onStart and onFinish
 * bracket it, then one of onSuccess, onFaile or onError follows. The default failure handlers post
 * the message as a toast through the view model. Loading events are posted only when a view model
 * was given and showLoading is true. With a null view model every default handler does nothing.
 */
package common.app.base.model.http.callback;

import app.ui.base2.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * 请求回调：T 由子类的泛型参数给出；传入 ViewModel 时由它显示加载框与失败提示
 */
public abstract class ApiNetResponse<T> {

    public BaseViewModel viewModel;
    public boolean showLoading;

    public ApiNetResponse(BaseViewModel viewModel) {
        this(viewModel, false);
    }

    public ApiNetResponse(BaseViewModel viewModel, boolean showLoading) {
        this.viewModel = viewModel;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(T data);

    public void onFaile(String msg, T content, Throwable throwable) {
        if (viewModel != null) viewModel.showToastEvent.setValue(msg);
    }

    public void onError(Throwable e) {
        if (viewModel != null) viewModel.showToastEvent.setValue(e.getMessage());
    }

    public void onStart() {
        if (viewModel != null && showLoading) viewModel.showLoadingEvent.setValue("");
    }

    public void onFinish() {
        if (viewModel != null && showLoading) viewModel.dismissLoadingEvent.setValue(null);
    }

    /**
     * 数据类型：沿子类向上找到 ApiNetResponse 的泛型参数
     */
    public Type getType() {
        // Walks from the runtime class up to ApiNetResponse, carrying each level's type arguments
        // so that a type variable one level up can be replaced by what the subclass supplied.
        // Example: class C extends B<User>, and class B<X> extends ApiNetResponse<X>. At C the
        // args become [User]. At B, the X in ApiNetResponse<X> matches B's parameter X and becomes
        // User, so User is returned.
        Class<?> clazz = getClass();
        Type[] args = null;
        while (clazz != ApiNetResponse.class) {
            Type superType = clazz.getGenericSuperclass();
            Class<?> superClass = clazz.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] actual = ((ParameterizedType) superType).getActualTypeArguments();
                for (int i = 0; i < actual.length; i++) {
                    // Only arguments that are bare type variables are replaced; an argument such
                    // as List<X> is kept as it is.
                    if (actual[i] instanceof TypeVariable && args != null) {
                        TypeVariable<?>[] vars = clazz.getTypeParameters();
                        for (int j = 0; j < vars.length; j++) {
                            if (vars[j].equals(actual[i])) actual[i] = args[j];
                        }
                    }
                }
                args = actual;
            } else {
                // A raw superclass loses the arguments, so the result falls back to Object.
                args = null;
            }
            clazz = superClass;
        }
        // Object.class is returned when no argument reached ApiNetResponse or the argument is
        // still a type variable. An example is new ApiNetResponse<T>(vm){} inside a generic
        // method. Gson then builds its default maps, lists and numbers.
        return args != null && !(args[0] instanceof TypeVariable) ? args[0] : Object.class;
    }
}
