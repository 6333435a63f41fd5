package br.com.norrorex.makaduevento

import android.app.Application

/**
 * The application the manifest names. Nothing needs setting up at start: the database, analytics,
 * messaging, crash log and sign-in services the app uses work without an init call.
 */
class MakaduApplication : Application()
