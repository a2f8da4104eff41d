package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The UnionPay stand-in's payment screen: it closes at once with the pay_result it was given. */
public class UPPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", getIntent().getStringExtra("pay_result")));
        finish();
    }
}
