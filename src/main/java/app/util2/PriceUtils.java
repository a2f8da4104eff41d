/*
 * Formats prices and scores held as decimal strings for display. splitPrice decides whether price,
 * score, both or neither are shown, using pickNonZero and nonZeroOrEmpty to treat zero or
 * unparsable values as absent. It splits the result into symbol, integer part and fraction, so
 * callers can style each part. The score unit comes from a string resource.
 */
package app.util2;

import app.bus.AppContext;
import app.bus.StringRes;

import android.text.TextUtils;

import java.math.BigDecimal;

public class PriceUtils {


    /**
     * Adds every non-empty parsable entry and silently skips the rest. For example, {"1.5", "x",
     * ""} gives 1.5. A null or empty array gives null, and an array of blanks gives 0.
     */
    public static BigDecimal sumDecimals(String[] values) {

        if (values != null && values.length != 0) {
            BigDecimal result = new BigDecimal(0);
            for (int i = 0; i < values.length; i++) {
                String temp = values[i];
                if (!TextUtils.isEmpty(temp)) {
                    try {

                        BigDecimal add = new BigDecimal(temp);
                        result = result.add(add);

                    } catch (NumberFormatException e) {

                    }
                }
            }
            return result;
        } else {
            return null;
        }
    }

    public static String getScoreUnit() {
        return AppContext.getInstance().getString(StringRes.score_str);
    }

    /**
     * Empty, zero at any scale such as "0.00", or unparsable input gives ""; any other value is
     * returned as the original, unformatted string.
     */
    public static String nonZeroOrEmpty(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        try {

            BigDecimal bd = new BigDecimal(source);
            BigDecimal zero = new BigDecimal(0);

            if (bd.compareTo(zero) == 0) {
                return "";
            } else {
                return source;
            }
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String withDefaultSymbol(String symbol) {
        // An empty or null symbol falls back to one fixed default sign.
        return !TextUtils.isEmpty(symbol) ? symbol : "\uFFE5";
    }


    // Returns {symbol, integer part, decimal part} for displaying a price and/or score
    public static String[] splitPrice(String symbol, String price1, String score) {


        String[] data = new String[3];


        String zero = "0";

        String valueForDoubleColor = PriceUtils.pickNonZero(price1, score);
        String valueForScore = PriceUtils.nonZeroOrEmpty(score);

        // Both present, for example price "10" and score "5.5": the score scales to "5.50" and
        // splits at the dot, giving {symbol, "10+" + unit + "5", ".50"}. The price stays
        // unformatted.
        if (!TextUtils.isEmpty(valueForDoubleColor) && !TextUtils.isEmpty(valueForScore)) {

            symbol = PriceUtils.withDefaultSymbol(symbol);

            BigDecimal toPlainString = new BigDecimal(valueForScore);
            // Scale 2 guarantees that toPlainString has a dot, so indexOf never returns -1 here.
            // HALF_UP turns 1.005 into 1.01.
            toPlainString = toPlainString.setScale(2, BigDecimal.ROUND_HALF_UP);


            String preScore = toPlainString.toPlainString();

            String final_value = valueForDoubleColor;
            final_value = final_value + "+" + PriceUtils.getScoreUnit();

            int index = preScore.indexOf(".");
            String leftAmount = preScore.substring(0, index);


            final_value = final_value + leftAmount;

            String rightAmount = preScore.substring(index, preScore.length());

            data[0] = symbol;
            data[1] = final_value;
            data[2] = rightAmount;

        } else if (!TextUtils.isEmpty(valueForDoubleColor)) {
            symbol = PriceUtils.withDefaultSymbol(symbol);
            BigDecimal leftAmount2 = new BigDecimal(valueForDoubleColor);

            leftAmount2 = leftAmount2.setScale(2, BigDecimal.ROUND_HALF_UP);

            String stringValue = leftAmount2.toPlainString();
            int index = stringValue.indexOf(".");

            String value = stringValue.substring(0, index);

            String symbol_rt = stringValue;
            symbol_rt = symbol_rt.substring(
                    index,
                    symbol_rt.length()
            );

            data[0] = symbol;
            data[1] = value;
            data[2] = symbol_rt;

        } else if (!TextUtils.isEmpty(valueForScore)) {
            symbol = PriceUtils.getScoreUnit();

            BigDecimal bd = new BigDecimal(valueForScore);

            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            String stringValue = bd.toPlainString();

            int indexTail = stringValue.indexOf(".");
            String final_value = stringValue.substring(0, indexTail);
            String symbol_rt = stringValue;
            symbol_rt = symbol_rt.substring(
                    indexTail,
                    symbol_rt.length()
            );

            data[0] = symbol;
            data[1] = final_value;
            data[2] = symbol_rt;
        } else {
            // Neither value present shows the symbol with "0" and ".00".
            symbol = PriceUtils.withDefaultSymbol(symbol);
            String leftAmount2 = zero;
            String years = ".00";
            data[0] = symbol;
            data[1] = leftAmount2;
            data[2] = years;
        }

        return data;
    }

    // Returns the price unless it is zero while the score is not zero
    public static String pickNonZero(String price1, String score) {
        if (TextUtils.isEmpty(price1)) {

            return "";
        }

        try {
            BigDecimal bd = new BigDecimal(price1);
            BigDecimal zero = new BigDecimal(0);

            if (bd.compareTo(zero) == 0) {

                if (TextUtils.isEmpty(score)) {
                    return price1;
                } else {
                    BigDecimal scoreBD = new BigDecimal(score);

                    if (scoreBD.compareTo(zero) == 0) {
                        return price1;
                    } else {
                        return "";
                    }
                }
            } else {
                return price1;
            }
        } catch (NumberFormatException e) {
            return "";
        }


    }


}
