package com.daldara.lib.system;

import org.norvanex.lib.NorvanexActivity;

public class ApplicationInfo {
    /**
     * The application's package name, which the game's servers take as its bundle id.
     */
    public static String getName() {
        return NorvanexActivity.getContext().getPackageName();
    }
}
