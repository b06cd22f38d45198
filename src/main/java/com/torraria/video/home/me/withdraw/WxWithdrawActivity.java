/*
 * Shows a withdrawal for confirmation and pays it out on confirm. Callers start it through
 * enterWithdrawActivity, which packs the amount and reason as string extras under the two keys.
 * onCreate reads them back and builds the screen in code as a vertical column of the amount, the
 * reason and a confirm button. Confirming hands the amount, parsed as a double, to
 * WithdrawHelper.withdraw and closes the screen.
 */
package com.torraria.video.home.me.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draw.guess.R;

import app.dialog.DensityUtils;
import app.dialog.WithdrawHelper;

/** Confirms a withdrawal to WeChat: shows the amount and the reason; confirm pays it out. */
public class WxWithdrawActivity extends Activity {

    private static final String EXTRA_AMOUNT = "amount";
    private static final String EXTRA_REASON = "reason";

    public static void enterWithdrawActivity(Activity activity, String amount, String reason) {
        Intent intent = new Intent(activity, WxWithdrawActivity.class);
        intent.putExtra(EXTRA_AMOUNT, amount);
        intent.putExtra(EXTRA_REASON, reason);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once and kept final for the click handler. It must be decimal text: parseDouble
        // turns "0.30" into 0.3 but throws on null or on text such as "abc".
        final String amount = getIntent().getStringExtra(EXTRA_AMOUNT);
        // 16 dp turned into pixels for the device density, applied to all four sides.
        int padding = DensityUtils.dp2px(this, 16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView amountText = new TextView(this);
        // The views take ids from resources so they can be found by id even though no layout file
        // builds them.
        amountText.setId(R.id.withdraw_amount);
        amountText.setTextSize(28);
        amountText.setText(amount);
        root.addView(amountText);

        TextView reasonText = new TextView(this);
        reasonText.setId(R.id.withdraw_reason);
        reasonText.setText(getIntent().getStringExtra(EXTRA_REASON));
        root.addView(reasonText);

        Button confirm = new Button(this);
        confirm.setId(R.id.withdraw_confirm);
        confirm.setText(R.string.withdraw_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawHelper.withdraw(WxWithdrawActivity.this, Double.parseDouble(amount));
                finish();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }
}
