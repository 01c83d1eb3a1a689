/*
 * Declares the empty BaseModuleQualifiers object, which holds no members.
 */
package ch.blick.news.base.di

object BaseModuleQualifiers
