/*
 * Bundles a ReviewService, a ResultCallback and a Logger with a fixed tag into a RemoteCallback;
 * the constructor sets the first two, and each instance creates its own logger.
 */
package review;

import callback.ResultCallback;

import logging.Logger;

import remote.RemoteCallback;

public final class InstallRequestCallback extends RemoteCallback
{
    public final ResultCallback callback;
    public final Logger logger = new Logger("OnRequestInstallCallback");
    public final ReviewService service;

    public InstallRequestCallback(ReviewService service, ResultCallback callback) {
        super();
        this.service = service;
        this.callback = callback;
    }
}
