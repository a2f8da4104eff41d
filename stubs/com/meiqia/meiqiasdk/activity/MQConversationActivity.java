package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Map;

/**
 * The Meiqia stand-in's chat screen (there is no Meiqia service here): it shows who is chatting,
 * the product card sent first, and the messages the customer types; no agent answers.
 */
public class MQConversationActivity extends Activity {
    public static final String EXTRA_CUSTOMIZED_ID = "customizedId";
    public static final String EXTRA_CLIENT_INFO = "clientInfo";
    public static final String EXTRA_PRODUCT_CARD = "productCard";

    LinearLayout messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线客服");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        messages = new LinearLayout(this);
        messages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Map<?, ?> client = (Map<?, ?>) getIntent().getSerializableExtra(EXTRA_CLIENT_INFO);
        Object name = client == null ? null : client.get("name");
        addLine("客服会话：" + (name != null ? name : getIntent().getStringExtra(EXTRA_CUSTOMIZED_ID)));
        Bundle card = getIntent().getBundleExtra(EXTRA_PRODUCT_CARD);
        if (card != null) addLine("商品：" + card.getString("title") + "\n" + card.getString("description"));

        LinearLayout inputRow = new LinearLayout(this);
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) return;
            addLine("我：" + text);
            input.setText("");
        });
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(send);
        root.addView(inputRow);
        setContentView(root);
    }

    void addLine(String text) {
        TextView line = new TextView(this);
        line.setText(text);
        messages.addView(line);
    }
}
