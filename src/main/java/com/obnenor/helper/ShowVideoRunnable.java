/*
 * Runs ADHelper.showVideo when PlatformHelper.showVideo posts it to the UI thread.
 */
package com.obnenor.helper;

final class ShowVideoRunnable implements Runnable {
    @Override
    public void run() {
        ADHelper.showVideo();
    }
}
