/*
 * Holds attribute key constants shared by Firebase Performance trace helpers.
 */
package ch.blick.news.debugging.firebasePerformance

object FirebasePerformance {
    object Attribute {
        const val SUCCESS = "isSuccess"
    }
}
