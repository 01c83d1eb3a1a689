package ch.blick.news.tallelin

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.AppLauncher
import ch.blick.news.ScreenTest
import ch.blick.news.backend.BackendServer
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.tallelin.ui.TallelinFragment
import ch.blick.news.tallelin.ui.dialog.close.CloseDialogFragment
import ch.blick.news.tallelin.ui.service.TallelinPostRequestService
import ch.blick.news.tallelin.ui.story.contactinfo.ui.StoryContactInfoFragment
import ch.blick.news.tallelin.ui.story.content.ui.StoryContentFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The reader-report path opens the report screen at its content step; a report with a category, a text and a
 * photo goes Next -> contact info -> send, and the upload stand-in holds the form and the photo.
 */
class ReaderReportScreenTest : ScreenTest() {

    /** Every window on screen (the activity's, dialogs', bottom sheets'), topmost last. */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map(g::getRootView) }

    private fun <T : View> all(type: Class<T>, view: View): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(type, group.getChildAt(it)) } } ?: emptyList())

    private fun tap(text: String) {
        windows().reversed().flatMap { all(TextView::class.java, it) }.first { it.isShown && it.text.toString() == text }.performClick()
        AppLauncher.idle()
    }

    /** Opens the reader report from its link: the activity, the report and its first (content) step. */
    private fun openReport(): Triple<NewsContainerActivity, TallelinFragment, StoryContentFragment> {
        AppLauncher.prepareLaunch()
        val activity = AppLauncher.start("https://www.news.example/tallelin/") as NewsContainerActivity
        val report = activity.supportFragmentManager.fragments.filterIsInstance<TallelinFragment>().single()
        return Triple(activity, report, report.childFragmentManager.fragments.filterIsInstance<StoryContentFragment>().single())
    }

    /** Adds the photo unfall.jpg through the content step's add button and the gallery picker. */
    private fun addAPhotoFromTheGallery(activity: NewsContainerActivity, content: StoryContentFragment) {
        all(ImageView::class.java, all(RecyclerView::class.java, content.requireView()).single()).first().performClick()
        AppLauncher.idle()
        tap("Foto aus der Galerie")
        val photo = File(activity.cacheDir, "unfall.jpg").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        val picker = shadowOf(activity).peekNextStartedActivityForResult()
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", Uri.fromFile(photo)) })
        AppLauncher.idle()
    }

    @Test
    fun aReportWithCategoryTextAndPhotoIsSentThroughContactInfoToTheUpload() {
        val (activity, report, content) = openReport()

        tap("News")
        all(TextInputEditText::class.java, content.requireView()).single().setText("Auf der Hardbrücke ist ein Lastwagen umgekippt.")
        // The toolbar's close icon asks before the text is discarded.
        all(ImageView::class.java, all(Toolbar::class.java, content.requireView()).single()).first { it.hasOnClickListeners() }.performClick()
        AppLauncher.idle()
        report.childFragmentManager.fragments.filterIsInstance<CloseDialogFragment>().single().dismiss()

        addAPhotoFromTheGallery(activity, content)
        tap("Weiter")
        val contactInfo = report.childFragmentManager.fragments.filterIsInstance<StoryContactInfoFragment>().single()

        tap("Senden")
        assertTrue(AppLauncher.visibleTexts(contactInfo.requireView()).containsAll(
            listOf("Bitte gib deinen Namen ein.", "Bitte gib eine gültige Telefonnummer ein.", "Bitte akzeptiere die Nutzungsbedingungen.")))

        val (name, phone) = all(TextInputEditText::class.java, contactInfo.requireView())
        name.setText("Anna Muster")
        phone.setText("+41790000000")
        tap("Ich akzeptiere die Nutzungsbedingungen.")
        tap("Senden")
        // The platform starts the service the screen hands the report to.
        val upload = shadowOf(activity.application).nextStartedService
        Robolectric.buildService(TallelinPostRequestService::class.java, upload).create().startCommand(0, 1)
        AppLauncher.idle()

        val sent = BackendServer.services().readerReports().single()
        assertEquals(listOf("news", "Auf der Hardbrücke ist ein Lastwagen umgekippt.", "Anna Muster", "unfall.jpg"),
            listOf("category", "description", "name", "files").map { sent.get(it).asString })
        assertEquals(1, BackendServer.services().uploadCount())
    }

    @Test
    fun aTooShortTextKeepsItsErrorWhenAPhotoIsAdded() {
        val (activity, _, content) = openReport()

        tap("News")
        all(TextInputEditText::class.java, content.requireView()).single().setText("Unfall")
        tap("Weiter")
        addAPhotoFromTheGallery(activity, content)

        // The new layout with the photo leaves the text's error standing: "Unfall" still lacks 4 characters.
        assertEquals("Mindestens 4 Zeichen", all(TextInputLayout::class.java, content.requireView()).single().error?.toString())
    }

    @Test
    fun aContactInfoStepOpenedAgainAfterGoingBackStillSendsTheReport() {
        val (activity, report, content) = openReport()
        tap("News")
        all(TextInputEditText::class.java, content.requireView()).single().setText("Auf der Hardbrücke ist ein Lastwagen umgekippt.")
        addAPhotoFromTheGallery(activity, content)

        tap("Weiter")
        activity.onBackPressedDispatcher.onBackPressed()
        AppLauncher.idle()
        tap("Weiter")
        val (name, phone) = all(TextInputEditText::class.java, report.childFragmentManager.fragments.filterIsInstance<StoryContactInfoFragment>().single().requireView())
        name.setText("Anna Muster")
        phone.setText("+41790000000")
        tap("Ich akzeptiere die Nutzungsbedingungen.")
        tap("Senden")

        assertEquals(TallelinPostRequestService::class.java.name, shadowOf(activity.application).nextStartedService?.component?.className)
    }
}
