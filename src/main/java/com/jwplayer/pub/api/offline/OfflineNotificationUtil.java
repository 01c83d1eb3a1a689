package com.jwplayer.pub.api.offline;

/**
 * Notification utility for the download service.
 */
public class OfflineNotificationUtil {
}
