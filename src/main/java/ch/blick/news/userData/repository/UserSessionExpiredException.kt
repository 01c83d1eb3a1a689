package ch.blick.news.userData.repository

/** To be thrown in case of 401. */
public class UserSessionExpiredException : Exception()
