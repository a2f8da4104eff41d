package app.mall.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Nothing in this class assigns data or boundContext; that is left to subclasses.
 */
public abstract class BaseViewItem<T> extends RecyclerView.ViewHolder {
    public T data;
    public Context boundContext;

    public BaseViewItem(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, T data);

}
