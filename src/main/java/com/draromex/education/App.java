/*
 * Runs once when the process starts, before any activity, and initialises the preferences,
 * database, HTTP, effect and sound singletons in that order, then sets up the file downloader.
 */
package com.draromex.education;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;

import database.DbManager;
import effects.EffectPlayer;
import network.HttpManager;
import prefs.AppPrefs;
import sound.SoundPlayer;

/**
 * The app's Application: sets up the singletons that the screens use.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.init(this);
        DbManager.init(this);
        HttpManager.init(this);
        EffectPlayer.init(this);
        SoundPlayer.init(this);
        FileDownloader.setup(this);
    }
}
