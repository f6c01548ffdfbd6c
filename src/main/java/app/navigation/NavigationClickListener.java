package app.navigation;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

/**
 * Navigates up with the stored controller and app bar configuration, whichever action the
 * listener was built with.
 */
public final class NavigationClickListener implements View.OnClickListener {
    // 0 and any other value both run NavigationUI.navigateUp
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
                NavigationUI.navigateUp(this.navController, this.appBarConfiguration);
                return;
            // Every nonzero action, negative values included, ends up here.
            default:
                NavigationUI.navigateUp(this.navController, this.appBarConfiguration);
                return;
        }
    }
}
