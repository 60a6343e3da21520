/*
 * Keeps the main screen's UI state in LiveData and turns Google sign-in results and deep links
 * into that state. Each private MutableLiveData is exposed read-only through a LiveData property,
 * while _userData itself is public. saveLoginStatus enqueues an authAndroidSnsToken request built
 * from the account and the stored user, and a listener moves the base URL to any non-empty
 * redirect it receives. handleDeepLink takes the first query value of a link and posts it as the
 * visitor id.
 */
package com.almerix.toptoonglobal.global_toptoonplus_app.ui.main

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.auth.AuthRepository
import app.data.queryContext
import app.iap.ApiManager
import app.iap.Credential
import app.iap.GoogleInAppBillingItem
import app.iap.GoogleLoginCallback
import app.iap.LoginListener
import app.iap.SnsCredential
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.almerix.toptoonglobal.global_toptoonplus_app.DayComicsApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import signin.SignInClient

class MainViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val tag = MainViewModel::class.java.simpleName

    private val repository = ApiManager()
    var authRepository: AuthRepository? = null

    @JvmField
    var loginLauncher: ActivityResultLauncher<Intent>? = null

    @JvmField
    var googleSignClient: SignInClient? = null

    // Progress bar on/off
    private val _isLoading = MutableLiveData(false)
    // Selected tab position
    private val _tabPosition = MutableLiveData(0) //tab position
    // base URL
    private val _baseUrl = MutableLiveData("https://app.example")
    // Login state
    private val _isLoggedIn = MutableLiveData(false)
    // Dark mode
    private val _isDarkMode = MutableLiveData(false)
    // Premium user flag
    private val _isPremium = MutableLiveData(false)
    // InApp Ad flag
    private val _isAdShown = MutableLiveData(false)
    // Network error flag
    private val _isNetworkError = MutableLiveData(false)

    // User name
    private val _userName = MutableLiveData("")
    // Visitor id
    private val _visitorId = MutableLiveData("")
    // User email
    private val _userEmail = MutableLiveData("")
    // User info
    val _userData = MutableLiveData<GoogleInAppBillingItem?>(null)

    val isLoadingLiveData: LiveData<Boolean> = _isLoading
    val tabPositionLiveData: LiveData<Int> = _tabPosition
    val baseUrlLiveData: LiveData<String> = _baseUrl
    val isLoggedInLiveData: LiveData<Boolean> = _isLoggedIn
    val isDarkModeLiveData: LiveData<Boolean> = _isDarkMode
    val isPremiumLiveData: LiveData<Boolean> = _isPremium
    val isNetworkErrorLiveData: LiveData<Boolean> = _isNetworkError

    val userNameLiveData: LiveData<String> = _userName
    val userEmailLiveData: LiveData<String> = _userEmail

    val isAdShownLiveData: LiveData<Boolean> = _isAdShown

    val visitorIdLiveData: LiveData<String> = _visitorId

    val userDataLiveData : LiveData<GoogleInAppBillingItem?> = _userData

    //login data 처리
    fun saveLoginStatus(account: GoogleSignInAccount) {
        //initialized values
        var memberId = ""
        var memberName = ""
        var memberEmail = ""
        var memberProfileURL = ""

        //account name for label
        val nm = account.displayName ?: memberName
        //account email for label
        val em = account.email ?: memberEmail
        //account id
        val id = account.id ?: memberId

        // Blocks the calling thread until the component's userFlow emits its first value; a null
        // user becomes an empty string in the credential.
        val user = runBlocking { DayComicsApp.getComponent().userFlow.first() }

        //Google account image profile
        if (account.photoUrl != null) {
            memberProfileURL = account.photoUrl.toString()
        }


        val openUrlCallback = object : LoginListener {
            override fun onToken(url: String) {
                Log.d(tag, "redirect url : $url")
                // Only a non-empty redirect replaces the base URL; setValue needs the main thread,
                // so onToken must be called there.
                if (url != "") {
                    _baseUrl.value = url
                }
            }
        }

        val memberVO = SnsCredential(user ?: "", "0", "", Credential(nm, em, id))

        // The result goes to GoogleLoginCallback, which is given the repository and the listener
        // above; the base URL can change only through that listener.
        ApiClient("", "0").service.authAndroidSnsToken(memberVO).enqueue(GoogleLoginCallback(repository, openUrlCallback))
    }


    /**
     * This and the setters below use setValue, so they must be called on the main thread; active
     * observers see the new value at once.
     */
    fun setPremium(status: Boolean) {
        _isPremium.value = status
    }

    fun setLoggedIn(status: Boolean) {
        _isLoggedIn.value = status
    }

    fun setDarkMode(status: Boolean) {
        _isDarkMode.value = status
    }

    fun setUserEmail(email: String) {
        _userEmail.value = email
    }

    fun setUserName(name: String) {
        _userName.value = name
    }

    fun setLoading(status: Boolean) {
        _isLoading.value = status
    }

    fun setTabPosition(position: Int) {
        _tabPosition.value = position
    }

    // Runs on the store's query context, off the main thread, so the id is posted.
    private fun setVisitorIdRemotely(vId: String) {
        _visitorId.postValue(vId)
    }


    fun handleDeepLink(dynamicLinkUri: Uri) {
        //&로 스플릿, 항목으로 스플릿, 밸류 값 만을 가져오기
        val parm = dynamicLinkUri.query?.split("&")
        // Only the first query parameter counts, and its key is ignored: "vid=abc&x=1" splits on
        // "&" into ["vid=abc", "x=1"], and the first part splits on "=" into ["vid", "abc"],
        // giving "abc". A link with no query gives "", "vid=" gives "", and "a=b=c" gives "b".
        val vId:String = (parm?.get(0) ?: "").split("=").getOrNull(1) ?: ""

        // Nothing is launched for an empty id; the coroutine belongs to viewModelScope, so if the
        // ViewModel is cleared first, the id is never posted.
        if(vId.isNotEmpty()) viewModelScope.launch {
            val component = DayComicsApp.getComponent()
            withContext(queryContext(component.database)) {
                setVisitorIdRemotely(vId)
            }
        }

    }
}
