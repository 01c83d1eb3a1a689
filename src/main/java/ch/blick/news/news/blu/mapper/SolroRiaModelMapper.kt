/*
 * Declares an empty mapper class with no members or behaviour.
 */
package ch.blick.news.news.blu.mapper

class SolroRiaModelMapper
