package com.almerix.toptoonglobal.global_toptoonplus_app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The application: builds the component that holds the app's store.
 */
class DayComicsApp : Application() {

    override fun onCreate() {
        super.onCreate()
        component = Component(this)
    }

    /**
     * The store of the signed-in user, and its stored user key as a flow that always emits once,
     * null when none is stored.
     */
    class Component(context: Context) {
        val database: SharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE)
        val userFlow: Flow<String?> = flow { emit(database.getString("userKey", null)) }
    }

    companion object {
        private lateinit var component: Component

        @JvmStatic
        fun getComponent(): Component = component
    }
}
