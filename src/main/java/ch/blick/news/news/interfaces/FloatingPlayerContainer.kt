/*
 * Lets a component expose the floating player controller it holds.
 */
package ch.blick.news.news.interfaces

import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController

interface FloatingPlayerContainer {
    val floatingPlayerController: FloatingPlayerController
}
