package com.google.android.gms.oss.licenses;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stands in for Play services' list of the open-source licences (play-services-oss-licenses, not
 * served to this build): the screen that the profile opens, titled as the app asks, listing nothing.
 */
public final class OssLicensesMenuActivity extends AppCompatActivity {
    private static String activityTitle;

    /** The title of the next list opened. */
    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
    }
}
