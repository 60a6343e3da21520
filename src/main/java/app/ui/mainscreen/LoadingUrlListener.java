/*
 * Forwards a URL from a UrlCallback into MainViewModel by logging it, switching dark mode on and
 * saving the URL as the user email.
 */
package app.ui.mainscreen;

import android.util.Log;

import com.almerix.toptoonglobal.global_toptoonplus_app.ui.main.MainViewModel;

import app.iap.UrlCallback;

public final class LoadingUrlListener implements UrlCallback {
    public final MainViewModel viewModel;

    public LoadingUrlListener(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void onUrl(String url) {
        // The url must be non-null, because String.concat throws NullPointerException on a null
        // argument.
        Log.d(this.viewModel.tag, "ParameterUrl : ".concat(url));
        this.viewModel.setDarkMode(true);
        this.viewModel.setUserEmail(url);
    }
}
