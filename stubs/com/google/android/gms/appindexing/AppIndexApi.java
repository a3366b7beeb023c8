/*
 * Stand-in for Google's app-indexing library (com.google.android.gms.appindexing), which no
 * package registry here serves: there is no indexing service to report to, so it keeps the pages
 * that are being viewed, from start to end. Plain stand-in, not Google's code.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AppIndexApi {
    final Set<Action> viewed = new CopyOnWriteArraySet<>();

    /**
     * Returns nothing, unlike the library's PendingResult.
     */
    public void start(GoogleApiClient client, Action action) {
        viewed.add(action);
    }

    public void end(GoogleApiClient client, Action action) {
        viewed.remove(action);
    }
}
