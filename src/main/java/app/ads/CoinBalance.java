/*
 * Keeps a coin count in SharedPreferences under "downloadCoins", with a "balanceSet" flag so the
 * starting balance is applied only on the first construction against a given preferences file.
 * deposit adds coins, rejects counts below 1 and reports each addition as an analytics event.
 * setDownloadCoins overwrites the value without that check or event.
 */
package app.ads;

import android.content.SharedPreferences;

import androidx.annotation.IntRange;

import com.yandex.metrica.YandexMetrica;

import kotlin.Pair;
import kotlin.collections.MapsKt;

final public class CoinBalance {

    public final SharedPreferences prefs;

    /**
     * A positive initialBalance is deposited, which also sets the flag; zero or less only sets the
     * flag, so later constructions never re-seed the balance.
     */
    public CoinBalance(SharedPreferences prefs, int initialBalance, boolean flag, int defaultsMask) {
        // bit 2 of the mask means no initial balance was given
        if ((defaultsMask & 2) != 0) {
            initialBalance = 0;
        }
        this.prefs = prefs;

        if (!prefs.getBoolean("balanceSet", false)) {
            if (initialBalance > 0) {
                deposit(initialBalance);
            } else {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("balanceSet", true);
                editor.apply();
            }
        }
    }

    public CoinBalance(SharedPreferences prefs) {
        this(prefs, 0, false, 2);
    }

    public final int getDownloadCoins() {
        return prefs.getInt("downloadCoins", 0);
    }

    public final void setDownloadCoins(int downloadCoins) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("downloadCoins", downloadCoins);
        editor.apply();
    }

    public final boolean deposit(
            @IntRange(from = 1, to = Integer.MAX_VALUE) final int count
    ) {
        if (count < 1) {
            throw new IllegalArgumentException(
                    "Count should be greater than 0, provided " + count + " instead."
            );
        }

        // The event carries the balance from before the deposit: for balance 5 and count 3 it
        // sends balance=5, fulfill=3, then stores 8.
        final int balance = getDownloadCoins();
        YandexMetrica.reportEvent(
                "deposit_coins",
                MapsKt.mapOf(new Pair[]{new Pair<>("balance", balance), new Pair<>("fulfill", count)})
        );

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("downloadCoins", balance + count);
        editor.apply();

        editor = prefs.edit();
        editor.putBoolean("balanceSet", true);
        editor.apply();

        return true;
    }
}
