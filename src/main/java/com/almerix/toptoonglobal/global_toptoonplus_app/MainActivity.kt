/*
 * Connects the view model to the Google sign-in screen: the launcher it receives starts the
 * sign-in intent under RC_SIGN_IN, and onActivityResult turns the returned account extra into a
 * saveLoginStatus call.
 */
package com.almerix.toptoonglobal.global_toptoonplus_app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.almerix.toptoonglobal.global_toptoonplus_app.ui.main.MainViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import signin.SignInClient

/**
 * The start: creates the view model, gives it the Google sign-in client and a launcher whose
 * result comes back here, and hands an opening deep link on.
 */
class MainActivity : Activity() {

    lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = MainViewModel(application)
        viewModel.googleSignClient = SignInClient(this, GoogleSignInOptions())
        // The view model only calls launch; routing it through startActivityForResult makes the
        // answer arrive in onActivityResult below.
        viewModel.loginLauncher = object : ActivityResultLauncher<Intent>() {
            override fun launch(input: Intent) = startActivityForResult(input, RC_SIGN_IN)
        }
        intent.data?.let { viewModel.handleDeepLink(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The as? cast gives null for a missing or foreign extra, so a cancelled sign-in or an
        // unrelated result saves nothing.
        val account = data?.getSerializableExtra(GoogleSignInAccount.EXTRA_ACCOUNT) as? GoogleSignInAccount
        if (requestCode == RC_SIGN_IN && account != null) {
            viewModel.saveLoginStatus(account)
        }
    }

    companion object {
        const val RC_SIGN_IN = 9001
    }
}
