/*
 * Empty marker interface that implementing types share as a common supertype.
 */
package ch.blick.news.base.ui

interface ViewModelAction
