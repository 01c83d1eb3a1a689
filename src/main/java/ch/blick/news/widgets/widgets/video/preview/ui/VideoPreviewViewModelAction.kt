package ch.blick.news.widgets.widgets.video.preview.ui

/*
    Video preview view model handles state of VideoPreviewView

    1. loading states (loading, loaded)
    2. image controls & image URL
    3. play button & label (eye-catcher)
    4. duration label
*/
sealed interface VideoPreviewViewModelAction
