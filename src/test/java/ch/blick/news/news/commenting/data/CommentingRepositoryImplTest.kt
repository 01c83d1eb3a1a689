package ch.blick.news.news.commenting.data

import android.app.Application
import ch.blick.news.ads.factory.GalviLinFactory
import ch.blick.news.backend.backendRetrofit
import ch.blick.news.backend.loggedInClient
import ch.blick.news.base.blu.checker.PermissionChecker
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.blu.provider.DeviceInformationProvider
import ch.blick.news.news.commenting.data.datasource.remote.CommentingRemoteDataSource
import ch.blick.news.news.commenting.data.datasource.remote.CommentingService
import ch.blick.news.news.commenting.data.dto.mapper.AnswerDtoMapper
import ch.blick.news.news.commenting.data.dto.mapper.AuthorDtoMapper
import ch.blick.news.news.commenting.data.dto.mapper.CommentDtoMapper
import ch.blick.news.news.commenting.data.dto.mapper.CommentReactionDtoMapper
import ch.blick.news.news.commenting.data.dto.mapper.CommentingPageDtoMapper
import ch.blick.news.news.commenting.data.dto.parser.AnswerDtoParser
import ch.blick.news.news.commenting.data.dto.parser.AuthorDtoParser
import ch.blick.news.news.commenting.data.dto.parser.CommentDtoParser
import ch.blick.news.news.commenting.data.dto.parser.CommentDtosParser
import ch.blick.news.news.commenting.data.dto.parser.CommentReactionDtoParser
import ch.blick.news.news.commenting.data.dto.parser.CommentingPageDtoParser
import ch.blick.news.news.commenting.data.model.CommentModel
import ch.blick.news.news.commenting.data.model.CommentReactionModel
import ch.blick.news.widgets.data.factory.GalviLinModelFactory
import ch.dordario.apgconnect.ad.AdManager
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentingRepositoryImplTest {

    private val context = RuntimeEnvironment.getApplication()
    private val answerDtoMapper = AnswerDtoMapper(AuthorDtoMapper(), DateParser())
    private val answerDtoParser = AnswerDtoParser(AuthorDtoParser())

    // As the commenting module builds it, for a logged-in reader.
    private val repository = CommentingRepositoryImpl(
        CommentingRemoteDataSource(
            answerDtoMapper,
            answerDtoParser,
            CommentingPageDtoMapper(
                answerDtoMapper, CommentDtoMapper(answerDtoMapper, AuthorDtoMapper(), DateParser()),
                GalviLinModelFactory(GalviLinFactory(AdManager(context), PermissionChecker(context, DeviceInformationProvider(context))))
            ),
            CommentingPageDtoParser(CommentDtosParser(CommentDtoParser(answerDtoParser, AuthorDtoParser()))),
            backendRetrofit("community", loggedInClient()).create(CommentingService::class.java),
            CommentReactionDtoMapper(),
            CommentReactionDtoParser(),
            Schedulers.trampoline()
        )
    )

    @Test
    fun aPostedCommentIsListedInTheDiscussionAndKeepsTheReadersReaction() {
        repository.createComment("Gute Nachricht für Velofahrer", 201).blockingAwait()

        val comment = newestComment(201)
        repository.setReaction(CommentReactionModel(comment.id, Reaction.LIKE), true).blockingAwait()

        assertEquals("Gute Nachricht für Velofahrer", comment.body)
        assertEquals(mapOf(comment.id to Reaction.LIKE), repository.getReactions(201, true).blockingGet())
    }

    @Test
    fun aReplyIsListedUnderItsComment() {
        repository.createComment("Wann fährt der Zug wieder?", 202).blockingAwait()
        val comment = newestComment(202)

        repository.createReply("Ab morgen früh", 202, comment.id).blockingAwait()

        assertEquals(listOf("Ab morgen früh"), repository.getAnswers(comment.id, 202, 0).blockingGet().map { it.body })
    }

    private fun newestComment(discussionTypeId: Long) =
        repository.getPage(discussionTypeId, true, null, 0).blockingGet().commentingItemModels.filterIsInstance<CommentModel>().first()
}
