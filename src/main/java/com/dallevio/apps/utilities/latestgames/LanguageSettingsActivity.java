/*
 * Shows a list of language names and, on a tap, stores the matching language code in the app
 * preferences, returns RESULT_OK and closes. The names and codes come from two string arrays that
 * are read by the same position.
 */
package com.dallevio.apps.utilities.latestgames;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dallevio.mainmenu.ModuleMenuUtilities;
import com.dallevio.mainmenu.helpers.FirebaseHelper;

/**
 * Lists the app's languages. The current language's topic is unsubscribed, the pick is stored
 * under preferences_language and the activity finishes, so MainActivity restarts in that language.
 */
public class LanguageSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it changes on this activity is in place when the
        // layout is inflated.
        ModuleMenuUtilities.ChangeLanguage(this);
        setContentView(R.layout.activity_language_settings);
        // Index-aligned with language_names: tapping the third name stores codes[2], so both
        // arrays need the same order and length.
        final String[] codes = getResources().getStringArray(R.array.language_codes);
        ListView lvLanguages = findViewById(R.id.lvLanguages);
        lvLanguages.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.language_names)));
        lvLanguages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FirebaseHelper.subscribeUnsubscribeTopic(LanguageSettingsActivity.this, false);
                // commit writes synchronously, so the code is stored before finish runs.
                getSharedPreferences(getString(R.string.preferences_name), Context.MODE_PRIVATE).edit()
                        .putString(getString(R.string.preferences_language), codes[position]).commit();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
