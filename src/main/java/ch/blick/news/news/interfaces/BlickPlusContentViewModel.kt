package ch.blick.news.news.interfaces

/**
 * Lets a host pause, resume and finally release the content.
 */
interface BlickPlusContentViewModel {
    fun pauseContent()
    fun resumeContent()
    fun releaseContent()
}
