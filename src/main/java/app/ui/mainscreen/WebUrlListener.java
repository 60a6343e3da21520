/*
 * Forwards a URL from a UrlCallback into MainViewModel by logging it, setting the premium flag and
 * saving the URL as the user name.
 */
package app.ui.mainscreen;

import android.util.Log;

import com.almerix.toptoonglobal.global_toptoonplus_app.ui.main.MainViewModel;

import app.iap.UrlCallback;

public final class WebUrlListener implements UrlCallback {
    public final MainViewModel viewModel;

    public WebUrlListener(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void onUrl(String url) {
        // A null url throws here, because String.concat rejects null.
        Log.d(this.viewModel.tag, "ParameterUrl : ".concat(url));
        this.viewModel.setPremium(true);
        this.viewModel.setUserName(url);
    }
}
