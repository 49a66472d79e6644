/*
 * Shows a preference screen built from R.xml.preferences. Each time the screen is paused or
 * resumed, it copies the stored ringtone, notification and alarm choices from the default shared
 * preferences into the system default sounds.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.preferences;

import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.dalvodex.id.name.announcer.callernamespeaker.R;

public class EditPreferences extends PreferenceActivity {
	
	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		addPreferencesFromResource(R.xml.preferences);		
	}

	/**
	 * Pushes the chosen sounds as the user leaves the screen.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		try
		{
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			
			// A missing key yields "<unset>", which is parsed into a Uri and passed on unchanged.
			String strRingtonePreference = sharedPreferences.getString("ringtone","<unset>");
			Uri ringtoneUri = Uri.parse(strRingtonePreference);
			// Writing a system default sound needs permission to modify system settings. One try
			// block covers all three writes, so a failure on the ringtone write also skips the
			// notification and alarm writes, silently.
			RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, ringtoneUri);
			
			String strNotificationPreference = sharedPreferences.getString("notification","<unset>");
			Uri notificationUri = Uri.parse(strNotificationPreference);
			RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION, notificationUri);
			
			String strAlarmPreference = sharedPreferences.getString("alarm","<unset>");
			Uri alarmUri = Uri.parse(strAlarmPreference);
			RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM, alarmUri);			
		}
		catch (Exception e)
		{}
	}

	/**
	 * Repeats the same copy on resume, so the stored choices are applied on entering the screen as
	 * well as on leaving it.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		try
		{
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			
			String strRingtonePreference = sharedPreferences.getString("ringtone","<unset>");
			Uri ringtoneUri = Uri.parse(strRingtonePreference);
			RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, ringtoneUri);
			
			String strNotificationPreference = sharedPreferences.getString("notification","<unset>");
			Uri notificationUri = Uri.parse(strNotificationPreference);
			RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION, notificationUri);
			
			String strAlarmPreference = sharedPreferences.getString("alarm","<unset>");
			Uri alarmUri = Uri.parse(strAlarmPreference);
			RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM, alarmUri);			
		}
		catch (Exception e)
		{}		
	}
}
