/*
 * Shows the account's gold and cash on the my page and offers two actions: exchanging gold for
 * cash and withdrawing the whole cash balance. The fragment registers as a UserInfoManager
 * listener when its views are built and removes itself when they are destroyed, so the
 * registration spans the life of the text views that updateAccountInfo writes into. It asks the
 * manager to refresh when the page is created, when it is shown again after a hide, and when the
 * withdraw dialog closes. The figures are drawn only in updateAccountInfo, never directly after a
 * refresh call.
 */
package com.torraria.video.home.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.draw.guess.R;
import com.lannevel.box.fragment.BaseFragment;

import java.math.BigDecimal;
import java.util.Locale;

import app.dialog.DialogHelper;
import app.dialog.ImmersionHelper;
import app.dialog.UserInfoManager;

/**
 * The my page: the account's gold and cash, loaded anew each time the page shows, with the gold
 * to cash exchange and the withdrawal of the cash balance.
 */
public class MeFragment extends BaseFragment implements UserInfoManager.Listener {

    private TextView goldText;
    private TextView cashText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        goldText = rootView.findViewById(R.id.me_gold);
        cashText = rootView.findViewById(R.id.me_cash);
        rootView.findViewById(R.id.me_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showBalanceGoCashDialog(getActivity());
            }
        });
        rootView.findViewById(R.id.me_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoManager account = UserInfoManager.getInstance();
                // The withdraw dialog gets the cash as plain decimal text: BigDecimal.valueOf goes
                // through Double.toString and toPlainString drops the exponent, so 10000000.0
                // becomes "10000000" rather than "1.0E7". Closing the dialog refreshes the account
                // so the page can show the balance left after the withdrawal.
                DialogHelper.showWithdrawSuccess1Dialog(getActivity(), BigDecimal.valueOf(account.getCash()).toPlainString(),
                        account.getLevel(), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                UserInfoManager.getInstance().refresh();
                            }
                        }).show();
            }
        });
        UserInfoManager.getInstance().addListener(this);
        UserInfoManager.getInstance().refresh();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide and show does not rebuild the view, so this is the refresh path when the page
        // comes back; nothing is loaded while it stays hidden.
        if (!hidden) {
            UserInfoManager.getInstance().refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserInfoManager.getInstance().removeListener(this);
    }

    @Override
    public void accountStateChange() {
        // nothing more to do: updateAccountInfo follows with the new user's figures
    }

    @Override
    public void updateAccountInfo() {
        UserInfoManager account = UserInfoManager.getInstance();
        goldText.setText(getString(R.string.me_gold, account.getGoldBalance()));
        // Locale.US pins the decimal point whatever the device locale, and %.2f always gives two
        // places, so 2.5 shows as "2.50".
        cashText.setText(getString(R.string.me_cash, String.format(Locale.US, "%.2f", account.getCash())));
    }

    @Override
    public void updateStatusBar() {
        ImmersionHelper.with(this).setLightStatusBar(true).apply();
    }

    @Override
    public String getPageName() {
        return "p_me";
    }
}
