/*
 * Despite its name, writes the message only to the error log under the tag "Toast" and shows
 * nothing on screen.
 */
package com.bridemex.tataconsumer.utils;

import android.util.Log;

public class ToastUtils {
     public static void show(String str) {
        Log.e("Toast", "" + str);
    }
}
