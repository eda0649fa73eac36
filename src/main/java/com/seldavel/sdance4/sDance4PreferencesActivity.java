/*
 * Shows the wallpaper's settings screen from the prefs XML resource and wires up its entries: two
 * entries open store pages through view intents, and the speed, touch and size-mode entries get
 * change listeners.
 */
package com.seldavel.sdance4;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class sDance4PreferencesActivity extends PreferenceActivity {
	sDance4LiveWallpaperService.sDance4LiveWallpaperEngine se;
	
    /**
     * Each of these listeners returns true, which lets the preference save every new value
     * unchanged; a running engine picks the value up through its own shared-preference listener.
     */
    Preference.OnPreferenceChangeListener listCheckListener = new Preference.OnPreferenceChangeListener(){
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue){
            return true;
        }
        
    };

    Preference.OnPreferenceChangeListener speedPCheckListener = new Preference.OnPreferenceChangeListener(){
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue){
            return true;
        }
        
    };
    
    Preference.OnPreferenceChangeListener touchCheckListener = new Preference.OnPreferenceChangeListener(){
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue){
            return true;
        }
        
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        addPreferencesFromResource(R.xml.prefs);
	    // findPreference returns null for a key the XML lacks, so listPref, more, rate, speed and
	    // touch must all be declared or onCreate throws.
	    Preference orient = getPreferenceScreen().findPreference("listPref");

        Preference preferences = findPreference("more");
		// With an intent attached, clicking the entry starts that view intent; this one opens a
		// store search by publisher.
		preferences.setIntent(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:Sample Publisher")));
		
		Preference preferences1 = findPreference("rate");
		preferences1.setIntent(new Intent(Intent.ACTION_VIEW, 
				Uri.parse("https://play.google.com/store/apps/details?id=com.seldavel.sdance4")));

        Preference preferences3 = findPreference("speed");
        preferences3.setOnPreferenceChangeListener(speedPCheckListener);

        Preference touch = getPreferenceScreen().findPreference("touch");
        touch.setOnPreferenceChangeListener(touchCheckListener);
        orient.setOnPreferenceChangeListener(listCheckListener);
    }
    
}
