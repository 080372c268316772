// Stand-in for the game's C++ side of PlatformHelper: it records each rewarded video result.
package com.obnenor.shadows;

import com.obnenor.helper.PlatformHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(PlatformHelper.class)
public class ShadowPlatformHelper {
    /** The results the game received, in order. */
    public static final List<String> results = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void videoADFinished() {
        results.add("videoADFinished");
    }

    @Implementation
    protected static void videoADFailed() {
        results.add("videoADFailed");
    }

    @Implementation
    protected static void videoADSkipped() {
        results.add("videoADSkipped");
    }
}
