package pay.hm.cashier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The Hm cashier stand-in's screen: it closes at once, paid only when it was given an orderInfo. */
public class HmCashierActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("orderInfo")) {
            setResult(RESULT_OK, new Intent().putExtra("orderInfo", getIntent().getSerializableExtra("orderInfo")));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
