package app.navigation;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

/**
 * Forwards the clicked view, with the stored controller and app bar configuration, to one of two
 * NavigationUI calls that is fixed when the listener is built.
 */
public final class NavigationClickListener implements View.OnClickListener {
    // 0 runs NavigationUI.f, any other value runs NavigationUI.a
    public final int action;
    public final AppBarConfiguration appBarConfiguration;
    public final NavController navController;

    public NavigationClickListener(NavController navController, AppBarConfiguration appBarConfiguration, int action) {
        this.action = action;
        this.navController = navController;
        this.appBarConfiguration = appBarConfiguration;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NavigationUI.f(this.navController, this.appBarConfiguration, view);
                return;
            // Every nonzero action, negative values included, ends up here.
            default:
                NavigationUI.a(this.navController, this.appBarConfiguration, view);
                return;
        }
    }
}
