/*
 * Shows one string per row in a plain TextView that the holder creates itself, and shows the same
 * string as a toast when the row is tapped.
 */
package app.mall.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.mall.adapter.BaseViewItem;

public class StringViewHolder extends BaseViewItem<String>{
    public TextView textView;

    public StringViewHolder(View itemView) {
        super(itemView);
        // The cast holds because create makes the TextView itself the row view.
        textView = (TextView) itemView;
    }

    public static StringViewHolder create(Context context, ViewGroup parent, int type) {
        return new StringViewHolder(new TextView(context));
    }

    @Override
    public void bind(Context context, String item) {
        textView.setText(item);
        // The listener is replaced on every bind, so a reused row toasts the string it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, item, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
