/*
 * Turns a received token string into a Twitter OAuth authorize URL and stores it in MainViewModel
 * as the user name, after setting the premium flag.
 */
package app.ui.mainscreen;

import android.util.Log;

import com.almerix.toptoonglobal.global_toptoonplus_app.ui.main.MainViewModel;

import app.iap.StringListener;

import kotlin.text.StringsKt;

public final class TwitterTokenListener implements StringListener {
    public final MainViewModel viewModel;

    public TwitterTokenListener(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void onString(String token) {
        // The token is split on every "=" and the second piece is kept, so "oauth_token=abc"
        // yields "abc" and "a=b=c" yields "b". A token with no "=" throws
        // IndexOutOfBoundsException, and a null token appends the text "null".
        String url = "https://api.twitter.com/oauth/authorize?oauth_token=" + (token != null ? StringsKt.split(token, new String[]{"="}, false, 0).get(1) : null);
        Log.d(this.viewModel.tag, "twitterToken : " + url);
        this.viewModel.setPremium(true);
        this.viewModel.setUserName(url);
    }
}
