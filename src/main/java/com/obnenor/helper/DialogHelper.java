/*
 * Builds two localized AlertDialogs on PlatformHelper's Activity: a quit confirmation and a prompt
 * to rate the game. Dialogs are shown on the calling thread, so callers post to the UI thread as
 * PlatformHelper.quitGame does. _showingKeyback tracks the open quit dialog so a repeated request
 * does not stack another one. Confirming quit finishes the Activity and ends the process;
 * confirming the rate prompt hands off to PlatformHelper.comment.
 */
package com.obnenor.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogHelper {
    /**
     * True while the quit dialog is open; each of its buttons clears it.
     */
    public static boolean _showingKeyback = false;

    public static void showQuitGameDialog() {
        // A second request while the dialog is up only clears the flag and returns; the open
        // dialog stays until a button is pressed.
        if (_showingKeyback) {
            _showingKeyback = false;
            return;
        }

        _showingKeyback = true;

        String title, message, ok, no;

        // Uses the flag cached in PlatformHelper.onCreate, whereas askForEvaluate checks the
        // locale again on each call.
        if (PlatformHelper._isChinese) {
            title = "退出";
            message = "确定退出游戏吗？";
            ok = "确定";
            no = "取消";

        } else {
            title = "Quit";
            message = "Are you sure to quit?";
            ok = "YES";
            no = "NO";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(PlatformHelper._context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                _showingKeyback = false;
                                PlatformHelper._context.finish();
                                // Exiting after finish ends the whole process, not just the
                                // Activity.
                                System.exit(0);
                            }

                        })
                .setNegativeButton(no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //点击取消
                                _showingKeyback = false;
                            }
                        });
        // Not cancelable, so back or outside taps cannot close it and only a button clears the
        // flag.
        builder.setCancelable(false);
        builder.show();
    }

    public static void askForEvaluate() {
        String title, message, yes, no;
        // Chinese text only for language zh with country CN; other Chinese locales get English.
        if (MMCommon.isChineseLanguage(PlatformHelper._context)) {
            title = "去评论";
            message = "喜欢这个游戏吗？我们期待您的评论！";
            yes = "好的";
            no = "下次吧";

        } else {
            title = "Rate";
            message = "Do you want to rate this game? ";
            yes = "Yes";
            no = "No";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(PlatformHelper._context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // comment posts its own work to the UI thread and opens the store
                                // page.
                                PlatformHelper.comment();
                            }

                        })
                .setNegativeButton(no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
        builder.setCancelable(false);
        builder.show();
    }
}
