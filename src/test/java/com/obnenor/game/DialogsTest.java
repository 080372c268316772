/*
 * Robolectric tests of the dialogs and vibration that the game asks for through PlatformHelper and
 * DialogHelper. Each test launches AppActivity under a chosen default locale and takes the latest
 * AlertDialog. It checks the dialog's texts, presses a button and then runs the main looper so the
 * listener and the dismissal take effect.
 */
package com.obnenor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import com.obnenor.helper.DialogHelper;
import com.obnenor.helper.PlatformHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Captured when the test instance is built, before launch changes the default, so
     * restoreLocale can put it back.
     */
    private final Locale locale = Locale.getDefault();
    private AppActivity activity;

    @Before
    public void clear() {
        // A static flag that outlives each test; the quit tests expect it to be false once their
        // dialog has closed.
        DialogHelper._showingKeyback = false;
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private void launch(Locale locale) {
        // Set before launch; the zh-CN test shows that the dialog texts follow this default.
        Locale.setDefault(locale);
        // setup runs create, start and resume, so the activity is resumed before any dialog is
        // asked for.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The ad SDK's permission request.
        shadowOf(activity).clearNextStartedActivities();
    }

    private static AlertDialog shownDialog() {
        // The most recent dialog Robolectric has seen; it must be showing, not only created.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The button's listener and the dismissal run on the main looper. */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertTexts(AlertDialog dialog, String title, String message, String yes,
                                    String no) {
        // AlertDialog has no getters for its title and message, so they are read from its shadow.
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertEquals(yes, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(no, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void quitDialogNoClosesItAndItShowsAgain() {
        launch(Locale.US);
        PlatformHelper.quitGame();
        AlertDialog dialog = shownDialog();
        assertTexts(dialog, "Quit", "Are you sure to quit?", "YES", "NO");

        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        // NO only dismisses the dialog: the flag is cleared and the activity keeps running.
        assertFalse(dialog.isShowing());
        assertFalse(DialogHelper._showingKeyback);
        assertFalse(activity.isFinishing());

        PlatformHelper.quitGame();
        // A second request builds a new dialog and does not reshow the dismissed one.
        assertNotSame(dialog, shownDialog());
    }

    @Test
    public void quitDialogYesFinishesAndExits() {
        launch(Locale.US);
        PlatformHelper.quitGame();
        AlertDialog dialog = shownDialog();
        // Keeps System.exit from ending the test run.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Turns the exit into an exception that carries the exit status, which the catch
                // below reads as exit 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(dialog, DialogInterface.BUTTON_POSITIVE);
            // Reached only if pressing YES never calls System.exit.
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Checked after the intercepted exit: YES has finished the activity and cleared the flag.
        assertTrue(activity.isFinishing());
        assertFalse(DialogHelper._showingKeyback);
    }

    @Test
    public void quitDialogIsChineseUnderZhCn() {
        launch(Locale.SIMPLIFIED_CHINESE);
        PlatformHelper.quitGame();
        assertTexts(shownDialog(), "退出", "确定退出游戏吗？", "确定", "取消");
    }

    @Test
    public void rateDialogYesOpensTheStorePageAndNoNothing() {
        launch(Locale.US);
        DialogHelper.askForEvaluate();
        AlertDialog dialog = shownDialog();
        // The rate message ends with a space, so the expected text must end with one too.
        assertTexts(dialog, "Rate", "Do you want to rate this game? ", "Yes", "No");
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());

        DialogHelper.askForEvaluate();
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // YES opens this app's store page through a market: URI.
        assertEquals(Uri.parse("market://details?id=com.obnenor.game"), intent.getData());

        // No store app on the device.
        shadowOf(activity.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // passing here shows that YES handles the throw and starts nothing.
        DialogHelper.askForEvaluate();
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vibrateRunsTheVibratorFor300Ms() {
        launch(Locale.US);
        PlatformHelper.vibrate();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // 300 ms is the fixed length that PlatformHelper.vibrate asks for, since it takes no
        // argument.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }
}
