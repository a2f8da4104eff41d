/*
 * Each Wallet holds its balance as a string and splits it at the first dot for display. The two
 * maps keep the server's keys and untyped values as parsed.
 */
package com.app.pojo;

import java.util.List;
import java.util.Map;

/**
 * The user's wallets (user/money/Wallet): one Wallet per kind of balance, plus the raw wallet
 * settings and balances as the server keys them.
 */
public class WalletInfo {
    public List<Wallet> wallets;
    public Map<String, Object> wallet_conf;
    public Map<String, Object> user_wallet;

    public List<Wallet> getWallets() {
        return wallets;
    }

    public Map<String, Object> getWalletConf() {
        return wallet_conf;
    }

    public Map<String, Object> getUserWallet() {
        return user_wallet;
    }

    public static class Wallet {
        public String field;
        public String name;
        public String balance;
        public int type;
        public String logo;

        public String getField() {
            return field;
        }

        public String getName() {
            return name;
        }

        public String getBalance() {
            return balance;
        }

        public int getType() {
            return type;
        }

        public String getLogo() {
            return logo;
        }

        /** The balance's whole part: "12" of "12.50" (NewWalletActivity shows the two parts apart). */
        public String getZBalance() {
            // A null balance gives -1 here, so the method returns null; with no dot, for example
            // "7", the whole string comes back.
            int dot = balance == null ? -1 : balance.indexOf('.');
            return dot < 0 ? balance : balance.substring(0, dot);
        }

        /** The balance's decimal part with its point: ".50" of "12.50". */
        public String getXBalance() {
            // "7" and null both give "". ".5" gives ".5" here while getZBalance gives "", and
            // "1.2.3" splits into "1" and ".2.3". For any non-null balance, getZBalance() +
            // getXBalance() equals balance.
            int dot = balance == null ? -1 : balance.indexOf('.');
            return dot < 0 ? "" : balance.substring(dot);
        }
    }
}
