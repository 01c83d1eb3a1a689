/*
 * Interface with no members; implementing it adds no obligations.
 */
package com.longtailvideo.jwplayer.offline.license;

public interface LicenseFetchListener {
}
