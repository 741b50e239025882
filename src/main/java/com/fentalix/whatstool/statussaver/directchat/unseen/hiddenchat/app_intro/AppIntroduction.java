/*
 * Runs the feature slide show that follows terms acceptance, and marks the intro as seen as soon
 * as it is created so TermsAndConditions does not route here again. The Done and Skip handlers
 * both check read permission and notification listener access, then send the user to Splash or
 * IntroScreen. Skip stores true or false under KEY_PERMISSION_PREFS and always leaves. Done stores
 * true only on success; with permissions missing it keeps the user on the slides. The lifecycle
 * hooks clear StatusSaver.enabled.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.app_intro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.intro.IntroFragment;
import app.intro.IntroLimitationsFragment;
import app.media.storage.StatusSaver;

import com.github.appintro.AppIntro;
import com.github.appintro.AppIntroCustomLayoutFragment;
import com.github.appintro.AppIntroPageTransformerType;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.IntroScreen;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.Splash;

public final class AppIntroduction extends AppIntro {
    /**
     * Opened in onCreate on the shared TERMS_PREFS file; the Done and Skip handlers write through
     * it.
     */
    public SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("TERMS_PREFS", MODE_PRIVATE);
            this.sharedPreferences = sharedPreferences;
            // Written before any slide is added, so the intro counts as seen even if the user
            // leaves without pressing Done or Skip.
            sharedPreferences.edit().putBoolean("KEY_INTRO_PREFS", true).apply();
            AppIntroCustomLayoutFragment.Companion companion = AppIntroCustomLayoutFragment.Companion;
            addSlide(companion.newInstance(R.layout.intro_no_last));
            addSlide(companion.newInstance(R.layout.intro_silence));
            addSlide(companion.newInstance(R.layout.intro_delete_msg));
            // The media and status slides appear only below API 30, which gives nine slides there
            // and seven on API 30 and up.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                addSlide(companion.newInstance(R.layout.intro_media));
            }
            addSlide(companion.newInstance(R.layout.intro_steps));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                addSlide(companion.newInstance(R.layout.intro_status));
            }
            addSlide(companion.newInstance(R.layout.intro_direct_message));
            addSlide(new IntroLimitationsFragment());
            addSlide(new IntroFragment());
            setTransformer(AppIntroPageTransformerType.Depth.INSTANCE);
            setIndicatorEnabled(true);
            setColorSkipButton(getResources().getColor(R.color.defaults));
            setColorDoneText(getResources().getColor(R.color.mediumseagreen));
            // Context.getColor exists from API 23. The selected dot is mediumseagreen and the
            // unselected one gray.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setIndicatorColor(getColor(R.color.mediumseagreen), getColor(R.color.gray));
            } else {
                setIndicatorColor(getResources().getColor(R.color.mediumseagreen), getResources().getColor(R.color.gray));
            }
            // On API 23 and up the next-button icon comes from ContextCompat, otherwise from
            // ResourcesCompat with no theme. Both branches end the method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_baseline_navigate_next_24);
                setImageNextButton(drawable);
                return;
            }
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_navigate_next_24, null);
            setImageNextButton(drawable);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDonePressed(Fragment fragment) {
        // The superclass handler runs first, then the permission gate decides whether to leave.
        super.onDonePressed(fragment);
        try {
            // Done moves on only when READ_EXTERNAL_STORAGE is granted and notification
            // listener access is on. Otherwise a long toast appears and the user stays here.
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // This branch tests the platform permission directly instead of going through
                // StatusSaver.helpers as Skip does.
                Toast.makeText(this, "Please give permissions to continue", Toast.LENGTH_LONG).show();
            } else if (StatusSaver.helpers.isNotificationListenerEnabled(this)) {
                SharedPreferences sharedPreferences = this.sharedPreferences;
                // Only this success path writes KEY_PERMISSION_PREFS; a failed check writes
                // nothing.
                sharedPreferences.edit().putBoolean("KEY_PERMISSION_PREFS", true).apply();
                startActivity(new Intent(this, Splash.class));
                finish();
            } else {
                Toast.makeText(this, "Please give permissions to continue", Toast.LENGTH_LONG).show();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onNextPressed(Fragment fragment) {
        super.onNextPressed(fragment);
    }

    @Override
    public void onPause() {
        // StatusSaver.enabled is cleared both when this screen starts and when it pauses.
        StatusSaver.enabled = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        StatusSaver.enabled = false;
    }

    @Override
    public void onSkipPressed(Fragment fragment) {
        super.onSkipPressed(fragment);
        Log.i("yahhoo", "onSkipPressed");
        try {
            // Skip needs both notification listener access and read permission from
            // StatusSaver.helpers. Missing either one stores false and opens IntroScreen;
            // otherwise it stores true and opens Splash. Example: listener on but read permission
            // denied gives IntroScreen with the flag set to false.
            if (!StatusSaver.helpers.isNotificationListenerEnabled(this) || !StatusSaver.helpers.hasReadPermission(this)) {
                SharedPreferences sharedPreferences = this.sharedPreferences;
                sharedPreferences.edit().putBoolean("KEY_PERMISSION_PREFS", false).apply();
                startActivity(new Intent(this, IntroScreen.class));
                finish();
                // Returning here keeps the Splash path from also running after finish.
                return;
            }
            SharedPreferences sharedPreferences = this.sharedPreferences;
            sharedPreferences.edit().putBoolean("KEY_PERMISSION_PREFS", true).apply();
            startActivity(new Intent(this, Splash.class));
            finish();
        } catch (Exception unused) {
        }
    }
}
