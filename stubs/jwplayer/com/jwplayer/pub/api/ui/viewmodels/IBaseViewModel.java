// Stand-in for the video player SDK's IBaseViewModel (the player SDK is not served); written from its callers:
// the base of the SDK's view models, which only implement it.
package com.jwplayer.pub.api.ui.viewmodels;

public interface IBaseViewModel {
}
