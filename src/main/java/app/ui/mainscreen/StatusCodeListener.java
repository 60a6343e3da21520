/*
 * Reacts to a reported version number by putting MainViewModel into loading state and using that
 * number as the tab position, but only for versions above 172.
 */
package app.ui.mainscreen;

import com.almerix.toptoonglobal.global_toptoonplus_app.ui.main.MainViewModel;

import app.iap.VersionListener;

public final class StatusCodeListener implements VersionListener {
    public final MainViewModel viewModel;

    public StatusCodeListener(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void onVersion(int version) {
        // For example, 173 sets loading and tab position 173, while 172 or anything below is
        // ignored.
        if (version > 172 && version != 0) {
            this.viewModel.setLoading(true);
            this.viewModel.setTabPosition(version);
        }
    }
}
